/*
 * Loads the village list and requests an export of area information from the village API, using
 * ExportExcelRequestModel and ExportExcelRsp for the export. Both calls follow the same pattern:
 * the request model is wrapped with the user token read from UserManager at call time, passed
 * through the base class's common composer, and the result goes to the caller's subscriber. The
 * service instance is taken from RetrofitManager once, in the constructor.
 */
package com.ralmenix.mapper.repository.datasource.village;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.village.VillageListContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.VillageApiService;
import com.ralmenix.mapper.network.request.personal.ExportExcelRequestModel;
import com.ralmenix.mapper.network.request.village.VillageListRequestModel;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.model.village.VillageListRsp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class VillageListDataSourceImpl extends BaseDataSourceImpl implements VillageListContract.DataSource {
    private VillageApiService mVillageApiService;

    public VillageListDataSourceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        mVillageApiService = RetrofitManager.getInstance().getVillageApiService();
    }

    @Override
    public void getAreaInfoList(VillageListRequestModel villageListRequestModel, HttpResultSubscriber<VillageListRsp> subscriber) {
        mVillageApiService.getAreaInfoList(RequestModel.create(villageListRequestModel, UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
    }

    @Override
    public void exportAreaInfo(ExportExcelRequestModel exportExcelRequestModel, HttpResultSubscriber<ExportExcelRsp> subscriber) {
        // Export and list share the service and the token handling and differ only in endpoint and
        // response type, so any change to the token wrapping must be made in both methods.
        mVillageApiService.exportAreaInfo(RequestModel.create(exportExcelRequestModel, UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
    }


}
