/*
 * Process-wide singleton holding city data: the city-area and area lists, the current city's
 * areas, and the last-login city info. Whenever last-login info changes, it is updated in memory
 * and saved through LastLoginInfoDBHelper, tagged with the account from UserManager. Search-driven
 * updates also post an UPDATE_CURRENT_CITY_AREA_LIST event on citySubject and clear the stored
 * tent count range.
 */
package com.ralmenix.mapper.repository;

import android.text.TextUtils;

import com.almin.horimvplibrary.repository.Repository;
import com.almin.horimvplibrary.rxbus.DataSubject;
import com.almin.horimvplibrary.rxbus.EventObject;
import com.ralmenix.mapper.constants.PreferenceConstants;
import com.ralmenix.mapper.constants.RxSubjectEvents;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.repository.model.village.CityAreaBean;
import com.ralmenix.mapper.utils.PrefTools;
import com.ralmenix.mapper.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前城市数据仓库
 */


public class CityRepository implements Repository {

    /**
     * Both lists start empty, so their getters return non-null values until a setter passes null.
     */
    private List<CityAreaBean> cityAreaList = new ArrayList<>();
    private List<AreaBean> areaBeanList = new ArrayList<>();
    private LastLoginInfo mLastLoginInfo;// 缓存中拿出来的信息。

    private List<AreaBean> currentCityAreaList; // 当前城市信息流bean

    private CityRepository() {
    }

    private DataSubject citySubject = new DataSubject();

    @Override
    public void reset() {

    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and JVM class initialization creates it exactly once.
     */
    private static class InstanceHolder {
        private static CityRepository sCityRepository = new CityRepository();
    }

    public static CityRepository getInstance() {
        return CityRepository.InstanceHolder.sCityRepository;
    }

    public List<CityAreaBean> getCityAreaList() {
        return cityAreaList;
    }

    public void setCityAreaList(List<CityAreaBean> cityAreaList) {
        this.cityAreaList = cityAreaList;
    }

    public List<AreaBean> getAllAreaBeanList() {
        return areaBeanList;
    }

    public void setAllAreaBeanList(List<AreaBean> areaBeanList) {
        this.areaBeanList = areaBeanList;
    }


    /**
     * Returns null until updateLastLoginInfo or updateLastLoginInfoBySearch sets it; this class
     * never reads it back from the database.
     */
    public LastLoginInfo getLastLoginInfo() {
        return mLastLoginInfo;
    }

    public void updateLastLoginInfo(String cityName, String cityCode, String countryName, String countryCode) {
        // The account is read from UserManager at call time, so the record belongs to whoever is
        // logged in then.
        mLastLoginInfo = new LastLoginInfo(UserManager.getInstance().getUserAccount(), cityName, cityCode, countryName, countryCode);
        // The memory copy and the saved copy are replaced together, so the getter matches what was
        // last stored.
        LastLoginInfoDBHelper.saveAsLastLoginInfo(mLastLoginInfo);
    }

    public List<AreaBean> getCurrentCityAreaList() {
        return currentCityAreaList;
    }

    public void setCurrentCityAreaList(List<AreaBean> currentCityAreaList) {
        this.currentCityAreaList = currentCityAreaList;
    }

    /**
     * 根据搜索结果更新信息流和切换城市缓存。
     *
     * @param searchVillageModel
     */
    public void updateLastLoginInfoBySearch(SearchVillageModel searchVillageModel) {
        LastLoginInfo panelInfo = null;
        if (searchVillageModel != null) {
            // Both branches build the same record; a provincial capital is accepted without
            // checking that its city code is non-empty.
            if (StringUtils.isProvincialCapital(searchVillageModel.getCity())) {
                panelInfo = new LastLoginInfo(UserManager.getInstance().getUserAccount(), searchVillageModel.getCityName(), searchVillageModel.getCity()
                        , searchVillageModel.getCountryName(), searchVillageModel.getCountry());
            } else {
                String cityCodeS = searchVillageModel.getCity();
                // Outside provincial capitals, an empty or null city code leaves panelInfo null,
                // so nothing is saved or posted.
                if (!TextUtils.isEmpty(cityCodeS)) {
                    panelInfo = new LastLoginInfo(UserManager.getInstance().getUserAccount(), searchVillageModel.getCityName(), searchVillageModel.getCity()
                            , searchVillageModel.getCountryName(), searchVillageModel.getCountry());
                }
            }
            if (panelInfo != null) {
                mLastLoginInfo = panelInfo;
                LastLoginInfoDBHelper.saveAsLastLoginInfo(mLastLoginInfo);
                // The event carries the whole search model, not the new LastLoginInfo, so
                // subscribers read city data from the search result.
                citySubject.post(EventObject.create(searchVillageModel, RxSubjectEvents.UPDATE_CURRENT_CITY_AREA_LIST));
            }

            // The tent range preferences are cleared for any non-null model, even when no city
            // info was saved.
            PrefTools.putString(PreferenceConstants.TENT_MIN_NUM, "");
            PrefTools.putString(PreferenceConstants.TENT_MAX_NUM, "");
        }



    }

    /**
     * Subscribers use this subject to receive the UPDATE_CURRENT_CITY_AREA_LIST event posted by
     * updateLastLoginInfoBySearch.
     */
    public DataSubject getCitySubject() {
        return citySubject;
    }

}
