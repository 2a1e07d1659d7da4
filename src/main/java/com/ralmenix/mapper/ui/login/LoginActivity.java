/*
 * Runs the login screen. It reads the account, the password and the agreement checkbox, and passes
 * them to the presenter. The presenter answers through the ViewRenderer methods below: show an
 * error, enable the submit button, or open the home, registration or agreement page.
 * createPresenter stores the presenter in mPresenter, which the click handler and the network
 * observer use afterwards. Three taps on the text menu item open a server picker that drives
 * ServerVersionManager. Between resume and pause, a network observer stays registered with
 * SystemStateObservable and submits the login again whenever the network comes back.
 */
package com.ralmenix.mapper.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.manager.ServerVersionManager;
import com.ralmenix.mapper.mvp.contract.main.LoginContract;
import com.ralmenix.mapper.mvp.presenter.main.LoginPresnsenterImpl;
import com.ralmenix.mapper.repository.datasource.main.LoginDatasurceImpl;
import com.ralmenix.mapper.repository.model.User;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;
import com.ralmenix.mapper.ui.personal.WebViewActivity;
import com.ralmenix.mapper.ui.registration.RegistrationActivity;
import com.ralmenix.mapper.utils.ToastUtils;
import com.ralmenix.mapper.utils.systemstate.NetworkStateObserver;
import com.ralmenix.mapper.utils.systemstate.SystemStateObservable;

import io.reactivex.ObservableTransformer;

public class LoginActivity extends AbstractHoriActivity implements LoginContract.ViewRenderer {

    @BindView(R.id.login_input_account)
    EditText mEtAccount;

    @BindView(R.id.login_input_pwd)
    EditText mEtPassword;
    @BindView(R.id.iv_error_login)
    ImageView mIvErrorLogin;
    @BindView(R.id.tv_error_login)
    TextView mTvErrorLogin;

    @BindView(R.id.login_submit)
    TextView mTvLogin;

    @BindView(R.id.chk_isAgree)
    CheckBox mChkIsAgree;

    /**
     * Counts taps on the text menu item. It reaches 3, opens the server picker and drops back to
     * 0, so the picker opens on taps 3, 6, 9 and so on.
     */
    private int count=0;

    /**
     * Only createPresenter assigns this. The submit click and the network observer both call
     * doLogin on it, so they depend on createPresenter having run first.
     */
    private LoginContract.Presenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        LoginDatasurceImpl dataSource = new LoginDatasurceImpl(this);
        mPresenter = new LoginPresnsenterImpl(this, dataSource);
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.hori_menu_just_text:
                // Pre-increment means taps 1 and 2 only count. The third tap makes count 3, opens
                // the dialog and resets the counter.
                if (++count==3){
                    // 切换服务器
                    switchServer();
                    count=0;
                }

                break;
            default:
                break;
        }
    }

    private void switchServer() {
        // Index order matters. Index 0 leads to switchToTTVersion and index 1 to
        // switchToLXJVersion in the listener below, and currentVersion preselects by the same
        // index.
        final String[] items={"TT服务器","正式服务器"};

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("服务器切换");
        builder.setIcon(R.mipmap.icon_logo);
        int currentVersion=0;
        // The current base URL chooses the preselected item: a URL containing this marker gives
        // index 0, and any other URL gives 1.
        if (ServerVersionManager.getInstance().getCurrentVersionBaseUrl().contains("tt.service")) {
            currentVersion=0;
        } else {
            currentVersion=1;
        }
        // Every tap starts a switch and then closes the dialog. This includes a tap on the item
        // that is already checked, so picking the current server still calls the manager.
        builder.setSingleChoiceItems(items, currentVersion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which==0){
                    // The spinner is shown before the switch and hidden in both onSuccess and
                    // onFailed, so it is cleared either way. A failure shows no message.
                    showSpinner();
                    ServerVersionManager.getInstance().switchToTTVersion(new ServerVersionManager.VersionSwitcherCallback() {
                        @Override
                        public void onSuccess() {
                            hideSpinner();
                            showToast("成功切换成TT服务器");
                        }

                        @Override
                        public void onFailed() {
                            hideSpinner();
                        }

                        // The callback hands the manager this activity's composer, so the switch
                        // request is composed the same way as this screen's other API calls.
                        @Override
                        public ObservableTransformer getCommonApiComposer() {
                            return LoginActivity.this.getCommonApiComposer();
                        }
                    });


                }else {
                    showSpinner();
                    ServerVersionManager.getInstance().switchToLXJVersion(new ServerVersionManager.VersionSwitcherCallback() {
                        @Override
                        public void onSuccess() {
                            hideSpinner();
                            showToast("成功切换成正式服务器");
                        }

                        @Override
                        public void onFailed() {
                            hideSpinner();
                        }

                        @Override
                        public ObservableTransformer getCommonApiComposer() {
                            return LoginActivity.this.getCommonApiComposer();
                        }
                    });

                }
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        // Pairs with the addObserver in onHoriResume. As a result, a change in network state
        // triggers a login only while this screen is in the foreground.
        SystemStateObservable.getInstance().deleteObserver(networkObserver);
    }

    @Override
    protected void onHoriResume() {
        super.onHoriResume();
        SystemStateObservable.getInstance().addObserver(networkObserver);
    }

    private NetworkStateObserver networkObserver = new NetworkStateObserver() {

        @Override
        protected void onNetworkLost() {

        }

        // Does the same read-and-submit as the submit button. When the connection returns, the
        // login runs again with whatever the fields hold, even if they are empty.
        @Override
        protected void onNetworkAvailable() {
            String account = mEtAccount.getText().toString();
            String password = mEtPassword.getText().toString();
            boolean isAgree = mChkIsAgree.isChecked();
            mPresenter.doLogin(account, password, isAgree);
        }
    };

    @Override
    public void showToast(String toast) {
        ToastUtils.shortToast(this, toast);
    }

    @Override
    public String getPageTitle() {
        return "登录";
    }

    @Override
    protected int getLeftNavIconRes() {
        return 0;
    }

    @Override
    public void refreshLoginState(User user) {
        HomePageActivity.start(this);
    }

    @Override
    public void updateLoginBtnState(boolean enable) {
        // The disabled state is drawn as not clickable and pressed. Passing enable as true
        // reverses both.
        mTvLogin.setClickable(enable);
        mTvLogin.setPressed(!enable);
    }

    @Override
    public void goToRegistration() {
        RegistrationActivity.start(this);
    }

    @Override
    public void goToUserAgreement() {
        WebViewActivity.launch(this, "用户协议", "https://bbs.service.example:8443/ctmsH5/homePage/service_agreement_map.html");
    }

    @Override
    public void loginError(String errorMsg) {
        // A null or empty message leaves the error views as they are. Nothing here hides them
        // again, so an earlier error stays on screen.
        if (!TextUtils.isEmpty(errorMsg)){
            mIvErrorLogin.setVisibility(View.VISIBLE);
            mTvErrorLogin.setText(errorMsg);
            mTvErrorLogin.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.login_submit, R.id.tv_registration_portal, R.id.tv_protocol})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_submit:
                String account = mEtAccount.getText().toString();
                String password = mEtPassword.getText().toString();
                boolean isAgree = mChkIsAgree.isChecked();
                // Account and password go to the presenter raw and untrimmed, and all validation
                // happens there.
                mPresenter.doLogin(account, password, isAgree);

                break;
            case R.id.tv_registration_portal:
                mPresenter.goToRegistration();
                break;
            case R.id.tv_protocol:
                mPresenter.goToUserAgreement();
                break;
            default:
                break;
        }
    }
}
