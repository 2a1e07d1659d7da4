/*
 * Runs the profile tab, which shows the account name, app version and cache size and handles cache
 * clearing, logout and navigation to the download, password and privacy screens. initViews reads
 * the version from the package manager. initData requests personal info for the logged-in user and
 * starts a CacheCleaner whose callback keeps the cache-size text current. isInitCache is shared
 * between the click handler and that callback, so the first size calculation shows no "cleared"
 * toast but a clean the user started does. Logout clears the stored user and last-login info
 * before restarting at the login screen.
 */
package com.ralmenix.mapper.ui.homepage.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.ralmenix.mapper.ui.base.AbstractHoriFragment;
import com.ralmenix.mapper.ui.login.LoginActivity;
import com.ralmenix.mapper.ui.personal.Download.DownloadActivity;
import com.ralmenix.mapper.ui.personal.ModifyPsdActivity;
import com.ralmenix.mapper.ui.personal.WebViewActivity;
import com.ralmenix.mapper.utils.CacheCleaner;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.ToastUtils;
import com.ralmenix.mapper.widiget.dialog.LogoutDialog;

public class PersonalFragment extends AbstractHoriFragment implements PersonalContract.ViewRenderer {
    @BindView(R.id.tv_user_account)
    TextView tv_UserAccount;   //用户名称
    // 退出登录对话框
    private LogoutDialog mLogoutDialog;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_version_code)
    TextView tv_version;
    // 缓存清理器
    private CacheCleaner mCleaner;
    // 是否首次显示缓存
    private boolean isInitCache = true;

    private PersonalContract.Presenter mPresenter;

    @Override
    protected AbstractContract.Presenter providePresenter() {

        mPresenter = new PersonalPresenterImpl(this, new PersonDataSourceImpl(this));

        return mPresenter;

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initViews() {
        try{
            // The broad catch covers NameNotFoundException from getPackageInfo as well as a null
            // context when the fragment is detached; on failure the version text keeps its layout
            // value.
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            String version = packageInfo.versionName;
            tv_version.setText(version);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        // With no logged-in user the request is skipped, and the account name keeps its layout
        // text until refreshPersonalInfo runs.
        User user = UserManager.getInstance().getUser();
        if (null!=user){
            mPresenter.getPersonalInfo(user.getUserAccount());
        }

        // A new cleaner is made on each initData call, and its callback captures this fragment's
        // views and isInitCache.
        mCleaner = new CacheCleaner();
        mCleaner.setCacheEventCallback(new CacheCleaner.ICacheEvent() {
            @Override
            public void onChange(CacheCleaner sender, CacheCleaner.State state) {
                // IDEL arrives after the initial calc as well as after a clean. isInitCache starts
                // true and only the clear-cache click sets it false, so the first size display
                // stays silent and every IDEL after a user clean shows the toast.
                if (state == CacheCleaner.State.IDEL) {
                    mTvCacheSize.setText(sender.getCacheSize());
                    if (!isInitCache){
                        ToastUtils.toastCenter(getContext(), "缓存已清理");
                    }

                }else if (state == CacheCleaner.State.CLEANING){
                    ToastUtils.toastCenter(getContext(), "正在清理缓存");
                }
            }
        });

        // The size text is not set here but inside the callback once the cleaner reports IDEL.
        mCleaner.calc();

    }


    @Override
    public void refreshPersonalInfo(PersonalInfoRsp info) {
        tv_UserAccount.setText(StringUtils.isEmptyInit(info.getUserName()));
    }

    @Override
    public void refreshPersonalSex(String sex) {

    }


    private void showLogoutDialog() {
        // The dialog is built lazily and reused across taps; a confirmed logout dismisses it and
        // sets the field to null, so a later call builds a fresh one.
        if (mLogoutDialog == null) {

            mLogoutDialog = new LogoutDialog(getContext());
            mLogoutDialog.setDialogListener(new LogoutDialog.LogoutDialogListener() {
                @Override
                public void logoutConfirm() {
                    // 取消对话框
                    mLogoutDialog.dismiss();
                    mLogoutDialog = null;
                    // 退出登录
                    UserManager.getInstance().updateUser(null);
                    LastLoginInfoDBHelper.cleanLastLoginInfo();
                    Intent exitLogin = new Intent(getContext(), LoginActivity.class);
                    // CLEAR_TASK (which works only with NEW_TASK) drops the current task's
                    // activities, so Back does not return here after logout.
                    exitLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(exitLogin);
                }
            });
        }
        mLogoutDialog.show();
    }

    @OnClick({R.id.rl_clear_cache, R.id.tv_loginout, R.id.download,R.id.modifypsw,R.id.protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_clear_cache:
                // The flag must drop before clean is called so that the IDEL that follows the
                // clean is treated as user-triggered and shows the toast.
                isInitCache = false;
                mCleaner.clean();
                break;

            case R.id.tv_loginout:
                showLogoutDialog();
                break;

            case R.id.download:
                DownloadActivity.launch(getContext(),null,null);
                break;

            case R.id.modifypsw:
                startActivity(new Intent(getContext(), ModifyPsdActivity.class));
                break;

            case R.id.protocol:
                // The privacy page address is fixed here and passed with a title to
                // WebViewActivity.
                String url = "https://portal.example:8443/ctmsH5/homePage/privacy_map.html";
                WebViewActivity.launch(getContext(),"服务隐私协议",url);
                break;

            default:
                break;

        }
    }

}
