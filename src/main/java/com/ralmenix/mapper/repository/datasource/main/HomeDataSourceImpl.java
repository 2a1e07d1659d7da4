/*
 * Fetches home-screen data from the server and turns each response into app models before handing
 * it to the caller's subscriber. Every request wraps its body and the current user token with
 * RequestModel.create, most map the response, and all pass through the base class's
 * getCommonApiComposer before subscribing. Several mappers also store what they receive through
 * the DB helpers, and getCityRepository and getCurrentCityFromDB give access to the last-login
 * city. The rest of the class keeps in-memory filter lists (conversion, house level, active level,
 * village types and a city's districts); the update methods toggle their checks and the join
 * methods turn the checked entries into comma-separated codes. These lists live as long as the
 * instance, and updateSelectCityStatus relies on getSelectCityList having built the district list
 * first.
 */
package com.ralmenix.mapper.repository.datasource.main;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.location.HomeContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.CityApiService;
import com.ralmenix.mapper.network.apiservice.HomeApiService;
import com.ralmenix.mapper.network.request.AreaListCityRequestModel;
import com.ralmenix.mapper.network.request.BaseRequestModel;
import com.ralmenix.mapper.network.request.personal.ExportExcelRequestModel;
import com.ralmenix.mapper.network.request.search.SelectHouseRequestModel;
import com.ralmenix.mapper.network.request.select.AreaListRequestModel;
import com.ralmenix.mapper.repository.CityRepository;
import com.ralmenix.mapper.repository.helper.CityAreaDBHelper;
import com.ralmenix.mapper.repository.helper.CityModelDBHelper;
import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.helper.SelectCityDBHelper;
import com.ralmenix.mapper.repository.helper.SelectInfoDBHelper;
import com.ralmenix.mapper.repository.helper.VillageTypeDBHelper;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.repository.model.city.GetCityListRsp;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.repository.model.select.FiltersRsp;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;
import com.ralmenix.mapper.repository.model.select.SelectCityRsp;
import com.ralmenix.mapper.repository.model.select.SelectCommonModel;
import com.ralmenix.mapper.repository.model.select.SelectFilterRsp;
import com.ralmenix.mapper.repository.model.select.VillageConditionModel;
import com.ralmenix.mapper.repository.model.village.AllAreaListRsp;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.repository.model.village.AreaListCityRsp;
import com.ralmenix.mapper.repository.model.village.CityAreaBean;
import com.ralmenix.mapper.ui.select.adapter.FilterAdapter;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.StringUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HomeDataSourceImpl extends BaseDataSourceImpl implements HomeContract.DataSource {

    /**
     * 首页数据接口
     */
    private HomeApiService service = RetrofitManager.getInstance().getHomeApiService();

    /**
     * 城市接口实现
     */
    private CityApiService mCityApiService = RetrofitManager.getInstance().getCityApiService();

    /**
     * 转化数据
     */
    private List<SelectCommonModel> mConvertDataList;
    /**
     * 楼盘等级数据
     */
    private List<SelectCommonModel> mHouseDataList;
    /**
     * 活跃数数据
     */
    private List<SelectCommonModel> mActiveDataList;
    /**
     * 小区的数据数据
     */
    private List<VillageConditionModel> mVillageTypeList;
    /**
     * 选择城市
     */
    private List<SelectCityModel.CountryListBean> mSelectCityList;

    /**
     * The lifecycle provider goes only to the base class; none of this class's own fields depend
     * on it.
     */
    public HomeDataSourceImpl(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
    }

    /**
     * Reads the last-login city and area from the local DB, writes them straight back through the
     * repository, then requests the city's areas. The mapper stores a non-null list under the
     * response's city code, together with the last-login city name, area code and area name, so
     * the stored area fields come from the device rather than the response. A null list becomes an
     * empty one because an RxJava 2 mapper may not return null.
     */
    @Override
    public void getAreaListByCity(AreaListCityRequestModel areaListCityRequestModel, HttpResultSubscriber<List<AreaBean>> listHttpResultSubscriber) {
        // Each of these four calls runs its own query through LastLoginInfoDBHelper. The values
        // are captured before the request, so the mapper uses this snapshot even if the stored
        // info changes in the meantime.
        String currentCityName = getCurrentCityFromDB().getLastCityName();
        String currentCityNameCode = getCurrentCityFromDB().getLastCityCode();
        String currentAreaName = getCurrentCityFromDB().getLastAreaName();
        String currentAreaCode = getCurrentCityFromDB().getLastAreaCode();
        // This write-back runs synchronously before subscribe, so it happens whether or not the
        // request later succeeds.
        getCityRepository().updateLastLoginInfo(currentCityName, currentCityNameCode, currentAreaName, currentAreaCode);
        service.getAreaListByCity(RequestModel.create(areaListCityRequestModel, UserManager.getInstance().getToken())).map(new Function<AreaListCityRsp, List<AreaBean>>() {
            @Override
            public List<AreaBean> apply(AreaListCityRsp areaListCityRsp) throws Exception {
                List<AreaBean> areaBeanList = areaListCityRsp.getList();
                if (areaBeanList != null) {
                    CityAreaDBHelper.updateCityAreaBeanByCityCode(areaListCityRsp.getCityCode(), currentCityName, currentAreaCode, currentAreaName, "", areaBeanList);
                } else
                    areaBeanList = new ArrayList<>();
                return areaBeanList;
            }

        }).compose(getCommonApiComposer())
                .subscribe(listHttpResultSubscriber);

    }

    /**
     * Does the same work as getAreaListByCity, step for step. It takes a snapshot of the
     * last-login info, writes it back, requests the areas, stores a non-null list and emits an
     * empty list in place of null.
     */
    @Override
    public void getAreaListAndFilterByCity(AreaListCityRequestModel areaListCityRequestModel, final SearchVillageModel searchVillageModel, HttpResultSubscriber<List<AreaBean>> listHttpResultSubscriber) {
        String currentCityName = getCurrentCityFromDB().getLastCityName();
        String currentCityNameCode = getCurrentCityFromDB().getLastCityCode();
        final String currentAreaName = getCurrentCityFromDB().getLastAreaName();
        final String currentAreaCode = getCurrentCityFromDB().getLastAreaCode();
        getCityRepository().updateLastLoginInfo(currentCityName, currentCityNameCode, currentAreaName, currentAreaCode);
        service.getAreaListByCity(RequestModel.create(areaListCityRequestModel, UserManager.getInstance().getToken())).map(new Function<AreaListCityRsp, List<AreaBean>>() {
            @Override
            public List<AreaBean> apply(AreaListCityRsp areaListCityRsp) throws Exception {
                List<AreaBean> areaBeanList = areaListCityRsp.getList();
                if (areaBeanList != null) {

                    CityAreaDBHelper.updateCityAreaBeanByCityCode(areaListCityRsp.getCityCode(), currentCityName, currentAreaCode, currentAreaName, "", areaBeanList);
                } else
                    areaBeanList = new ArrayList<>();
                return areaBeanList;
            }

        }).compose(getCommonApiComposer())
                .subscribe(listHttpResultSubscriber);

    }

    /**
     * Copies only area name, latitude, longitude and organization sequence from each village into
     * a new AreaBean. When ListUtils reports the input empty, the result is null rather than an
     * empty list, so callers must check for null, as selectFilter does.
     */
    @Override
    public List<AreaBean> villageConvertAreaList(List<SelectFilterRsp.VillageBean> dataBeans) {
        List<AreaBean> areaBeanList = null;
        if (!ListUtils.isListEmpty(dataBeans)) {
            areaBeanList = new ArrayList<>();
            for (SelectFilterRsp.VillageBean villageBean : dataBeans) {
                AreaBean areaBean = new AreaBean();
                areaBean.setAreaName(villageBean.getAreaName());
                areaBean.setLatitude(villageBean.getLatitude());
                areaBean.setLogitude(villageBean.getLogitude());
                areaBean.setOrganizationSeq(villageBean.getOrganizationSeq());
                areaBeanList.add(areaBean);
            }
        }
        return areaBeanList;

    }

    /**
     * Sends the filter request and converts the returned villages with villageConvertAreaList.
     */
    @Override
    public void selectFilter(SelectHouseRequestModel selectHouseRequestModel, HttpResultSubscriber<List<AreaBean>> httpResultSubscriber) {
        service.selectFilter(RequestModel.create(selectHouseRequestModel, UserManager.getInstance().getToken())).map(new Function<SelectFilterRsp, List<AreaBean>>() {
            @Override
            public List<AreaBean> apply(SelectFilterRsp selectFilterRsp) throws Exception {
                List<SelectFilterRsp.VillageBean> selectData = selectFilterRsp.getList();
                List<AreaBean> areaBeanList = villageConvertAreaList(selectData);
                // villageConvertAreaList returns null for an empty list, and an RxJava 2 mapper
                // may not emit null, so an empty list is substituted.
                return areaBeanList == null ? new ArrayList<AreaBean>() : areaBeanList;
            }
        }).compose(getCommonApiComposer())
                .subscribe(httpResultSubscriber);

    }

    /**
     * Loads the area lists of every city, caches the full result in the repository and the DB,
     * then keeps only the areas of entries whose city name equals cityName. On a failure, the
     * last-login info is still updated with the given names but with empty city and area codes.
     */
    @Override
    public void firstLoadAreaByCityName(final String cityName, final String selectAreaName, HttpResultSubscriber<List<AreaBean>> httpResultSubscriber) {
        service.loadAllAreaList(RequestModel.create(new BaseRequestModel(), UserManager.getInstance().getToken()))
                .map(new Function<AllAreaListRsp, List<AreaBean>>() {
                    @Override
                    public List<AreaBean> apply(AllAreaListRsp allAreaListRsp) throws Exception {
                        // Both stores receive the data before the null check below, so a response
                        // without data is passed to them as null.
                        getCityRepository().setCityAreaList(allAreaListRsp.getData());
                        CityAreaDBHelper.saveCityAreaList(allAreaListRsp.getData());
                        List<AreaBean> areaBeanList = new ArrayList<>();
                        // No data field is an empty result, not an error.
                        if (allAreaListRsp.getData() == null) {
                            return areaBeanList;
                        }
                        for (CityAreaBean cityAreaBean : allAreaListRsp.getData()) {
                            // The match is exact and case-sensitive. If several entries share the
                            // name, each one rewrites the last-login info, leaving the last
                            // match's codes in place, and their area lists are concatenated.
                            if (cityName.equals(cityAreaBean.getCityName())) {
                                getCityRepository().updateLastLoginInfo(cityName, cityAreaBean.getCityCode(),
                                        selectAreaName, cityAreaBean.getAreaCode());
                                if (cityAreaBean.getList() != null) {
                                    areaBeanList.addAll(cityAreaBean.getList());
                                }
                            }
                        }
                        return areaBeanList;
                    }

                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // doOnError sits before compose, so it sees failures of both the request and the
                // mapper above; it records state and passes the error on downstream.
                getCityRepository().updateLastLoginInfo(cityName, "",
                        selectAreaName, "");
            }
        }).compose(getCommonApiComposer()).
                subscribe(httpResultSubscriber);

    }

    @Override
    public LastLoginInfo getCurrentCityFromDB() {
        return LastLoginInfoDBHelper.queryLastLoginInfo();
    }

    @Override
    public CityRepository getCityRepository() {
        return CityRepository.getInstance();
    }

    /**
     * Built once per instance and then returned as the same list, so check changes made by
     * updateSelectConvert persist across calls. Entry 0 has type -2 and is the exclusive entry
     * that the update methods treat specially. listType 1 picks the conversion cache and its
     * default of entries 1 and 2.
     */
    @Override
    public List<SelectCommonModel> getSelectConvertList() {
        if (mConvertDataList == null) {
            mConvertDataList = new ArrayList<>();
            List<SelectCommonModel> convertList = initCommonList(new String[]{"不限", "已转化", "部分转化", "未转化"},
                    new int[]{-2, 1, 2, 0},1);
            mConvertDataList.addAll(convertList);
        }
        return mConvertDataList;
    }

    /**
     * Same lazy build as getSelectConvertList, with listType 2; without a cache only entry 0 is
     * checked. Example with cached "1,3": the entries of type 1 and 3, the second and fourth, are
     * checked and entry 0 is not.
     */
    @Override
    public List<SelectCommonModel> getSelectHouseList() {
        if (mHouseDataList == null) {
            mHouseDataList = new ArrayList<>();
            List<SelectCommonModel> houseList = initCommonList(new String[]{"不限", "A", "B", "C", "空"},
                    new int[]{-2, 1, 2, 3, -1},2);
            mHouseDataList.addAll(houseList);
        }
        return mHouseDataList;
    }

    /**
     * Same as the house list but with listType 3 and six entries; without a cache only entry 0 is
     * checked.
     */
    @Override
    public List<SelectCommonModel> getSelectActiveList() {
        if (mActiveDataList == null) {
            mActiveDataList = new ArrayList<>();
            List<SelectCommonModel> activeList = initCommonList(new String[]{"不限", "A", "B", "C", "N", "空"},
                    new int[]{-2, 1, 2, 3, 4, -1},3);
            mActiveDataList.addAll(activeList);
        }
        return mActiveDataList;
    }

    /**
     * Builds one model per name, pairing names[k] with levelTypes[k], so levelTypes must be at
     * least as long as names. Checks come from the cached selection string for listType, and
     * defaults apply when that cache is empty. A listType other than 1, 2 or 3 reads no cache and
     * keeps the empty string it started with.
     */
    @Override
    public List<SelectCommonModel> initCommonList(String[] names, int[] levelTypes,int listType) {
        List<SelectCommonModel> commonModels = new ArrayList<>();
        int index = 0;
        String currentCacheTypes = "";
        String[] currentCache = null;
        boolean isDefaultTrue = true;
        if(listType==1){
            currentCacheTypes = SelectInfoDBHelper.getSelectConvertInfo();
        }else if(listType==2){
            currentCacheTypes = SelectInfoDBHelper.getSelectHouseLevelInfo();
        }else if(listType==3){
            currentCacheTypes = SelectInfoDBHelper.getSelectActiveLevelInfo();
        }
        // A non-empty cache replaces the defaults entirely; if none of its tokens matches a type,
        // nothing is checked.
        if(!StringUtils.isStringEmpty(currentCacheTypes)){
            isDefaultTrue = false;
            currentCache = currentCacheTypes.split(",");
        }

        for (String name : names) {
            SelectCommonModel commonModel = new SelectCommonModel();
            commonModel.setName(name);
            commonModel.setType(levelTypes[index]);
            // Defaults: the conversion list (listType 1) checks indexes 1 and 2, and every other
            // list checks only index 0.
            if(isDefaultTrue){
                if(listType==1){
                    if(index == 1||index==2){
                        commonModel.setCheck(true);
                    }
                }else{
                    if(index==0){
                        commonModel.setCheck(true);
                    }
                }

            }else{
                // Tokens are compared as exact strings with the type's decimal form, so "1"
                // matches type 1 but " 1" or "01" do not.
                for(int i=0;i<currentCache.length;i++){
                    if(currentCache[i].equals(""+commonModel.getType())){
                        commonModel.setCheck(true);
                    }
                }
            }

            index++;
            commonModels.add(commonModel);
        }
        return commonModels;
    }

    /**
     * Returns the same list object on every call and refills it from VillageTypeDBHelper whenever
     * it is empty. If the DB also returns nothing, the query is repeated on the next call.
     */
    @Override
    public List<VillageConditionModel> getVillageTypeList() {
        if (ListUtils.isListEmpty(mVillageTypeList)) {
            if (mVillageTypeList == null) {
                mVillageTypeList = new ArrayList<>();
            }
            List<VillageConditionModel> dbList = VillageTypeDBHelper.getVillageTypeList();
            mVillageTypeList.addAll(dbList);
        }
        return mVillageTypeList;
    }

    /**
     * Persists the new types but does not copy them into memory. Because the cached list is
     * cleared in place, any caller still holding it sees it empty until the next
     * getVillageTypeList refills that same object.
     */
    @Override
    public void setVillageTypeList(List<VillageConditionModel> selectData) {
        VillageTypeDBHelper.saveVillageTypeList(selectData);
        // getVillageTypeList reads the saved list again once this one is empty.
        if (mVillageTypeList != null) {
            mVillageTypeList.clear();
        }
    }

    /**
     * Rebuilds the shared district list from scratch on each call. Entry 0 is the city itself with
     * an empty parent code, followed by the city's districts read from SelectCityDBHelper. An
     * empty cityCode yields the cleared, empty list with no city entry. Other methods here read
     * mSelectCityList directly, so they act on whatever this call last built.
     */
    @Override
    public List<SelectCityModel.CountryListBean> getSelectCityList(String cityName, String cityCode, boolean cityState) {
        if (mSelectCityList == null) {
            mSelectCityList = new ArrayList<>();
        }
        mSelectCityList.clear();
        if (StringUtils.isStringEmpty(cityCode)) {
            return mSelectCityList;
        }
        //ToDo 市区
        SelectCityModel.CountryListBean cityBean = new SelectCityModel.CountryListBean();
        cityBean.setParentCode("");
        cityBean.setName(cityName);
        cityBean.setCode(cityCode);
        mSelectCityList.add(0, cityBean);
        // Wrapping the cached codes in commas lets each code be matched as a whole token: with
        // cache "101,102", the string ",101,102," contains ",102," but not ",10,".
        String selectCity = "," + SelectInfoDBHelper.getSelectCityInfo() + ",";

        //ToDo 县区
        List<SelectCityModel> SelectCityModels = SelectCityDBHelper.getSelectCityList(cityCode);
        if (SelectCityModels != null && SelectCityModels.size() > 0) {
            for (int i = 0; i < SelectCityModels.size(); i++) {
                SelectCityModel.CountryListBean countryBean = new SelectCityModel.CountryListBean();
                countryBean.setParentCode(SelectCityModels.get(i).getParentCode());
                countryBean.setName(SelectCityModels.get(i).getName());
                countryBean.setCode(SelectCityModels.get(i).getCode());
                countryBean.setCheck(selectCity.contains("," + countryBean.getCode() + ","));
                mSelectCityList.add(countryBean);
            }
        }
        // Entry 0's flag has not been set by this method yet. When it reads unchecked,
        // getSelectCityCode returns the joined checked district codes, so the city is checked only
        // when no district is.
        cityBean.setCheck(StringUtils.isStringEmpty(getSelectCityCode(mSelectCityList)));
        return mSelectCityList;
    }

    /**
     * Applies the exclusive-entry rule to the list chosen by listType: choosing entry 0 unchecks
     * all others, and choosing any other entry unchecks entry 0; then the chosen model's check is
     * flipped. Example on the default house list: tapping position 2 unchecks entry 0 and checks
     * entry 2, so getSelectItemType then returns "2". Tapping an already checked entry 0 unchecks
     * it and leaves nothing checked.
     */
    @Override
    public void updateSelectConvert(int listType,SelectCommonModel convertModel, int position) {
        List<SelectCommonModel> convertList = new ArrayList<>();
        if(listType==1){
            convertList = getSelectConvertList();
        }else if(listType==2){
            convertList = getSelectHouseList();
        }else if(listType==3){
            convertList = getSelectActiveList();
        }

        if (position == 0) {
            for (int i = 1; i < convertList.size(); i++) {
                convertList.get(i).setCheck(false);
            }
        } else {
            if (convertList.get(0).isCheck()) {
                convertList.get(0).setCheck(false);
            }
        }
        convertModel.setCheck(convertModel.isCheck()?false:true);
        // Writes the flipped model back at its position, so the stored list holds it even when the
        // caller passed a different object from the one at that index.
        convertList.set(position, convertModel);

    }

    /**
     * Single-select by category type: every entry whose type equals selectTypes is checked and all
     * others are unchecked. selectTypes must not be null, and a comma-joined value matches only an
     * entry whose type is that whole string.
     */
    @Override
    public void updateVillageTypeSelect(List<VillageConditionModel> villageConditionModelList, String selectTypes) {
        //ToDo 把之前的选中状态都去除
        for(int i=0;i<villageConditionModelList.size();i++){
            VillageConditionModel villageConditionModel = villageConditionModelList.get(i);
            if(selectTypes.equals(villageConditionModel.getAreaCategoryType())){
                villageConditionModel.setCheck(true);
            }else{
                villageConditionModelList.get(i).setCheck(false);
            }
        }
    }

    /**
     * Resets checks to the same defaults initCommonList uses without a cache: listType 1 gets
     * indexes 1 and 2, and any other listType gets index 0. It changes only the given list, not
     * the stored selection.
     */
    @Override
    public void updateSelectCommon(List<SelectCommonModel> insertData,int listType) {
        for(int i=0;i<insertData.size();i++){
            if(listType==1){
                if(i==1||i==2){
                    insertData.get(i).setCheck(true);
                }else{
                    insertData.get(i).setCheck(false);
                }
            }else{
                if(i==0){
                    insertData.get(i).setCheck(true);
                }else{
                    insertData.get(i).setCheck(false);
                }
            }
        }
    }

    /**
     * Same exclusive-entry toggle as updateSelectConvert, applied to the village-type list from
     * getVillageTypeList, which may reload that list from the DB first. When the list is empty,
     * nothing changes.
     */
    @Override
    public void updateSelectVillage(VillageConditionModel villageModel, int position) {
        List<VillageConditionModel> villageConditionModels = getVillageTypeList();
        if (villageConditionModels.size() > 0) {
            if (position == 0) {
                for (int i = 1; i < villageConditionModels.size(); i++) {
                    villageConditionModels.get(i).setCheck(false);
                }
            } else {
                if (villageConditionModels.get(0).isCheck()) {
                    villageConditionModels.get(0).setCheck(false);
                }
            }
            villageModel.setCheck(villageModel.isCheck()?false:true);
            villageConditionModels.set(position, villageModel);
        }
    }

    /**
     * Precondition: getSelectCityList has already built mSelectCityList, because this method
     * indexes it directly.
     */
    @Override
    public void updateSelectCityStatus(String cityCode, SelectCityModel.CountryListBean cityBean, int position, boolean isSetSelectAll) {
        // Same rule as updateSelectConvert: the city at 0 excludes its districts, and a district
        // excludes the city.
        if (position == 0) {
            for (int i = 1; i < mSelectCityList.size(); i++) {
                mSelectCityList.get(i).setCheck(false);
            }
        } else {
            mSelectCityList.get(0).setCheck(false);
        }
        // Unlike updateSelectConvert, the flipped bean is not written back into the list, so the
        // change reaches the list only when cityBean is the element at that position.
        cityBean.setCheck(!cityBean.isCheck());
    }

    /**
     * Resets the district list so that only the city entry is checked, and returns the given code
     * unchanged. The loop guard makes this a no-op when the list was never built.
     */
    @Override
    public String changeSelectCity(String cityCode, String cityName, boolean isSelect) {
        // The default is the whole city, the entry at 0.
        for (int i = 0; mSelectCityList != null && i < mSelectCityList.size(); i++) {
            mSelectCityList.get(i).setCheck(i == 0);
        }
        return cityCode;
    }

    /**
     * When entry 0 is checked, its code alone is returned and the districts are ignored. Otherwise
     * the checked codes from index 1 on are joined with commas in list order, giving an empty
     * string if none is checked. Example: city 100 unchecked, with districts 101 checked, 102
     * unchecked and 103 checked, gives "101,103".
     */
    @Override
    public String getSelectCityCode(List<SelectCityModel.CountryListBean> mCommonSelectDataList) {
        String selectQueryCodes = "";
        for (int i = 0; i < mCommonSelectDataList.size(); i++) {
            SelectCityModel.CountryListBean selectCityModel = mCommonSelectDataList.get(i);
            if (i == 0) {
                if (selectCityModel.isCheck()) {
                    selectQueryCodes = selectQueryCodes + selectCityModel.getCode();
                    return selectQueryCodes;
                }
            } else {
                if (selectCityModel.isCheck()) {
                    if (StringUtils.isStringEmpty(selectQueryCodes)) {
                        selectQueryCodes = selectQueryCodes + selectCityModel.getCode();
                    } else {
                        selectQueryCodes = selectQueryCodes + "," + selectCityModel.getCode();
                    }

                }
            }
        }
        return selectQueryCodes;
    }


    /**
     * Same rule as getSelectCityCode, applied to category types: a checked entry 0 returns its
     * type alone, and otherwise the checked types are comma-joined.
     */
    @Override
    public String getSelectVillageItemType(List<VillageConditionModel> villageTypeList) {
        String types = "";
        for (int i = 0; i < villageTypeList.size(); i++) {
            VillageConditionModel model = villageTypeList.get(i);
            if (i == 0) {
                if (model.isCheck()) {
                    types = types + model.getAreaCategoryType();
                    return types;
                }
            } else {
                if (model.isCheck()) {
                    if (StringUtils.isStringEmpty(types)) {
                        types = types + model.getAreaCategoryType();
                    } else {
                        types = types + "," + model.getAreaCategoryType();
                    }
                }
            }
        }
        return types;
    }

    /**
     * Same rule, applied to the int types. Example: the default conversion list has indexes 1 and
     * 2 checked, giving "1,2"; the default house list has only entry 0 checked, giving "-2".
     */
    @Override
    public String getSelectItemType(List<SelectCommonModel> activeList) {
        String activeType = "";
        for (int i = 0; i < activeList.size(); i++) {
            SelectCommonModel activeModel = activeList.get(i);
            if (i == 0) {
                if (activeModel.isCheck()) {
                    activeType = activeType + activeModel.getType();
                    return activeType;
                }
            } else {
                if (activeModel.isCheck()) {
                    if (StringUtils.isStringEmpty(activeType)) {
                        activeType = activeType + activeModel.getType();
                    } else {
                        activeType = activeType + "," + activeModel.getType();
                    }
                }
            }
        }
        return activeType;
    }

    /**
     * Requests the cities and districts, stores them with SelectCityDBHelper.insertOrUpdate and
     * emits them. A null list is replaced by an empty one before storing, so the store is called
     * on every successful response. getSelectCityList later reads districts back through the same
     * helper.
     */
    @Override
    public void getCityAndCountry(AreaListRequestModel areaListRequestModel, HttpResultSubscriber
		<List<SelectCityModel>> listHttpResultSubscriber) {
        service.getCityAndCountry(RequestModel.create(areaListRequestModel, UserManager.getInstance().getToken()))
                .map(new Function<SelectCityRsp, List<SelectCityModel>>() {
                    @Override
                    public List<SelectCityModel> apply(SelectCityRsp selectCityRsp) throws Exception {
                        List<SelectCityModel> selectCityModels = selectCityRsp.getList();
                        if (selectCityModels == null) {
                            selectCityModels = new ArrayList<>();
                        }
                        SelectCityDBHelper.insertOrUpdate(selectCityModels);
                        return selectCityModels;
                    }
                }).compose(getCommonApiComposer())
                .subscribe(listHttpResultSubscriber);
    }

    /**
     * Flattens the server's filter groups into one adapter list, where each group becomes a title
     * row (type 0) followed by its item rows; groups whose list is null are skipped entirely.
     * Example with groups of 2 and 3 items: the first title is at 0 with from 1 and to 3, and its
     * items at 1 and 2 carry titlePosition 0; the second title is at 3 with from 4 and to 7. So to
     * is one past the last item.
     */
    @Override
    public void getSelectCondition(BaseRequestModel baseRequestModel, HttpResultSubscriber<List<FilterAdapter.FilterBean>> listHttpResultSubscriber) {
        service.getSelectCondition(RequestModel.create(baseRequestModel, UserManager.getInstance().getToken()))
                .map(new Function<FiltersRsp, List<FilterAdapter.FilterBean>>() {
                    @Override
                    public List<FilterAdapter.FilterBean> apply(FiltersRsp data) throws Exception {
                        List<FilterAdapter.FilterBean> datas = new ArrayList<>();
                        if (data.getData() != null) {
                            // At the start of each group, i equals the number of rows already in
                            // datas, which makes it the flat position of that group's title.
                            int i = 0;
                            for (int index = 0; index < data.getData().size(); index++) {
                                if (data.getData().get(index).getList() != null) {
                                    FiltersRsp.DataBean dataBean = data.getData().get(index);
                                    FilterAdapter.FilterBean bean = new FilterAdapter.FilterBean();
                                    bean.name = dataBean.getKeyName();
                                    bean.code = dataBean.getKeyVal();
                                    bean.type = 0;
                                    bean.from = i + 1;
                                    bean.to = dataBean.getList().size() + i + 1;
                                    bean.cleanTitle = -1;
                                    bean.isSelect = false;
                                    datas.add(bean);
                                    for (int subIndex = 0; subIndex < data.getData().get(index).getList().size(); subIndex++) {
                                        FiltersRsp.DataBean.ListBean listBean = data.getData().get(index).getList().get(subIndex);
                                        FilterAdapter.FilterBean sbean = new FilterAdapter.FilterBean();
                                        sbean.name = listBean.getName();
                                        sbean.code = listBean.getValue();
                                        sbean.titlePosition = i;
                                        sbean.cleanTitle = -1;
                                        sbean.cleanOtherFilter = false;
                                        datas.add(sbean);
                                    }
                                    // Items of the areaCategory group are also saved as village
                                    // types. setVillageTypeList clears the in-memory list, so the
                                    // next getVillageTypeList reloads the new types.
                                    if ("areaCategory".equals(dataBean.getKeyVal())) {
                                        List<VillageConditionModel> villageTypes = new ArrayList<>();
                                        for (FiltersRsp.DataBean.ListBean type : dataBean.getList()) {
                                            villageTypes.add(new VillageConditionModel(null, type.getValue(), type.getName()));
                                        }
                                        setVillageTypeList(villageTypes);
                                    }
                                    // next title position: after this title and its items
                                    i = data.getData().get(index).getList().size() + i + 1;
                                }
                            }
                            // The two fixed range sections are appended only when the response has
                            // data. Each is a title row plus one type 2 input row whose code and
                            // parentCode hold its two labels and whose name holds the field key,
                            // price or familyCount.
                            FilterAdapter.FilterBean tilte = new FilterAdapter.FilterBean();
                            tilte.name = "楼盘价格范围";
                            tilte.type = 0;
                            datas.add(tilte);
                            FilterAdapter.FilterBean enterMinPrice = new FilterAdapter.FilterBean();
                            enterMinPrice.type = 2;
                            enterMinPrice.code = "自定义最低价";
                            enterMinPrice.parentCode = "自定义最高价";
                            enterMinPrice.name = "price";
                            enterMinPrice.from = 0;
                            enterMinPrice.to = 0;
                            datas.add(enterMinPrice);

                            FilterAdapter.FilterBean tilte2 = new FilterAdapter.FilterBean();
                            tilte2.name = "户数范围";
                            tilte2.type = 0;
                            datas.add(tilte2);
                            FilterAdapter.FilterBean enterMinPrice2 = new FilterAdapter.FilterBean();
                            enterMinPrice2.type = 2;
                            enterMinPrice2.code = "自定义最低户数";
                            enterMinPrice2.parentCode = "自定义最高户数";
                            enterMinPrice2.name = "familyCount";
                            enterMinPrice2.from = 0;
                            enterMinPrice2.to = 0;
                            datas.add(enterMinPrice2);
                        }
                        return datas;

                    }
                }).compose(getCommonApiComposer())
                .subscribe(listHttpResultSubscriber);
    }

    /**
     * Passes the export response through unchanged; nothing is mapped or stored.
     */
    @Override
    public void exportAreaInfo(ExportExcelRequestModel exportExcelRequestModel, HttpResultSubscriber<ExportExcelRsp> excelRspHttpResultSubscriber) {
        service.exportAreaInfo(RequestModel.create(exportExcelRequestModel, UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(excelRspHttpResultSubscriber);
    }

    /**
     * Flattens the index groups into one list in which each non-empty group is preceded by a
     * header CityModel named after the group index, with an empty city code. Groups with null or
     * empty indexinfo are dropped. Example: group A with two cities and group B with none gives
     * header A followed by the two cities. The result is saved with CityModelDBHelper even when it
     * is empty.
     */
    @Override
    public void getCityList(HttpResultSubscriber<List<CityModel>> httpResultSubscriber) {
        mCityApiService.getCityList(RequestModel.create(new BaseRequestModel(), UserManager.getInstance().getToken())).map(new Function<GetCityListRsp, List<CityModel>>() {
            @Override
            public List<CityModel> apply(GetCityListRsp getCityListRsp) throws Exception {
                List<GetCityListRsp.CitySortModel> cityModels = getCityListRsp.getList();
                List<CityModel> cityModelList = new ArrayList<>();
                if (cityModels != null) {
                    for (GetCityListRsp.CitySortModel cityModel : cityModels) {
                        if (cityModel.getIndexinfo() != null && cityModel.getIndexinfo().size() > 0) {
                            CityModel model = new CityModel();
                            model.setCityName(cityModel.getIndex());
                            model.setCityCode("");
                            cityModelList.add(model);
                            cityModelList.addAll(cityModel.getIndexinfo());
                        }
                    }
                }
                CityModelDBHelper.saveCityList(cityModelList);
                return cityModelList;
            }
        }).compose(getCommonApiComposer())
                .subscribe(httpResultSubscriber);
    }
}
