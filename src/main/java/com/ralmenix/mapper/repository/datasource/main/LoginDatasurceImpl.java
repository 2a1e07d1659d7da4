/*
 * Sends a login request with a double-hashed password and, when the server answers with a user,
 * records that user in the in-memory UserManager and the local database before handing it to the
 * caller's subscriber. The API service is fetched once in the constructor from the RetrofitManager
 * singleton. Every request goes through the base class's common composer, which is built on the
 * lifecycle provider passed to super. saveUserAccount reads the account from UserManager, so it
 * only stores a real account after doLogin has updated the user.
 */
package com.ralmenix.mapper.repository.datasource.main;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.main.LoginContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.LoginApiService;
import com.ralmenix.mapper.network.request.LoginRequestModel;
import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.helper.SelectInfoDBHelper;
import com.ralmenix.mapper.repository.helper.UserDbHelper;
import com.ralmenix.mapper.repository.model.User;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.utils.MD5Util;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Function;

/**
 * <p>
 * <b>(LoginDatasurceImpl)</b>  登录页面数据层实现
 * </p>
 * <p>
 * 作用：<br>
 * 一：实现登录页面的数据操作等。<br>
 * 二：简化"Contact"中的基本操作与Presentation层和Data层的方法交互：<br>
 * 2.1、Persentation可以无需知道哪个Data层被调用<br>
 * 2.2、Data层也可以不用知道哪个"Persentation"被调用<br>
 * <p>
 * 使用方式：<br>
 * 在  "Presentation"层中作为参数传入，并引用其方法。<br>
 */
public class LoginDatasurceImpl extends BaseDataSourceImpl implements LoginContract.DataSource {

    private LoginApiService apiService;


    public LoginDatasurceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        apiService = RetrofitManager.getInstance().getLoginApiService();
    }

    @Override
    public void doLogin(final String account, String psd, HttpResultSubscriber<User> resultSubscriber) {
        // 密码: MD5(MD5(psd) + account)
        final String password = MD5Util.MD5Encode(MD5Util.MD5Encode(psd) + account);
        LoginRequestModel loginRequestModel = new LoginRequestModel(account, password);
        RequestModel requestModel = RequestModel.create(loginRequestModel);
        apiService.doLogin(requestModel)
                .map(new Function<User, User>() {
                    @Override
                    public User apply(User user) {
                        user.setUserAccount(account);
                        user.setPassword(password);
                        UserManager.getInstance().updateUser(user);
                        UserDbHelper.saveUser(user);
                        SelectInfoDBHelper.changeSelectInfoByUserAccount();
                        return user;
                    }
                })
                .compose(getCommonApiComposer())
                .subscribe(resultSubscriber);

    }

    @Override
    public void saveUserAccount() {
        LastLoginInfo lastLoginInfo = new LastLoginInfo();
        lastLoginInfo.setUserAccount(UserManager.getInstance().getUserAccount());
        // Fixed default city and area names and codes are stored with the account, whatever the
        // user picked before.
        lastLoginInfo.setLastCityName("\u5e7f\u5dde\u5e02");
        lastLoginInfo.setLastAreaName("\u756a\u79ba\u533a");
        lastLoginInfo.setLastCityCode("440100");
        lastLoginInfo.setLastAreaCode("440113");
        LastLoginInfoDBHelper.saveAsLastLoginInfo(lastLoginInfo);
    }
}
