/*
 * MVP contract for the main site-selection map screen. The view shows city areas, filter panels,
 * search results and an export download. The presenter loads areas by city, by search result or by
 * filters, and keeps the filter selections. The data source mixes synchronous list builders with
 * HttpResultSubscriber requests. Several presenter names recur on the data source, where they take
 * request models or extra arguments in place of plain strings.
 */
package com.ralmenix.mapper.mvp.contract.location;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.network.request.AreaListCityRequestModel;
import com.ralmenix.mapper.network.request.BaseRequestModel;
import com.ralmenix.mapper.network.request.personal.ExportExcelRequestModel;
import com.ralmenix.mapper.network.request.search.SelectHouseRequestModel;
import com.ralmenix.mapper.network.request.select.AreaListRequestModel;
import com.ralmenix.mapper.repository.CityRepository;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;
import com.ralmenix.mapper.repository.model.select.SelectCommonModel;
import com.ralmenix.mapper.repository.model.select.SelectFilterRsp;
import com.ralmenix.mapper.repository.model.select.VillageConditionModel;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.ui.select.adapter.FilterAdapter;

import java.util.List;

/**
 * 选址主界面
 */

public interface HomeContract extends AbstractContract {

    interface ViewRenderer extends AbstractContract.ViewRenderer {

        void jumpToPersonalActivity();

        /**
         * Minimum and maximum travel as strings, the same pair confirmSelect receives.
         */
        void updateTentNum(String tentNumMin,String tentNumMax);

        void updateCityAreaList(List<AreaBean> list);

        void emptyCityAreaList();

        void updateCurrentCityName(String name);

        void updateCurrentAreaName(String name);

        void hideInfoWindow();

        /**
         * The boolean is passed straight to the view, which decides what isRefresh changes.
         */
        void updateSelectCityAdapter(List<SelectCityModel.CountryListBean> list,boolean isRefresh);

        void locate();

        void updateHouseLevelAdapter(List<SelectCommonModel> list);

        void updateVillageTypeAdapter();

        void updateActiveLevelAdapter(List<SelectCommonModel> list);

        void updateConvertAdapter(List<SelectCommonModel> list);

        void hideSelectProgressBar();

        void updateOtherFilters(String filters);

        void updateSelectCondition(List<FilterAdapter.FilterBean> list);

        /**
         * 更新搜索的区域
         * @param areaBean
         */
        void updateSearchedArea(AreaBean areaBean);

        /**
         * 不存在的情况下更新搜索的区域
         * @param areaBean
         */
        void updateSearchedAreaNotExit(AreaBean areaBean);

        /**
         * URL and size both arrive as strings, with no parsing at this boundary.
         */
        void startDownloadExcel(String downloadUrl,String fileSize);

        void jumpToLoginActivity();

        void geoByCityName(String cityName, String countryName);
    }

    interface Presenter extends AbstractContract.Presenter {

        /**
         * Code comes before name for both the city and the area, while updateArea takes name first
         * and code second.
         */
        void getAreaListByCity(String cityCode,String cityName,String areaCode,String areaName);

        void updateArea(String areaName,String areaCode);

        void clickPersonal();

        void getCityAndCountry(String cityNum);

        void selectFilter(String filters);

        void confirmSelect(String tentNumMin,String tentNumMax);

        void resetSelect();

        /**
         * Maps a display name to a number string, and changeSelectCity on the data source takes
         * such a number with a name.
         */
        String getCountryNumByName(String name);

        void getSelectHouseList();

        void getSelectCondition();

        /**
         * 更新选择框的状态
         * @param country 国家
         * @param position 下标
         */
        void updateSelectCityStatus(SelectCityModel.CountryListBean country, int position);

        /**
         * 更新选择的值
         * @param list
         * @param listType
         */
        void updateSelectCommon(List<SelectCommonModel> list,int listType);

        void resetHouseLevel(String houseLevel);

        void resetVillageType(String villageType);

        void resetActiveLevel(String activeLevel);

        void resetConvert(String convert);

        /**
         * Same argument order as DataSource.updateSelectConvert (type, model, position), so the
         * call can be forwarded unchanged.
         */
        void updateSelectConvert(int listType,SelectCommonModel selectCommonModel,int position);

        void getSelectActiveList();

        void getSelectConvertList();

        /**
         * Takes a city code and returns a String.
         */
        String resetCity(String cityCode);

        /**
         * 设置筛选框中的数据
         */
        void setSelectViewData();

        /**
         * Same (city name, country name) pair as firstLoadAreaByCity and the view's geoByCityName.
         */
        void getAreaListCityName(String cityName, String countryName);

