/*
 * Runs the profile screen. initData asks the presenter for the logged-in user's details, and the
 * presenter answers through refreshPersonalInfo and refreshPersonalSex. It also starts a
 * CacheCleaner size calculation, and the cleaner's state callback updates the size label and the
 * toasts. onViewClicked handles the cache-clear and logout taps. A confirmed logout clears the
 * stored user and the last login info, opens LoginActivity and finishes this screen.
 */
package com.ralmenix.mapper.ui.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.personal.PersonalContract;
import com.ralmenix.mapper.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralmenix.mapper.repository.datasource.personal.PersonDataSourceImpl;
import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.model.User;
import com.ralmenix.mapper.repository.model.personal.PersonalInfoRsp;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.login.LoginActivity;
import com.ralmenix.mapper.utils.CacheCleaner;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.ToastUtils;
import com.ralmenix.mapper.widiget.dialog.LogoutDialog;

public class PersonalActivity extends AbstractHoriActivity implements PersonalContract.ViewRenderer {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_sex)
    TextView mTvUserSex;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;

    private PersonalContract.Presenter mPresenter;
    private CacheCleaner mCleaner;
    private LogoutDialog mLogoutDialog;
    /**
     * Stays true during the first size calculation so that reaching IDEL then does not show
     * "cleared". The first clear tap sets it to false and nothing resets it.
     */
    private boolean isInitCache = true;

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        User user = UserManager.getInstance().getUser();
        // With no user, no request is sent, so name, sex and phone keep their layout text.
        if (user != null) {
            mPresenter.getPersonalInfo(user.getUserAccount());
        }
        // 初始化缓存计算
        mCleaner = new CacheCleaner();
        mCleaner.setCacheEventCallback(new CacheCleaner.ICacheEvent() {
            @Override
            public void onChange(CacheCleaner cleaner, CacheCleaner.State newState) {
                // IDEL is reached both after the first calculation and after each clean. The label
                // is refreshed both times, and isInitCache decides whether a toast appears.
                if (newState == CacheCleaner.State.IDEL) {
                    mTvCacheSize.setText(cleaner.getCacheSize());
                    if (!isInitCache) {
                        ToastUtils.toastCenter(PersonalActivity.this, "缓存已清理");
                    }
                } else if (newState == CacheCleaner.State.CLEANING) {
                    ToastUtils.toastCenter(PersonalActivity.this, "正在清理缓存");
                }
            }
        });
        mCleaner.calc();
    }

    @Override
    public String getPageTitle() {
        return "我的";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        mPresenter = new PersonalPresenterImpl(this, new PersonDataSourceImpl(this));
        return mPresenter;
    }

    private void showLogoutDialog() {
        // The dialog is created lazily and reused. It is set to null after a confirmed logout, so
        // the next call would build a fresh one.
        if (mLogoutDialog == null) {
            mLogoutDialog = new LogoutDialog(this);
            mLogoutDialog.setDialogListener(new LogoutDialog.LogoutDialogListener() {
                @Override
                public void logoutConfirm() {
                    // Runs in order: clear the user, clear the last login info, open login, close
                    // the dialog, then finish this activity.
                    UserManager.getInstance().updateUser(null);
                    LastLoginInfoDBHelper.cleanLastLoginInfo();
                    LoginActivity.start(PersonalActivity.this);
                    mLogoutDialog.dismiss();
                    mLogoutDialog = null;
                    finish();
                }
            });
        }
        mLogoutDialog.show();
    }

    @Override
    protected void onHoriDestroy() {
        super.onHoriDestroy();
        // Closes a dialog that is still showing so its window does not outlive the activity.
        if (mLogoutDialog != null) {
            mLogoutDialog.dismiss();
        }
    }

    @OnClick({R.id.rl_clear_cache, R.id.tv_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_cache:
                // Set before clean so that the IDEL callback which follows the clean shows the
                // "cleared" toast.
                isInitCache=false;
                mCleaner.clean();
                break;
            case R.id.tv_loginout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshPersonalInfo(PersonalInfoRsp infoRsp) {
        // Name and phone pass through StringUtils.isEmptyInit, while the sex string from
        // refreshPersonalSex is shown as given.
        mTvUserName.setText(StringUtils.isEmptyInit(infoRsp.getUserName()));
        mTvUserPhone.setText(StringUtils.isEmptyInit(infoRsp.getMobile()));
    }

    @Override
    public void refreshPersonalSex(String sex) {
        mTvUserSex.setText(sex);
    }
}
