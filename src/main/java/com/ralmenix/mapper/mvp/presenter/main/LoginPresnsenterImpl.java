/*
 * Presenter for a login screen. doLogin checks the account, the password and the agreement box,
 * and shows the first failing check as a toast. If all three pass, it sends the credentials
 * through the data source with a callback. That callback drives the view: it shows the result and
 * unlocks the login button in onFinal.
 */
package com.ralmenix.mapper.mvp.presenter.main;

import android.text.TextUtils;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.main.LoginContract;
import com.ralmenix.mapper.repository.helper.CityModelDBHelper;
import com.ralmenix.mapper.repository.helper.VillageTypeDBHelper;
import com.ralmenix.mapper.repository.model.User;

public class LoginPresnsenterImpl implements LoginContract.Presenter {
    private LoginContract.ViewRenderer mViewRenderer;
    private LoginContract.DataSource mDataSource;

    public LoginPresnsenterImpl(LoginContract.ViewRenderer viewRenderer, LoginContract.DataSource dataSource) {
        mViewRenderer = viewRenderer;
        mDataSource = dataSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void doLogin(String account, String password, boolean isProtocolChecked) {
        // The checks run in this order and stop at the first failure. An empty account is
        // therefore reported even when the password is also empty and the box is unchecked.
        if (TextUtils.isEmpty(account)) {
            mViewRenderer.showToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            mViewRenderer.showToast("请输入密码");
        } else if (!isProtocolChecked) {
            mViewRenderer.showToast("同意用户协议后才能登录！");
        } else {

            // The spinner and the disabled button block a second submit while the request runs;
            // onFinal reverses both.
            mViewRenderer.showSpinner();
            mViewRenderer.updateLoginBtnState(false);

            mDataSource.doLogin(account, password, new HttpResultSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    // After a successful login, the city and village-type helpers are flagged as
                    // not up to date. Only then is the account saved and the user handed to the
                    // view.
                    CityModelDBHelper.setIsDataUpToDate(false);
                    VillageTypeDBHelper.setIsDataUpToDate(false);
                    mDataSource.saveUserAccount();
                    mViewRenderer.refreshLoginState(user);
                }

                @Override
                protected void onError(RetrofitException e) {
                    // The library's default error handling runs first; the view then receives the
                    // exception message.
                    super.onError(e);
                    mViewRenderer.loginError(e.getMessage());
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    mViewRenderer.hideSpinner();
                    mViewRenderer.updateLoginBtnState(true);
                }
            });

        }
    }

    @Override
    public void goToRegistration() {
        mViewRenderer.goToRegistration();
    }

    @Override
    public void goToUserAgreement() {
        mViewRenderer.goToUserAgreement();
    }
}
