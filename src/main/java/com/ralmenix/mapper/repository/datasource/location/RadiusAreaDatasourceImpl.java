/*
 * Supplies a screen that picks the areas lying within a radius around a center point.
 * getAreaListCityName fetches the areas of the last login's city from the server, caches them in
 * the city area database and emits them. getFilteredAreaInfoList keeps only the areas whose point
 * lies inside the circle. Both results reach the caller's subscriber through the base class's
 * common composer.
 */
package com.ralmenix.mapper.repository.datasource.location;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.location.RadiusAreaContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.HomeApiService;
import com.ralmenix.mapper.network.request.AreaListCityRequestModel;
import com.ralmenix.mapper.repository.helper.CityAreaDBHelper;
import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.repository.model.village.AreaListCityRsp;
import com.ralmenix.mapper.utils.Validate;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RadiusAreaDatasourceImpl extends BaseDataSourceImpl implements RadiusAreaContract.DataSource {

    private HomeApiService homeApiService;

    public RadiusAreaDatasourceImpl(LifecycleProvider<ActivityEvent> lifecycle) {
        super(lifecycle);
        homeApiService = RetrofitManager.getInstance().getHomeApiService();
    }

    /**
     * 获取某个城市下所有片区
     *
     * @param cityName
     * @param observer
     */
    @Override
    public void getAreaListCityName(final String cityName, HttpResultSubscriber<List<AreaBean>> observer) {
        LastLoginInfo info = LastLoginInfoDBHelper.queryLastLoginInfo();
        // The city code comes from the last login record, or is an empty string when no record is
        // stored. cityName is not sent; it is only stored with the cached areas.
        AreaListCityRequestModel model = new AreaListCityRequestModel(info != null ? info.getLastCityCode() : "", "", "");
        RequestModel<AreaListCityRequestModel> requestModel = RequestModel.create(model, UserManager.getInstance().getToken());
        homeApiService.getAreaListByCity(requestModel)
                .map(new Function<AreaListCityRsp, List<AreaBean>>() {
                    @Override
                    public List<AreaBean> apply(AreaListCityRsp areaListCityRsp) throws Exception {
                        // A null list becomes an empty list and leaves the cache untouched;
                        // otherwise the list is saved under the city code the response reports.
                        List<AreaBean> areaBeanList = areaListCityRsp.getList();
                        if (areaBeanList != null) {
                            CityAreaDBHelper.updateCityAreaBeanByCityCode(areaListCityRsp.getCityCode(), cityName, "", "", "", areaBeanList);
                        } else {
                            areaBeanList = new ArrayList<>();
                        }
                        return areaBeanList;
                    }
                }).compose(getCommonApiComposer())
                .subscribe(observer);
    }

    @Override
    public void getFilteredAreaInfoList(final List<AreaBean> areaList, final LatLng center, final int radius, HttpResultSubscriber<List<AreaBean>> observer) {
        // A null area list is swapped for an empty one before Observable.just, which in RxJava 2
        // rejects null items. The filter then emits an empty list for it.
        Observable.just(areaList == null ? new ArrayList<AreaBean>() : areaList).map(new Function<List<AreaBean>, List<AreaBean>>() {
            @Override
            public List<AreaBean> apply(List<AreaBean> areaBeen) throws Exception {
                List<AreaBean> areaBeanList;
                if (Validate.isEmptyOrNullList(areaBeen)) {
                    areaBeanList = new ArrayList<>();
                } else {
                    areaBeanList = new ArrayList<>();
                    // Areas are tested one by one in input order, so for ten areas of which three
                    // lie inside the circle, the subscriber gets those three in their original
                    // order.
                    for (int i = 0; i < areaBeen.size(); i++) {
                        AreaBean areaBean = areaBeen.get(i);
                        if (SpatialRelationUtil.isCircleContainsPoint(center, radius, areaBean.getLatLng()))
                            areaBeanList.add(areaBean);
                    }
                }
                return areaBeanList;
            }
        }).compose(getCommonApiComposer())
                .subscribe(observer);
    }

}
