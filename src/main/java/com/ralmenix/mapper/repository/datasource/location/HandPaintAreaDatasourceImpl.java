/*
 * Supplies a screen where an area is drawn by hand with the areas of a city and with the subset of
 * those areas lying inside the drawn polygon. getAreaListCityName fetches a city's areas from the
 * server using the city code of the last login, caches them in the city area database and emits
 * them. getFilteredAreaInfoList then tests each area's point against the polygon's vertices. Both
 * methods deliver their lists to the caller's subscriber through the base class's common composer.
 */
package com.ralmenix.mapper.repository.datasource.location;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.location.HandPaintAreaContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.HomeApiService;
import com.ralmenix.mapper.network.apiservice.VillageApiService;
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

public class HandPaintAreaDatasourceImpl extends BaseDataSourceImpl implements HandPaintAreaContract.DataSource {

    private VillageApiService mService;
    private HomeApiService homeApiService;

    public HandPaintAreaDatasourceImpl(LifecycleProvider<ActivityEvent> lifecycle) {
        super(lifecycle);
        mService = RetrofitManager.getInstance().getVillageApiService();
        homeApiService = RetrofitManager.getInstance().getHomeApiService();
    }

    @Override
    public void getFilteredAreaInfoList(final List<AreaBean> areaList, final List<LatLng> compare, HttpResultSubscriber<List<AreaBean>> observer) {
        // Wraps the filtering in a stream so that the result reaches the subscriber the same way
        // the network results do.
        Observable.just(compare).map(new Function<List<LatLng>, List<AreaBean>>() {
            @Override
            public List<AreaBean> apply(List<LatLng> latLngs) throws Exception {
                List<AreaBean> areaBeanList;
                // An empty or null area list, or an empty or null polygon, yields an empty list
                // rather than an error.
                if (Validate.isEmptyOrNullList(areaList) || Validate.isEmptyOrNullList(compare)) {
                    areaBeanList = new ArrayList<>();
                } else {
                    areaBeanList = new ArrayList<>();
                    // The result keeps the input order of the areas that pass the test.
                    for (int i = 0; i < areaList.size(); i++) {
                        AreaBean areaBean = areaList.get(i);
                        //只保留多边形区域内的片区
                        if (SpatialRelationUtil.isPolygonContainsPoint(compare, areaBean.getLatLng()))
                            areaBeanList.add(areaBean);
                    }
                }
                return areaBeanList;
            }
        }).compose(getCommonApiComposer())
                .subscribe(observer);


    }

    /**
     * 获取某个城市下所有片区
     *
     * @param cityName
     * @param observer
     */
    @Override
    public void getAreaListCityName(final String cityName, HttpResultSubscriber<List<AreaBean>> observer) {
        // The request uses the city code from the last login record, or an empty string when there
        // is no record. cityName is not sent; it is used only as the name stored with the cached
        // areas.
        LastLoginInfo info = LastLoginInfoDBHelper.queryLastLoginInfo();
        AreaListCityRequestModel model = new AreaListCityRequestModel(info != null ? info.getLastCityCode() : "", "", "");
        RequestModel<AreaListCityRequestModel> requestModel = RequestModel.create(model, UserManager.getInstance().getToken());
        homeApiService.getAreaListByCity(requestModel)
                .map(new Function<AreaListCityRsp, List<AreaBean>>() {
                    @Override
                    public List<AreaBean> apply(AreaListCityRsp areaListCityRsp) throws Exception {
                        // A null list from the server becomes an empty list and skips the cache
                        // update, so the cached areas for that city stay as they were.
                        List<AreaBean> areaBeanList = areaListCityRsp.getList();
                        if (areaBeanList != null) {
                            // The cache entry is keyed by the city code the response reports, not
                            // by the code that was requested.
                            CityAreaDBHelper.updateCityAreaBeanByCityCode(areaListCityRsp.getCityCode(), cityName, "", "", "", areaBeanList);
                        } else {
                            areaBeanList = new ArrayList<>();
                        }
                        return areaBeanList;
                    }
                }).compose(getCommonApiComposer())
                .subscribe(observer);
    }
}
