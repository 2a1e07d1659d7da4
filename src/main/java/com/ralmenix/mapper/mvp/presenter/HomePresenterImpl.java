/*
 * Drives the home map screen: it restores the last city and area from the local DB, asks the data
 * source for village and area lists, and pushes the results to the view renderer. It also runs the
 * filter panel, keeping selections in the data source, SelectInfoDBHelper and PrefTools. State is
 * shared across calls. mCurrentCityCode and mCurrentAreaCode pick the area that is loaded, and
 * otherFilters holds the last filter JSON. countryList is filled by getCityAndCountry and read by
 * confirmSelect and getCountryNumByName. mIsCityCodeChange is handed to the data source and
 * cleared after the city list loads. Most area loads end in geocode, which reads the last login
 * info from the DB again.
 */
package com.ralmenix.mapper.mvp.presenter;

import com.google.gson.Gson;

import android.text.TextUtils;
import android.util.Log;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.location.HomeContract;
import com.ralmenix.mapper.network.request.AreaListCityRequestModel;
import com.ralmenix.mapper.network.request.BaseRequestModel;
import com.ralmenix.mapper.network.request.SelectFilterRequestModel;
import com.ralmenix.mapper.network.request.personal.ExportExcelRequestModel;
import com.ralmenix.mapper.network.request.search.SelectHouseRequestModel;
import com.ralmenix.mapper.network.request.select.AreaListRequestModel;
import com.ralmenix.mapper.repository.CityRepository;
import com.ralmenix.mapper.repository.datasource.main.HomeDataSourceImpl;
import com.ralmenix.mapper.repository.helper.CityAreaDBHelper;
import com.ralmenix.mapper.constants.PreferenceConstants;
import com.ralmenix.mapper.repository.helper.SelectInfoDBHelper;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;
import com.ralmenix.mapper.repository.model.select.SelectCommonModel;
import com.ralmenix.mapper.repository.model.select.VillageConditionModel;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.repository.model.village.CityAreaBean;
import com.ralmenix.mapper.ui.select.adapter.FilterAdapter;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.PrefTools;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class HomePresenterImpl implements HomeContract.Presenter {

    /**
     * Set only through setCurrentCityCode and cleared after getCityAndCountry succeeds. The data
     * source reads it in getCityAndCountry, updateSelectCityStatus and resetCity.
     */
    private boolean mIsCityCodeChange;
    /**
     * An empty string means no city has been chosen yet, and firstLoadAreaByCity runs only in that
     * state.
     */
    private String mCurrentCityCode = "";
    private String mCurrentAreaCode = "";

    /**
     * The last JSON string sent by selectFilter, or "{}" before any. getAreaListCityName and
     * getAreaListByCode send it again so that a city or area switch keeps the current filters.
     */
    private String otherFilters = "{}";
    private LastLoginInfo mLastLoginInfo;
    private HomeContract.ViewRenderer mViewRenderer;
    private HomeDataSourceImpl mDataSource;
    /**
     * Empty until the first successful getCityAndCountry, which clears and refills it, so lookups
     * before that find nothing.
     */
    private List<SelectCityModel.CountryListBean> countryList = new ArrayList<>();

    public HomePresenterImpl(HomeContract.ViewRenderer viewRenderer, HomeDataSourceImpl dataSource) {
        mDataSource = dataSource;
        mViewRenderer = viewRenderer;
    }

    /**
     * The city list fetch only logs on success. The restore from the DB runs right away without
     * waiting for it, and nothing is restored or loaded when the DB has no last login info.
     */
    @Override
    public void start() {
        mDataSource.getCityList(new HttpResultSubscriber<List<CityModel>>() {
            @Override
            public void onSuccess(List<CityModel> list) {
                Log.e(HomePresenterImpl.class.getName(), "get city list succeed");
            }
        });

        mLastLoginInfo = mDataSource.getCurrentCityFromDB();
        if (mLastLoginInfo != null) {
            mCurrentCityCode = mLastLoginInfo.getLastCityCode();
            mCurrentAreaCode = mLastLoginInfo.getLastAreaCode();
            mViewRenderer.updateCurrentCityName(mLastLoginInfo.getLastCityName());
            if (!TextUtils.isEmpty(mLastLoginInfo.getLastAreaName())) {
                mViewRenderer.updateCurrentAreaName(mLastLoginInfo.getLastAreaName());
            }
            // A city restored from the DB counts as unchanged, so the change flag is false here,
            // unlike a user switch in changeCurrentSelectCity.
            setCurrentCityCode(mCurrentCityCode, mCurrentAreaCode, false);

            getAreaListByCode(mCurrentCityCode, mCurrentAreaCode);
        }
    }

    @Override
    public void detach() {

    }

    /**
     * Restores the filter defaults: conversion "1,2", village type "1", and "-2" for house and
     * active level, which the request builder maps to no restriction. It also clears both tent
     * bounds in prefs and on screen and persists the same defaults with the city code that
     * resetCity returns.
     */
    @Override
    public void resetSelect() {
        resetConvert("1,2");
        resetVillageType("1");
        resetHouseLevel("-2");
        resetActiveLevel("-2");
        String city = resetCity("");
        PrefTools.putString(PreferenceConstants.TENT_MIN_NUM, "");
        PrefTools.putString(PreferenceConstants.TENT_MAX_NUM, "");
        mViewRenderer.updateTentNum("", "");

        SelectInfoDBHelper.updateSelectInfo(StringUtils.isEmptyInit(city), "1,2", "1", "-2", "-2");
    }

    /**
     * The tent bounds go to prefs first. Each list's current selection is read from the data
     * source, persisted, built into a request model and sent as JSON through selectFilter, which
     * also keeps it as otherFilters.
     */
    @Override
    public void confirmSelect(String tentNumMin, String tentNumMax) {
        PrefTools.putString(PreferenceConstants.TENT_MIN_NUM, tentNumMin);
        PrefTools.putString(PreferenceConstants.TENT_MAX_NUM, tentNumMax);
        // Reads countryList, so the city adapter must have been loaded by getCityAndCountry first
        // or the model gets no city or country code.
        String cityCode = mDataSource.getSelectCityCode(countryList);
        String translate = mDataSource.getSelectItemType(mDataSource.getSelectConvertList());
        String villageType = mDataSource.getSelectVillageItemType(mDataSource.getVillageTypeList());
        String houseLevel = mDataSource.getSelectItemType(mDataSource.getSelectHouseList());
        String activeLevel = mDataSource.getSelectItemType(mDataSource.getSelectActiveList());
        SelectInfoDBHelper.updateSelectInfo(cityCode, translate, villageType, houseLevel, activeLevel);
        // Empty selections are replaced with defaults inside, and the defaults are persisted again
        // there, so the DB write above can be overwritten.
        SelectFilterRequestModel model = getSelectFilterModel(countryList, cityCode, translate, activeLevel, houseLevel, villageType);
        model.setTentNumMin(tentNumMin);
        model.setTentNumMax(tentNumMax);
        selectFilter(new Gson().toJson(model));
    }

    @Override
    public void exportAreaInfo(String areaSeqs) {
        // With no seqs, the view is told to download nothing (null url, size "0") and no
        // request is sent. A failed request instead passes null for both.
        if (TextUtils.isEmpty(areaSeqs)) {
            mViewRenderer.startDownloadExcel(null, "0");
        } else {
            mViewRenderer.showSpinner();
            ExportExcelRequestModel model = new ExportExcelRequestModel(areaSeqs);
            // The spinner is hidden in both callbacks rather than in onFinal, so any new callback
            // path must hide it too.
            mDataSource.exportAreaInfo(model, new HttpResultSubscriber<ExportExcelRsp>() {
                @Override
                public void onSuccess(ExportExcelRsp exportExcelRsp) {
                    mViewRenderer.hideSpinner();
                    mViewRenderer.startDownloadExcel(exportExcelRsp.getDownloadUrl(), exportExcelRsp.getFileSize());
                }

                @Override
                protected void onError(RetrofitException e) {
                    super.onError(e);
                    mViewRenderer.hideSpinner();
                    mViewRenderer.startDownloadExcel(null, null);
                    e.printStackTrace();
                }
            });
        }

    }

    /**
     * Returns the code of the first entry whose name equals countryName exactly, so duplicate
     * names resolve to the earliest entry. Returns null when the list is empty or nothing matches.
     */
    @Override
    public String getCountryNumByName(String countryName) {
        if (countryList.size() > 0) {
            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).getName().equals(countryName)) {
                    return countryList.get(i).getCode();
                }
            }
        }
        return null;
    }

    /**
     * Routes by login state: with no user in UserManager the view goes to login, otherwise to the
     * personal page.
     */
    @Override
    public void clickPersonal() {
        if (UserManager.getInstance().getUser() == null) {
            mViewRenderer.jumpToLoginActivity();
        } else {
            mViewRenderer.jumpToPersonalActivity();
        }
    }

    /**
     * Runs only when a city name is given and no city code is set yet, which covers a first launch
     * where start found nothing in the DB. On later calls, once a code exists, it does nothing.
     */
    @Override
    public void firstLoadAreaByCity(String cityName, String areaName) {
        if (!TextUtils.isEmpty(cityName) && TextUtils.isEmpty(mCurrentCityCode)) {
            mViewRenderer.showSpinner();
            mViewRenderer.updateCurrentCityName(cityName);

            mDataSource.firstLoadAreaByCityName(cityName, areaName, new HttpResultSubscriber<List<AreaBean>>() {
                @Override
                public void onSuccess(List<AreaBean> list) {
                    if (!Validate.isEmptyOrNullList(list)) {
                        mViewRenderer.updateCityAreaList(list);
                    } else {
                        mViewRenderer.emptyCityAreaList();
                    }

                    // If the code is still empty after the load, the codes come from whatever
                    // CityRepository holds as last login info, with the change flag set to true.
                    if (StringUtils.isStringEmpty(mCurrentCityCode)) {
                        CityRepository cityRepository = CityRepository.getInstance();
                        LastLoginInfo lastLoginInfo = cityRepository.getLastLoginInfo();
                        if (lastLoginInfo != null) {
                            setCurrentCityCode(lastLoginInfo.getLastCityCode(), lastLoginInfo.getLastAreaCode(), true);
                        }
                    }
                }

                @Override
                protected void onError(RetrofitException e) {
                    super.onError(e);
                    mViewRenderer.showToast(e.getMessage());
                    mViewRenderer.emptyCityAreaList();
                }

                // Hiding the spinner and geocoding happen here, so they run on both success and
                // error.
                @Override
                public void onFinal() {
                    super.onFinal();
                    mViewRenderer.hideSpinner();
                    geocode();
                }
            });
        }
    }

    /**
     * An empty cityCode falls back to the current city code.
     */
    @Override
    public void getCityAndCountry(String cityCode) {
        AreaListRequestModel model = new AreaListRequestModel(TextUtils.isEmpty(cityCode) ? mCurrentCityCode : cityCode);
        mDataSource.getCityAndCountry(model, new HttpResultSubscriber<List<SelectCityModel>>() {
            @Override
            public void onSuccess(List<SelectCityModel> list) {
                // The returned list is not used. countryList is rebuilt from the data source using
                // the stored city name, the current code and the change flag, and the flag is then
                // cleared so later calls treat the city as unchanged.
                countryList.clear();
                mLastLoginInfo = mDataSource.getCurrentCityFromDB();
                // Assumes the DB holds last login info at this point, since getLastCityName is
                // called on it directly.
                List<SelectCityModel.CountryListBean> data = mDataSource.getSelectCityList(mLastLoginInfo.getLastCityName(), mCurrentCityCode, mIsCityCodeChange);
                countryList.addAll(data);
                mIsCityCodeChange = false;
                mViewRenderer.updateSelectCityAdapter(data, true);
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // The progress bar is hidden on both success and error.
                mViewRenderer.hideSelectProgressBar();
            }
        });
    }

    @Override
    public void getSelectConvertList() {
        List<SelectCommonModel> selectConvertList = mDataSource.getSelectConvertList();
        mViewRenderer.updateConvertAdapter(selectConvertList);
    }

    @Override
    public void updateSelectCommon(List<SelectCommonModel> data, int listType) {
        mDataSource.updateSelectCommon(data, listType);
        // listType 1 is convert, 2 is house level and 3 is active level. Any other listType is only
        // persisted, with no adapter refresh.
        if (listType == 1) {
            mViewRenderer.updateConvertAdapter(null);
        } else if (listType == 2) {
            mViewRenderer.updateHouseLevelAdapter(null);
        } else if (listType == 3) {
            mViewRenderer.updateActiveLevelAdapter(null);
        }
    }

    @Override
    public void updateSelectVillage(VillageConditionModel villageModel, int index) {
        mDataSource.updateSelectVillage(villageModel, index);
    }

    @Override
    public void getSelectHouseList() {
        List<SelectCommonModel> selectHouseList = mDataSource.getSelectHouseList();
        mViewRenderer.updateHouseLevelAdapter(selectHouseList);
    }

    @Override
    public void getSelectActiveList() {
        List<SelectCommonModel> selectActiveList = mDataSource.getSelectActiveList();
        mViewRenderer.updateActiveLevelAdapter(selectActiveList);
    }

    @Override
    public void updateSelectCityStatus(SelectCityModel.CountryListBean cityData, int index) {
        mDataSource.updateSelectCityStatus(mCurrentCityCode, cityData, index, mIsCityCodeChange);
    }

    @Override
    public void updateSelectConvert(int listType, SelectCommonModel data, int position) {
        mDataSource.updateSelectConvert(listType, data, position);
    }

    /**
     * Refreshes the three common lists. It restores the village type from SelectInfoDBHelper, or
     * "1" when none is stored, and restores the tent bounds from prefs, defaulting to "".
     */
    @Override
    public void setSelectViewData() {
        getSelectConvertList();
        getSelectHouseList();
        getSelectActiveList();
        String villageType = SelectInfoDBHelper.getSelectVilageTypeInfo();
        resetVillageType(StringUtils.isStringEmpty(villageType) ? "1" : villageType);
        mViewRenderer.updateTentNum(PrefTools.getString(PreferenceConstants.TENT_MIN_NUM, ""),
                PrefTools.getString(PreferenceConstants.TENT_MAX_NUM, ""));
    }

    /**
     * The data source changes the selected city using the current code and change flag and returns
     * the resulting code. The adapter is then refreshed with null data and false.
     */
    @Override
    public String resetCity(String cityCode) {
        String code = mDataSource.changeSelectCity(cityCode, mCurrentCityCode, mIsCityCodeChange);
        mViewRenderer.updateSelectCityAdapter(null, false);
        return code;
    }

    @Override
    public void resetConvert(String convertCode) {
        // Whatever the argument, this re-persists the data source's current conversion list as
        // listType 1, which also refreshes the convert adapter.
        List<SelectCommonModel> selectConvertList = mDataSource.getSelectConvertList();
        updateSelectCommon(selectConvertList, 1);
    }

    @Override
    public void updateArea(String areaName, String areaCode) {
        // Only the displayed area name changes; the current codes and the loaded list stay as they
        // are.
        mViewRenderer.updateCurrentAreaName(areaName);
    }

    @Override
    public void resetVillageType(String villageCode) {
        // The entry matching villageCode is marked selected in the data source's list before the
        // adapter is refreshed.
        List<VillageConditionModel> list = mDataSource.getVillageTypeList();
        mDataSource.updateVillageTypeSelect(list, villageCode);
        mViewRenderer.updateVillageTypeAdapter();
    }

    @Override
    public void resetHouseLevel(String houseLevelCode) {
        // Same as resetConvert, for the house level list under listType 2.
        List<SelectCommonModel> selectHouseList = mDataSource.getSelectHouseList();
        updateSelectCommon(selectHouseList, 2);
    }

    @Override
    public void resetActiveLevel(String activeLevelCode) {
        // Same as resetConvert, for the active level list under listType 3.
        List<SelectCommonModel> selectActiveList = mDataSource.getSelectActiveList();
        updateSelectCommon(selectActiveList, 3);
    }

    @Override
    public void getSelectCondition() {
        // Sent with an empty base request. On success the conditions are shown and the panel is
        // refilled. On failure the view gets null and setSelectViewData is not called.
        BaseRequestModel model = new BaseRequestModel();
        mDataSource.getSelectCondition(model, new HttpResultSubscriber<List<FilterAdapter.FilterBean>>() {
            @Override
            public void onSuccess(List<FilterAdapter.FilterBean> list) {
                mViewRenderer.updateSelectCondition(list);
                // The village types came with the conditions.
                setSelectViewData();
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.updateSelectCondition(null);
            }
        });
    }

    /**
     * 刷新当前切换城市的村落列表
     *
     * @param filters
     */
    @Override
    public void selectFilter(String filters) {
        // Stored before the request is sent, so later area reloads reuse these filters even if
        // this request fails.
        otherFilters = filters;
        mViewRenderer.showSpinner();
        SelectHouseRequestModel model = new SelectHouseRequestModel();
        // The current city and area codes are used, so a city switch must happen before filtering,
        // as getAreaListByCity does.
        model.setCityCode(mCurrentCityCode);
        model.setCountryCode(mCurrentAreaCode);
        model.setFilters(filters);
        mDataSource.selectFilter(model, new HttpResultSubscriber<List<AreaBean>>() {
            @Override
            public void onSuccess(List<AreaBean> list) {
                if (!Validate.isEmptyOrNullList(list)) {
                    mViewRenderer.updateCityAreaList(list);
                } else {
                    mViewRenderer.emptyCityAreaList();
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.emptyCityAreaList();
            }

            // Runs after success or error: it hides the spinner and info window, then recenters
            // the map through geocode.
            @Override
            public void onFinal() {
                super.onFinal();
                mViewRenderer.hideSpinner();
                mViewRenderer.hideInfoWindow();
                geocode();
            }
        });
    }

    @Override
    public void provincialCapital(SearchVillageModel model) {
        // A null model is ignored. When StringUtils reports the province code as a provincial
        // capital, the province name is shown; otherwise the city name is shown.
        if (model != null) {
            if (StringUtils.isProvincialCapital(model.getProvince())) {
                mViewRenderer.updateCurrentCityName(StringUtils.isEmptyInit(model.getProvinceName()));
            } else {
                mViewRenderer.updateCurrentCityName(StringUtils.isEmptyInit(model.getCityName()));
            }
        }
    }

    /**
     * Repeats the current filter query with the current codes and otherFilters. Unlike
     * selectFilter it shows no spinner and does not geocode, but it still hides the spinner and
     * info window at the end.
     */
    @Override
    public void getAreaListCityName(String cityName, String countryName) {
        SelectHouseRequestModel model = new SelectHouseRequestModel();
        model.setCityCode(mCurrentCityCode);
        model.setCountryCode(mCurrentAreaCode);
        model.setFilters(otherFilters);
        mDataSource.selectFilter(model, new HttpResultSubscriber<List<AreaBean>>() {
            @Override
            public void onSuccess(List<AreaBean> list) {
                if (!Validate.isEmptyOrNullList(list)) {
                    mViewRenderer.updateCityAreaList(list);
                } else {
                    mViewRenderer.emptyCityAreaList();
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.emptyCityAreaList();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                mViewRenderer.hideSpinner();
                mViewRenderer.hideInfoWindow();
            }
        });
    }

    @Override
    public void getAreaListByCity(String cityCode, String cityName, String areaCode, String areaName) {

        // The switch runs first so the stored last login info and current codes match the codes
        // loaded next.
        changeCurrentSelectCity(cityCode, cityName, areaCode, areaName);

        getAreaListByCode(cityCode, areaCode);
    }

    /**
     * Uses the passed codes rather than the fields and sends the filters in otherFilters. It ends
     * with the same spinner, info window and geocode steps as selectFilter.
     */
    private void getAreaListByCode(String cityCode, String areaCode) {
        mViewRenderer.showSpinner();
        CityAreaBean bean = CityAreaDBHelper.queryCityByCode(cityCode, areaCode);
        if (bean != null) {
            bean.getMd5Str();
        }

        SelectHouseRequestModel model = new SelectHouseRequestModel();
        model.setCityCode(cityCode);
        model.setCountryCode(areaCode);
        model.setFilters(otherFilters);
        mDataSource.selectFilter(model, new HttpResultSubscriber<List<AreaBean>>() {
            @Override
            public void onSuccess(List<AreaBean> list) {
                if (!Validate.isEmptyOrNullList(list)) {
                    mViewRenderer.updateCityAreaList(list);
                } else {
                    mViewRenderer.emptyCityAreaList();
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.emptyCityAreaList();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                mViewRenderer.hideSpinner();
                mViewRenderer.hideInfoWindow();
                geocode();
            }
        });
    }

    /**
     * Reads last login info from the DB, which must be present, and asks the view to geocode the
     * city with its area name, or "" when there is none.
     */
    private void geocode() {
        LastLoginInfo info = mDataSource.getCurrentCityFromDB();
        String areaName = info.getLastAreaName();
        if (TextUtils.isEmpty(areaName)) {
            mViewRenderer.geoByCityName(mDataSource.getCurrentCityFromDB().getLastCityName(), "");
        } else {
            mViewRenderer.geoByCityName(mDataSource.getCurrentCityFromDB().getLastCityName(), areaName);
        }
    }

    /**
     * Turns a search result into a marker bean and loads the matching city. It then tells the view
     * whether the searched village is in the returned list. A null model does nothing.
     */
    @Override
    public void getAreaListBySearchResult(final SearchVillageModel model) {
        if (model != null) {
            mViewRenderer.showSpinner();
            final AreaBean areaBean = new AreaBean();
            areaBean.setAreaName(model.getAreaName());
            areaBean.setLatitude(model.getLatitude());
            areaBean.setLogitude(model.getLogitude());
            areaBean.setOrganizationSeq(model.getOrganizationSeq());

            CityRepository repository = mDataSource.getCityRepository();
            LastLoginInfo loginInfo = repository.getLastLoginInfo();
            String areaCode = loginInfo != null ? loginInfo.getLastAreaCode() : "";
            // The province code replaces the city code when StringUtils treats the city as a
            // provincial capital.
            String cityCode = StringUtils.isProvincialCapital(model.getCity()) ? model.getProvince() : model.getCity();
            // Example: the last city code is "A" and the resolved code is "A", so the flag is
            // false; any other code, or no login info, gives true. The area code is always kept
            // from the last login.
            if (loginInfo != null && loginInfo.getLastCityCode().equals(cityCode)) {
                setCurrentCityCode(cityCode, areaCode, false);
            } else {
                setCurrentCityCode(cityCode, areaCode, true);
            }

            // This compares model.getCity() against the code just stored, so its own
            // getCityAndCountry call runs only when the two differ, as in the provincial capital
            // case. It also stores the model's codes with the flag set to true and resets the
            // filters.
            changeCurrentSelectCity(model.getCity(), model.getCityName(), model.getCountry(), model.getCountryName());
            getCityAndCountry(model.getCity());
            CityAreaBean cityAreaBean = CityAreaDBHelper.queryCityByCode(cityCode, areaCode);
            String md5Str = "";
            if (cityAreaBean != null) {
                md5Str = cityAreaBean.getMd5Str();
            }

            // The md5 of the cached CityAreaBean for these codes is sent, or an empty string when
            // nothing is cached.
            AreaListCityRequestModel areaListCityModel = new AreaListCityRequestModel(cityCode, areaCode, StringUtils.isEmptyInit(md5Str));
            mDataSource.getAreaListAndFilterByCity(areaListCityModel, model, new HttpResultSubscriber<List<AreaBean>>() {
                @Override
                public void onSuccess(List<AreaBean> areaBeans) {
                    boolean hasData = false;
                    if (!Validate.isEmptyOrNullList(areaBeans)) {
                        mViewRenderer.updateCityAreaList(areaBeans);
                    } else {
                        mViewRenderer.emptyCityAreaList();
                    }
                    // The loop matches by organizationSeq, which comes from the search model and
                    // must not be null. A null or empty result ends up in
                    // updateSearchedAreaNotExit.
                    for (int i = 0; areaBeans != null && i < areaBeans.size(); i++) {
                        AreaBean bean = areaBeans.get(i);
                        if (areaBean.getOrganizationSeq().equals(bean.getOrganizationSeq())) {
                            hasData = true;
                            break;
                        }
                    }
                    if (hasData) {
                        mViewRenderer.updateSearchedArea(areaBean);
                    } else {
                        mViewRenderer.updateSearchedAreaNotExit(areaBean);
                    }
                    // The spinner is hidden here and in onError, not in onFinal.
                    mViewRenderer.hideSpinner();
                }

                @Override
                protected void onError(RetrofitException e) {
                    super.onError(e);
                    mViewRenderer.hideSpinner();
                    mViewRenderer.emptyCityAreaList();
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                }
            });
        }
    }

    /**
     * Builds the request and fills empty selections with defaults, resetting each matching list.
     * When at least one default was applied, the final set is persisted once.
     */
    private SelectFilterRequestModel getSelectFilterModel(List<SelectCityModel.CountryListBean> countryList, String cityCode,
                                                          String translate, String activeLevelCode, String houseLevelCode, String villageCode) {
        SelectFilterRequestModel model = new SelectFilterRequestModel();
        int changeNum = 0;
        // Example: the list is non-empty and cityCode is "". resetCity("") runs, cityCode becomes
        // the first entry's code and changeNum becomes 1. If the list is empty, the model's city
        // and country codes are left unset.
        if (!ListUtils.isListEmpty(countryList)) {
            if (StringUtils.isStringEmpty(cityCode)) {
                resetCity(cityCode);
                cityCode = countryList.get(0).getCode();
                changeNum++;
            }
            // When the first entry is checked the code goes out as cityCode with an empty
            // countryCode. Otherwise the same code is sent as countryCode with an empty cityCode.
            if (countryList.get(0).isCheck()) {
                model.setCityCode(cityCode);
                model.setCountryCode("");
            } else {
                model.setCityCode("");
                model.setCountryCode(cityCode);
            }
        }

        if (StringUtils.isStringEmpty(translate)) {
            translate = "1,2";
            resetConvert("1,2");
            changeNum++;
        }

        if (StringUtils.isStringEmpty(villageCode)) {
            villageCode = "1";
            resetVillageType("1");
            changeNum++;
        }
        if (StringUtils.isStringEmpty(houseLevelCode)) {
            houseLevelCode = "-2";//默认全部
            resetHouseLevel("-2");
            changeNum++;
        }

        if (StringUtils.isStringEmpty(activeLevelCode)) {
            activeLevelCode = "-2";//默认全部
            resetActiveLevel("-2");
            changeNum++;
        }
        if (changeNum > 0) {
            SelectInfoDBHelper.updateSelectInfo(cityCode, translate, villageCode, houseLevelCode, activeLevelCode);
        }
        // "-2" becomes "" in the request. For example, an empty house level becomes "-2", is
        // persisted as "-2" and is sent as buildingLevel "".
        model.setTranslateStatus("-2".equals(translate) ? "" : translate);
        model.setAreaCategory("-2".equals(villageCode) ? "" : villageCode);
        model.setBuildingLevel("-2".equals(houseLevelCode) ? "" : houseLevelCode);
        model.setActivityPlaceLevel("-2".equals(activeLevelCode) ? "" : activeLevelCode);
        return model;
    }

    /**
     * Persists the new city as last login info and reloads the city adapter only if the code
     * differs from the current one. It then makes it current with the change flag set, updates
     * both names using "区域" when there is no area name, and resets the filters. cityCode must not
     * be null.
     */
    public void changeCurrentSelectCity(String cityCode, String cityName, String areaCode, String countryName) {
        mDataSource.getCityRepository().updateLastLoginInfo(cityName, cityCode, countryName, areaCode);//更新本地城市信息
        mViewRenderer.showSpinner();
        if (!cityCode.equals(mCurrentCityCode)) { //和当前城市不同，需重新请求城市
            getCityAndCountry(cityCode);
        }
        mDataSource.getCityRepository().updateLastLoginInfo(cityName, cityCode, countryName, areaCode);//更新本地城市信息
        // Must come before resetSelect, whose resetCity call passes this code and the true flag to
        // the data source.
        setCurrentCityCode(cityCode, areaCode, true);
        mViewRenderer.updateCurrentCityName(cityName);
        if (TextUtils.isEmpty(countryName)) {
            mViewRenderer.updateCurrentAreaName("区域");
        } else {
            mViewRenderer.updateCurrentAreaName(countryName);
        }
        resetSelect();//重置刷选项
    }

    /**
     * start, getAreaListBySearchResult, changeCurrentSelectCity and firstLoadAreaByCity all update
     * the current codes through this method, so the change flag always changes together with them.
     */
    private void setCurrentCityCode(String cityCode, String areaCode, boolean isChange) {
        mIsCityCodeChange = isChange;
        mCurrentCityCode = cityCode;
        mCurrentAreaCode = areaCode;
    }
}
