/*
 * Builds a registration request from the account, invitation code and password and sends it
 * through the registration API. The server response reaches the caller's subscriber after the base
 * class's common composer has run. No local state is kept, and within this file the password is
 * sent exactly as given, without the hashing that the login path applies.
 */
package com.ralmenix.mapper.repository.datasource.main;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.mvp.contract.main.RegistrationContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.RegistrationApiService;
import com.ralmenix.mapper.network.request.registration.UserRegistrationModel;
import com.ralmenix.mapper.repository.model.ModelRsp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * <p>
 * <b>(RegistrationDatasurceImpl)</b>  注册页面数据层的实现
 * </p>
 * <p> 具体功能:</p>
 * 一：实现注册页面的数据操作。
 * 二：简化"Contact"中的基本操作与Presentation层和Data层的方法交互：
 * 2.1、Persentation可以无需知道哪个Data层被调用
 * 2.2、Data层也可以不用知道哪个"Persentation"被调用
 * <p>
 * 使用方式：
 * 在"Persentation"层中作为参数传入，并引用其方法。
 */
public class RegistrationDatasurceImpl extends BaseDataSourceImpl implements RegistrationContract.DataSource {

    private RegistrationApiService apiService;

    public RegistrationDatasurceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.apiService = RetrofitManager.getInstance().getRegistrationApiService();
    }


    @Override
    public void doRegistration(String account, String invitationCode, String password, HttpResultSubscriber<ModelRsp> resultSubscriber) {
        UserRegistrationModel userRegistrationModel = new UserRegistrationModel(account, invitationCode, password);
        // Unlike the calls that pass the UserManager token, the second argument here is a fixed
        // literal.
        RequestModel requestModel = RequestModel.create(userRegistrationModel, "");
        apiService.doRegistration(requestModel)
                .compose(getCommonApiComposer())
                .subscribe(resultSubscriber);
    }
}
