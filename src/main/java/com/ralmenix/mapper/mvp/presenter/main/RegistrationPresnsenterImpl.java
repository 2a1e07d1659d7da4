/*
 * Presenter for a registration screen. It validates four text fields and the agreement box before
 * sending a request through the data source. Validation is a single if-else chain, so each failed
 * attempt shows exactly one toast, naming the first rule broken. When every check passes, the
 * spinner is shown, the button is disabled and the request is sent. The callback then either
 * routes to login or shows the reason given in the response.
 */
package com.ralmenix.mapper.mvp.presenter.main;

import android.text.TextUtils;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.main.RegistrationContract;
import com.ralmenix.mapper.repository.model.ModelRsp;
import com.ralmenix.mapper.utils.StringUtils;

public class RegistrationPresnsenterImpl implements RegistrationContract.Presenter {
    private RegistrationContract.ViewRenderer mViewRenderer;
    private RegistrationContract.DataSource mDataSource;

    public RegistrationPresnsenterImpl(
            RegistrationContract.ViewRenderer viewRenderer,
            RegistrationContract.DataSource dataSource) {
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
    public void doRegistration(
            String account, String invitationCode, String password, String confirmPassword, boolean isProtocolChecked) {

        // Emptiness and the agreement box are checked before any format rule, so an empty field is
        // reported ahead of a malformed one.
        if (TextUtils.isEmpty(account)) {
            mViewRenderer.showToast("请输入账号");
        } else if (TextUtils.isEmpty(invitationCode)) {
            mViewRenderer.showToast("请输入邀请码");
        } else if (TextUtils.isEmpty(password)) {
            mViewRenderer.showToast("请输入密码");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            mViewRenderer.showToast("请再次输入密码");
        } else if (!isProtocolChecked) {
            mViewRenderer.showToast("同意用户协议后才能注册！");
        } else if (!StringUtils.isLetterDigit(account)) {
            mViewRenderer.showToast("请输入数字+英文字母的账号");
        } else if (!password.equals(confirmPassword)) {
            mViewRenderer.showToast("请确认两次输入的密码是否一致");
        } else if (!(password.length() >= 6 && password.length() <= 15)) {
            mViewRenderer.showToast("请确认输入的密码6-15个字符以内");
        } else if (!StringUtils.isLetterDigit(password)) {
            mViewRenderer.showToast("请输入数字+英文字母的密码");
        } else {

            mViewRenderer.showSpinner();
            mViewRenderer.updateRegistrationBtnState(false);

            mDataSource.doRegistration(
                    account,
                    invitationCode,
                    password,
                    new HttpResultSubscriber<ModelRsp>() {

                @Override
                public void onSuccess(ModelRsp modelRsp) {
                    // A result of "0" takes the success branch, showing a toast and going to
                    // login. Any other result shows the response's own reason text as a toast.
                    if (modelRsp.getResult().equals("0")) {
                        mViewRenderer.showToast("注册成功，请进行登录！");
                        mViewRenderer.goToLogin();
                    } else {
                        mViewRenderer.showToast(modelRsp.getReason());
                    }
                }

                @Override
                protected void onError(RetrofitException e) {
                    super.onError(e);
                    mViewRenderer.showToast(e.getMessage());
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    mViewRenderer.hideSpinner();
                    mViewRenderer.updateRegistrationBtnState(true);
                }
            });

        }
    }

    @Override
    public void goToLogin() {
        mViewRenderer.goToLogin();
    }

    @Override
    public void goToUserAgreement() {
        mViewRenderer.goToUserAgreement();
    }
}
