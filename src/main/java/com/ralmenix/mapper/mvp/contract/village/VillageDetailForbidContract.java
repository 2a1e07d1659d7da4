/*
 * Declares the contract for editing a village's forbid text: the presenter takes the organization
 * sequence, both level contents, the tenant count and the forbid string. The data source submits
 * them as an EditVillageVelelRequestModel with a String result, and the view renderer shows a
 * forbid string.
 */
package com.ralmenix.mapper.mvp.contract.village;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.network.request.village.EditVillageVelelRequestModel;

public interface VillageDetailForbidContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {

        void refreshVillageForbid(String forbidStr);
    }

    interface Presenter extends AbstractContract.Presenter {
        /**
         * All five values are strings, including tentNum; the data source receives them inside an
         * EditVillageVelelRequestModel.
         */
        void updateVillageForbidStr(String organizationSeq, String houseLevelContent, String activeLevelContent, String tentNum, String forbidStr);
    }

    interface DataSource extends AbstractContract.DataSource {
        void editVillageForbid(EditVillageVelelRequestModel editVillageVelelRequestModel, HttpResultSubscriber<String> httpResultSubscriber);
        //获取小区状态名称
        String getHouseLevelType(String houseLevel);
        //获取小区活跃度名称
        String getActiveLevelType(String activeLevel);
    }
}
