/*
 * Loads the city list for a picker from the network and flattens it into one list, with each
 * letter's header row followed by that letter's cities. It saves that list to the local database
 * and remembers the position of each header. The positions live in indexMap, which getCityList
 * rebuilds on every response and getIndex reads, so getIndex gives -1 until a response has been
 * mapped. getLocationCity, getCityListFromDB and isCityListUpToDate read only from the database
 * helper.
 */
package com.ralmenix.mapper.repository.datasource.city;

import android.text.TextUtils;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.city.CityPickerContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.CityApiService;
import com.ralmenix.mapper.network.request.BaseRequestModel;
import com.ralmenix.mapper.repository.helper.CityModelDBHelper;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.repository.model.city.GetCityListRsp;
import com.ralmenix.mapper.utils.StringUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPickerDataSourceImpl extends BaseDataSourceImpl implements CityPickerContract.DataSource {
    private CityApiService mCityApiService;
    /**
     * Written only inside getCityList's mapping step, and read only by getIndex.
     */
    private HashMap<String, Integer> indexMap = new HashMap<>();//键为字母，值为Item位置

    public CityPickerDataSourceImpl(LifecycleProvider<ActivityEvent> lifecycle) {
        super(lifecycle);
        mCityApiService = RetrofitManager.getInstance().getCityApiService();
    }

    @Override
    public void getCityList(HttpResultSubscriber<List<CityModel>> observer) {
        RequestModel<BaseRequestModel> requestModel = RequestModel.create(new BaseRequestModel(), UserManager.getInstance().getToken());
        mCityApiService.getCityList(requestModel)
                .map(new Function<GetCityListRsp, List<CityModel>>() {
                    @Override
                    public List<CityModel> apply(GetCityListRsp rsp) throws Exception {
                        List<GetCityListRsp.CitySortModel> cityListRsp = rsp.getList();
                        List<CityModel> cityModelList = new ArrayList<>();
                        // Cleared before refilling so letters from an older response do not
                        // survive; the "#" entry always maps to position 0.
                        indexMap.clear();
                        indexMap.put("#", 0);
                        if (cityListRsp != null) {
                            for (GetCityListRsp.CitySortModel tmp : cityListRsp) {
                                // A letter with a null or empty city list is skipped, so it gets
                                // neither a header row nor a map entry.
                                if (tmp.getIndexinfo() == null || tmp.getIndexinfo().size() <= 0) {
                                    continue;
                                }
                                // A header row is a CityModel whose name is the letter and whose
                                // code is an empty string.
                                CityModel cityIndex = new CityModel();
                                cityIndex.setCityName(tmp.getIndex());
                                cityIndex.setCityCode("");
                                cityModelList.add(cityIndex);
                                // The stored value is the header's list position plus two. For
                                // example, with A having three cities followed by B, A's header at
                                // 0 is stored as 2 and B's header at 4 is stored as 6.
                                indexMap.put(tmp.getIndex(), cityModelList.indexOf(cityIndex) + 2);
                                cityModelList.addAll(tmp.getIndexinfo());
                            }
                        }
                        // The flattened list is saved with its header rows included, so
                        // getCityListFromDB later returns it in the same shape.
                        CityModelDBHelper.saveCityList(cityModelList);
                        return cityModelList;
                    }
                }).compose(getCommonApiComposer())
                .subscribe(observer);
    }

    @Override
    public List<CityModel> getLocationCity(String cityName) {
        // Always returns a one-element list. With an empty name the entry carries a failure label
        // and no code. With a name the entry keeps that name, and it gets a code only when the
        // database has a city of that name.
        List<CityModel> result = new ArrayList<>();
        CityModel locationCity = new CityModel();
        if (StringUtils.isStringEmpty(cityName)) {
            locationCity.setCityName("定位失败");
        } else {
            CityModel dbCity = CityModelDBHelper.queryCityByName(cityName);
            if (dbCity != null)
                locationCity.setCityCode(dbCity.getCityCode());
            locationCity.setCityName(cityName);
        }
        result.add(locationCity);
        return result;
    }

    @Override
    public List<CityModel> getCityListFromDB() {
        List<CityModel> result = CityModelDBHelper.getCityList();
        // A null from the database helper becomes an empty list, so callers never receive null
        // here.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    @Override
    public boolean isCityListUpToDate() {
        return CityModelDBHelper.isDataUpToDate();
    }

    @Override
    public int getIndex(String words) {//获得第一个字母所在的位置
        //数据源为空
        if (TextUtils.isEmpty(words) || indexMap.size() <= 0) {
            // Also returns -1 before the first response has been mapped, because the map is empty
            // until then.
            return -1;
        }
        Integer result = indexMap.get(words);

        return result == null ? -1 : result;
    }
}