        void updateSelectVillage(VillageConditionModel condition, int position);

        void provincialCapital(SearchVillageModel searchVillageModel);

        void getAreaListBySearchResult(SearchVillageModel searchVillageModel);

        /**
         * Sequences arrive joined in one String here, while the data source takes an
         * ExportExcelRequestModel and answers with ExportExcelRsp.
         */
        void exportAreaInfo(String areaSeqs);

        void firstLoadAreaByCity(String cityName, String countryName);
    }

    interface DataSource extends AbstractContract.DataSource {
        /**
         * Synchronous builders like this one, getSelectActiveList and getSelectConvertList return
         * lists directly, unlike the subscriber-based requests.
         */
        List<SelectCommonModel> getSelectHouseList();

        /**
         * Reduces a list to one String, and getSelectVillageItemType does the same for village
         * conditions.
         */
        String getSelectItemType(List<SelectCommonModel> list);

        String getSelectVillageItemType(List<VillageConditionModel> list);

        List<VillageConditionModel> getVillageTypeList();

        void setVillageTypeList(List<VillageConditionModel> list);

        String getSelectCityCode(List<SelectCityModel.CountryListBean> list);

        /**
         * Names and codes come in as separate arrays.
         */
        List<SelectCommonModel> initCommonList(String[] names, int[] levelTypes,int listType);

        /**
         * Results for remote calls arrive only through the subscriber, whose type fixes the list
         * element the presenter receives.
         */
        void getCityAndCountry(AreaListRequestModel requestModel,HttpResultSubscriber<List<SelectCityModel>> subscriber);

        void getCityList(HttpResultSubscriber<List<CityModel>> subscriber);

        void getSelectCondition(BaseRequestModel requestModel,HttpResultSubscriber<List<FilterAdapter.FilterBean>> subscriber);

        List<SelectCommonModel> getSelectActiveList();

        List<SelectCommonModel> getSelectConvertList();

        void getAreaListByCity(AreaListCityRequestModel areaListCityRequestModel, HttpResultSubscriber<List<AreaBean>> subscriber);

        /**
         * Variant of getAreaListByCity that also takes a SearchVillageModel, matching
         * getAreaListBySearchResult on the presenter.
         */
        void getAreaListAndFilterByCity(AreaListCityRequestModel areaListCityRequestModel, SearchVillageModel searchVillageModel, HttpResultSubscriber<List<AreaBean>> subscriber);

        /**
         * Takes a city code and an isSetSelectAll flag that Presenter.updateSelectCityStatus does
         * not have, so the presenter must supply both.
         */
        void updateSelectCityStatus(String cityCode, SelectCityModel.CountryListBean cityBean, int position ,boolean isSetSelectAll);

        List<SelectCityModel.CountryListBean> getSelectCityList(String cityName, String cityCode, boolean isInitLocation);

        /**
         * The int here is named position, while the presenter's updateSelectCommon names it
         * listType.
         */
        void updateSelectCommon(List<SelectCommonModel> list, int position);

        void updateSelectConvert(int type, SelectCommonModel selectCommonModel, int position);

        void updateSelectVillage(VillageConditionModel villageModel, int position);

        /**
         * The boolean isLocation mirrors the flag on CityPickerContract's getLocationCity.
         */
        String changeSelectCity(String cityNum,String name,boolean isLocation);

        /**
         * Exposes the repository itself to the presenter, besides the methods declared here.
         */
        CityRepository getCityRepository();

        void updateVillageTypeSelect(List<VillageConditionModel> villageTypeList,String value);

        LastLoginInfo getCurrentCityFromDB();

        /**
         * The second String is named areaName here but countryName on
         * Presenter.firstLoadAreaByCity.
         */
        void firstLoadAreaByCityName(String cityName, String areaName, HttpResultSubscriber<List<AreaBean>> subscriber);

        /**
         * Synchronous conversion into AreaBean, the element type that updateCityAreaList and the
         * area requests use.
         */
        List<AreaBean> villageConvertAreaList(List<SelectFilterRsp.VillageBean> villageList);

        void exportAreaInfo(ExportExcelRequestModel exportExcelRequestModel, HttpResultSubscriber<ExportExcelRsp> subscriber);

        /**
         * Filters arrive as a String on the presenter and as a SelectHouseRequestModel here,
         * answered with a list of AreaBean.
         */
        void selectFilter(SelectHouseRequestModel selectHouseRequestModel, HttpResultSubscriber<List<AreaBean>> subscriber);
    }


}
