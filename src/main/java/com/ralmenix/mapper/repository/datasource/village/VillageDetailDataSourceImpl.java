/*
 * Supplies the village detail screen. It loads a village's detail and sends level edits over the
 * village API, and it converts between the server's numeric codes and the letters or labels shown
 * to the user. getVillageDetailTypeInfo handles the display side by running four response fields
 * through the code-to-label helpers. getHouseLevelType and getActiveLevelType go the other way,
 * turning letters back into codes for edit requests. Every network call wraps its model with the
 * current token and subscribes the caller's subscriber after the base class's common composer.
 */
package com.ralmenix.mapper.repository.datasource.village;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.village.VillageDetailContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.VillageApiService;
import com.ralmenix.mapper.network.request.village.EditVillageVelelRequestModel;
import com.ralmenix.mapper.network.request.village.VillageDetailRequestModel;
import com.ralmenix.mapper.repository.helper.VillageTypeDBHelper;
import com.ralmenix.mapper.repository.model.select.VillageConditionModel;
import com.ralmenix.mapper.repository.model.village.VillageDetailRsp;
import com.ralmenix.mapper.repository.model.village.VillageDetailTypeInfo;
import com.ralmenix.mapper.utils.StringUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class VillageDetailDataSourceImpl extends BaseDataSourceImpl implements VillageDetailContract.DataSource {
    private VillageApiService mVillageApiService;

    public VillageDetailDataSourceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        mVillageApiService = RetrofitManager.getInstance().getVillageApiService();
    }

    @Override
    public void getVillageDetail(VillageDetailRequestModel villageDetailRequestModel, HttpResultSubscriber<VillageDetailRsp> subscriber) {
        mVillageApiService.getVillageDetailInfo(RequestModel.create(villageDetailRequestModel, UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
    }

    @Override
    public void editVillageLevel(EditVillageVelelRequestModel editVillageVelelRequestModel, HttpResultSubscriber<String> subscriber) {
        mVillageApiService.editVillageLevel(RequestModel.create(editVillageVelelRequestModel, UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
    }

    /**
     * Looks up the display name of an area category code in the local VillageTypeDBHelper table.
     * An empty code returns "" without touching the database, and a code with no match (null
     * lookup) also yields "". Otherwise the category name is passed through
     * StringUtils.isEmptyInit before it is returned.
     */
    public String getVillageAddType(String code) {
        String addType ="";
        if(StringUtils.isStringEmpty(code)){
            return addType;
        }
        VillageConditionModel dataFromId = VillageTypeDBHelper.getVillageConditiionFromType(code);
        if(dataFromId!=null){
            addType= StringUtils.isEmptyInit(dataFromId.getAreaCategoryName());
        }
        return addType;
    }

    // Maps the conversion state code to its display label
    public String getChangeState(String cvrteSt) {
        String cvrteStString = "";
        // Only "0", "1" and "2" have labels; null or any other value leaves the result as "".
        // Calling equals on the literal keeps a null code from throwing.
        if ("0".equals(cvrteSt)) {
            cvrteStString = "\u672a\u8f6c\u5316";
        } else if ("1".equals(cvrteSt)) {
            cvrteStString = "\u5df2\u8f6c\u5316";
        } else if ("2".equals(cvrteSt)) {
            cvrteStString = "\u90e8\u5206\u8f6c\u5316";
        }
        return cvrteStString;
    }

    /**
     * Turns a building level code into a letter: "1" gives "A", "2" gives "B", "3" gives "C".
     * Anything else, including null, gives "". getHouseLevelType reverses these three pairs.
     */
    public String getHouseLevelResult(String houseLevel) {
        String result = "";
        if ("1".equals(houseLevel)) {
            result = "A";
        } else if ("2".equals(houseLevel)) {
            result = "B";
        } else if ("3".equals(houseLevel)) {
            result = "C";
        }
        return result;
    }

    /**
     * Same as getHouseLevelResult but with a fourth grade, where "4" maps to "N". For example "4"
     * gives "N", and getActiveLevelType("N") returns "4", so a round trip keeps the code.
     */
    public String getActiveLevelResult(String rentLevel) {
        String result = "";
        if ("1".equals(rentLevel)) {
            result = "A";
        } else if ("2".equals(rentLevel)) {
            result = "B";
        } else if ("3".equals(rentLevel)) {
            result = "C";
        } else if ("4".equals(rentLevel)) {
            result = "N";
        }
        return result;
    }

    @Override
    public String getHouseLevelType(String houseLevelType) {
        String houseLevel = "";
        if ("A".equals(houseLevelType)) {
            houseLevel = "1";
        } else if ("B".equals(houseLevelType)) {
            houseLevel = "2";
        } else if ("C".equals(houseLevelType)) {
            houseLevel = "3";
        }
        return houseLevel;
    }

    @Override
    public String getActiveLevelType(String rentLevelType) {
        String rentLevel = "";
        if ("A".equals(rentLevelType)) {
            rentLevel = "1";
        } else if ("B".equals(rentLevelType)) {
            rentLevel = "2";
        } else if ("C".equals(rentLevelType)) {
            rentLevel = "3";
        } else if ("N".equals(rentLevelType)) {
            rentLevel = "4";
        }
        return rentLevel;
    }

    @Override
    public VillageDetailTypeInfo getVillageDetailTypeInfo(VillageDetailRsp villageDetailRsp) {
        // A null response yields null rather than an empty info object, so callers must check the
        // return value.
        if (villageDetailRsp == null) {
            return null;
        }

        VillageDetailTypeInfo villageDetailTypeInfo = new VillageDetailTypeInfo();
        // Only the area category needs the database; the other three fields are pure string
        // mappings. Each unmatched code comes out as "" rather than null.
        villageDetailTypeInfo.setAreaCategory(getVillageAddType(villageDetailRsp.getAreaCategory()));
        villageDetailTypeInfo.setTranslateStatus(getChangeState(villageDetailRsp.getTranslateStatus()));
        villageDetailTypeInfo.setBuildingLevel(getHouseLevelResult(villageDetailRsp.getBuildingLevel()));
        villageDetailTypeInfo.setActivityPlaceLevel(getActiveLevelResult(villageDetailRsp.getActivityPlaceLevel()));
        return villageDetailTypeInfo;
    }

    @Override
    public void editVillageTentNum(EditVillageVelelRequestModel requestModel, HttpResultSubscriber<String> subscriber) {
        // Tent number edits reuse editVillageLevel, so they hit the same endpoint with the same
        // request model type.
        editVillageLevel(requestModel,subscriber);
    }

    @Override
    public ArrayList<String> getVillageAdsList(String multiple) {
        // Splits a comma-separated string into its parts, in order. Empty input returns null, not
        // an empty list. For "a,b,c" the list is [a, b, c]. Parts are not trimmed, so "a, b" gives
        // "a" and " b". String.split drops trailing empty parts, so "a,b," gives two items, while
        // "a,,b" keeps an empty middle item.
        if (StringUtils.isStringEmpty(multiple)) {
            return null;
        }
        ArrayList<String> adsList = new ArrayList<>();
        String[] array = multiple.split(",");
        for (int i = 0; i < array.length; i++) {
            adsList.add(array[i]);
        }
        return adsList;
    }
}
