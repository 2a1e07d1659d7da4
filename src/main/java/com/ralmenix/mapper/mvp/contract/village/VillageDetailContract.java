/*
 * Declares the village detail contract: the presenter loads a detail record keyed by an
 * organization sequence, and the data source fetches it as a VillageDetailRsp and derives from it
 * a VillageDetailTypeInfo and an ads list built from a pictures string. Tenant count and level
 * edits go back to the server as an EditVillageVelelRequestModel with a String result. The view
 * renderer redraws each of those pieces separately.
 */
package com.ralmenix.mapper.mvp.contract.village;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.network.request.village.EditVillageVelelRequestModel;
import com.ralmenix.mapper.network.request.village.VillageDetailRequestModel;
import com.ralmenix.mapper.repository.model.village.VillageDetailRsp;
import com.ralmenix.mapper.repository.model.village.VillageDetailTypeInfo;

import java.util.ArrayList;
import java.util.List;

public interface VillageDetailContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {
        //刷新数量状态
        void refreshVillageTentNum(int tentNum);
        //刷新小区活跃等级状态
        void refreshVillageActiveLevel(String activeLevel);
        //刷新小区住户等级状态
        void refreshVillageHouseLevel(String houseLevel);
        //刷新小区状态
        void refreshVillageDetail(VillageDetailRsp detailRsp);
        //刷新小区类型信息
        void refreshVillageType(VillageDetailTypeInfo info);
        //控制广告位是否显示
        void setVillageAdsVisible();
        //刷新广告条
        void refreshVillageAds(List<String> adsList);
    }

    interface Presenter extends AbstractContract.Presenter {
        //获取小区详情
        void getVillageDetail();
        //初始化小区对应的机构Id
        void initOrganizationSeq(String organizationSeq);
        //更新小区的户数状态
        void updateVillageTentNum(String houseLevel, String activeLevel, int tentNum, String prohibited);
        //更新小区的活跃等级
        void updateVillageActiveLevel(int type, String activeLevel, String houseLevel);
        //更新小区的住户等级
        void updateVillageHouseLevel(int type, String houseLevel, String activeLevel);
        //上传小区状态
        void editVillageLevel(String organizationSeq, String houseLevelType, String activeLevelType);
    }

    interface DataSource extends AbstractContract.DataSource {
        //获取小区详情
        void getVillageDetail(VillageDetailRequestModel villageDetailRequestModel, HttpResultSubscriber<VillageDetailRsp> httpResultSubscriber);
        //上传小区户数状态
        void editVillageTentNum(EditVillageVelelRequestModel editVillageVelelRequestModel, HttpResultSubscriber<String> httpResultSubscriber);
        //编辑小区状态
        void editVillageLevel(EditVillageVelelRequestModel editVillageVelelRequestModel, HttpResultSubscriber<String> httpResultSubscriber);
        //获得小区活跃等级类别
        String getActiveLevelType(String activeLevelCode);
        //获得小区住户等级类别
        String getHouseLevelType(String houseLevel);
        //获得小区类型信息
        VillageDetailTypeInfo getVillageDetailTypeInfo(VillageDetailRsp detail);
        //返回小区的广告条信息
        ArrayList<String> getVillageAdsList(String pictures);
    }
}
