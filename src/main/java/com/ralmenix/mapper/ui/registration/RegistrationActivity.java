/*
 * Registration screen: it shows the registration layout, builds a presenter around itself and a
 * data source, and forwards user actions to that presenter. Clicks on submit, the login link and
 * the agreement link all go to one handler. That handler either passes the raw form values to the
 * presenter or asks it to navigate. The presenter then calls back into the ViewRenderer methods
 * here to close the screen, open the agreement page or toggle the submit button.
 */
package com.ralmenix.mapper.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.main.RegistrationContract;
import com.ralmenix.mapper.mvp.presenter.main.RegistrationPresnsenterImpl;
import com.ralmenix.mapper.repository.datasource.main.RegistrationDatasurceImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.personal.WebViewActivity;

public class RegistrationActivity extends AbstractHoriActivity implements RegistrationContract.ViewRenderer {

    @BindView(R.id.input_account)
    EditText mEtAccount;

    @BindView(R.id.input_invitation_code)
    EditText mEtInvitationCode;

    @BindView(R.id.input_password)
    EditText mEtPassword;

    @BindView(R.id.input_confirm_password)
    EditText mEtConfirmPassword;

    @BindView(R.id.register_now_submit)
    TextView mTvRegister;

    @BindView(R.id.chk_isAgree)
    CheckBox mChkIsAgree;

    private RegistrationContract.Presenter mPresenter;

    public static void start(Context context){
        context.startActivity(new Intent(context, RegistrationActivity.class));
    }

    @Override
    public String getPageTitle() {
        return "注册";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        // The presenter is kept under its contract type so onClick can call registration methods,
        // while the base class only receives the generic type. This activity is given to the
        // presenter as its renderer and to the data source as its context.
        mPresenter = new RegistrationPresnsenterImpl(this,new RegistrationDatasurceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_registration;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.register_now_submit,R.id.tv_login_portal,R.id.tv_protocol})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_protocol:
                mPresenter.goToUserAgreement();
                break;
            case R.id.register_now_submit:
                // This handler checks nothing itself: empty strings, mismatched passwords and an
                // unticked agreement box are all passed on as they are.
                String account = mEtAccount.getText().toString();
                String invitationCode = mEtInvitationCode.getText().toString();
                String password = mEtPassword.getText().toString();
                String confirmPassword = mEtConfirmPassword.getText().toString();
                boolean isAgree = mChkIsAgree.isChecked();
                mPresenter.doRegistration(account,invitationCode,password,confirmPassword,isAgree);
                break;
            case R.id.tv_login_portal:
                mPresenter.goToLogin();
                break;
        }
    }

    @Override
    public void goToLogin() {
        // Closes this screen instead of starting a login screen, so the user returns to whichever
        // screen is below it in the back stack.
        finish();
    }

    @Override
    public void goToUserAgreement() {
        WebViewActivity.launch(this,"用户协议","https://bbs.app.example:8443/ctmsH5/homePage/service_agreement_map.html");
    }

    @Override
    public void updateRegistrationBtnState(boolean isCanSubmit) {
        // When submission is not allowed, the button stops taking clicks and stays drawn as
        // pressed; passing true reverses both.
        mTvRegister.setClickable(isCanSubmit);
        mTvRegister.setPressed(!isCanSubmit);
    }

}
