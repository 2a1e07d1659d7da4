/*
 * Fetches the areas of a named city for a distance measuring screen. The name is first resolved to
 * a city code through the local city database, and only a known name leads to a request. The
 * returned area list is cached in the city area database and handed to the caller's subscriber
 * through the base class's common composer.
 */
package com.ralmenix.mapper.repository.datasource.location;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.MapperApplication;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.location.MeasureDistanceContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.HomeApiService;
import com.ralmenix.mapper.network.request.AreaListCityRequestModel;
import com.ralmenix.mapper.repository.helper.CityAreaDBHelper;
import com.ralmenix.mapper.repository.helper.CityModelDBHelper;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.repository.model.village.AreaListCityRsp;
import com.ralmenix.mapper.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MeasureDistanceDatasourceImpl extends BaseDataSourceImpl implements MeasureDistanceContract.DataSource {

    private HomeApiService homeApiService;

    public MeasureDistanceDatasourceImpl(LifecycleProvider<ActivityEvent> lifecycle) {
        super(lifecycle);
        homeApiService = RetrofitManager.getInstance().getHomeApiService();
    }

    @Override
    public void getAreaListCityName(final String cityName, HttpResultSubscriber<List<AreaBean>> observer) {
        CityModel cityModel = CityModelDBHelper.queryCityByName(cityName);
        // An unknown name only shows a short toast; no request is made and the observer gets no
        // callback at all.
        if (cityModel == null) {
            ToastUtils.shortToast(MapperApplication.getInstance(), "账号无改城市权限");
        } else {
            // Only the city code is filled in; the other two request fields are empty strings.
            AreaListCityRequestModel model = new AreaListCityRequestModel(cityModel.getCityCode(), "", "");
            RequestModel<AreaListCityRequestModel> requestModel = RequestModel.create(model, UserManager.getInstance().getToken());
            homeApiService.getAreaListByCity(requestModel)
                    .map(new Function<AreaListCityRsp, List<AreaBean>>() {
                        @Override
                        public List<AreaBean> apply(AreaListCityRsp areaListCityRsp) throws Exception {
                            List<AreaBean> areaBeanList = areaListCityRsp.getList();
                            // A null list is replaced by an empty one and is not written to the
                            // cache. A non-null list, even an empty one, overwrites the cached
                            // areas for the response's city code under the given name.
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

    }
}
