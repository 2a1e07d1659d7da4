/*
 * Fetches the personal-info record and delivers the response to the caller's subscriber. The given
 * model is wrapped with the UserManager token read at call time, so a later change of token
 * affects later calls without a new instance. Responses pass through the base class's common
 * composer before subscription.
 */
package com.ralmenix.mapper.repository.datasource.personal;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.personal.PersonalContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.PersonalApiService;
import com.ralmenix.mapper.network.request.BaseRequestModel;
import com.ralmenix.mapper.repository.model.personal.PersonalInfoRsp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * (Personal页面) 数据层的实现
 */
public class PersonDataSourceImpl extends BaseDataSourceImpl implements PersonalContract.DataSource {

    private PersonalApiService mPersonalApiService;

    public PersonDataSourceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        // Taken once from the RetrofitManager singleton and reused for every call.
        mPersonalApiService = RetrofitManager.getInstance().getPersonalApiService();
    }

    @Override
    public void getPersonalInfo(BaseRequestModel baseModel, HttpResultSubscriber<PersonalInfoRsp> subscriber) {
        mPersonalApiService.getPeronalInfo(RequestModel.create(baseModel, UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
    }
}
