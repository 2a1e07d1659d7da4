/*
 * Serves the village screen that edits forbid settings: it sends the edit through the village API
 * and maps level letters back to the server's numeric codes. The API service is obtained once in
 * the constructor. The edit request wraps the caller's model with the current user token, goes
 * through the base class's common composer, and reports to the given subscriber.
 */
package com.ralmenix.mapper.repository.datasource.village;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.village.VillageDetailForbidContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.VillageApiService;
import com.ralmenix.mapper.network.request.village.EditVillageVelelRequestModel;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class VillageDetailForbidDataSourceImpl extends BaseDataSourceImpl implements VillageDetailForbidContract.DataSource {
    private VillageApiService mVillageApiService;

    public VillageDetailForbidDataSourceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        mVillageApiService = RetrofitManager.getInstance().getVillageApiService();
    }

    @Override
    public void editVillageForbid(EditVillageVelelRequestModel editVillageVelelRequestModel, HttpResultSubscriber<String> subscriber) {
        // The request goes to the editVillageLevel endpoint with an EditVillageVelelRequestModel,
        // the same call VillageDetailDataSourceImpl uses for level edits.
        mVillageApiService.editVillageLevel(RequestModel.create(editVillageVelelRequestModel, UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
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
}
