/*
 * Splash screen that gates startup on runtime permissions, then loads the server version config,
 * then decides where to go. With permissions granted, the config load runs and its success calls
 * checkLogin. That either logs in again with the locally stored account after one second and opens
 * the home page, or opens the login page after two seconds. A denied permission shows a dialog
 * offering the settings page or closing the app; a config failure only shows a toast and leaves
 * the user here.
 */
package com.ralmenix.mapper;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.RxSchedulerHelper;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.almin.horimvplibrary.ui.LifecycleActivity;
import com.ralmenix.mapper.manager.ServerVersionManager;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.request.LoginRequestModel;
import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.helper.SelectInfoDBHelper;
import com.ralmenix.mapper.repository.helper.UserDbHelper;
import com.ralmenix.mapper.repository.model.User;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;
import com.ralmenix.mapper.ui.login.LoginActivity;
import com.ralmenix.mapper.utils.PermissionUtil;
import com.ralmenix.mapper.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class MainActivity extends LifecycleActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Runs each time the activity becomes visible, so returning from the settings page checks
     * permissions again and, if they are now granted, loads the config again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        PermissionUtil permissionUtil = new PermissionUtil();
        boolean isGranted = permissionUtil.checkPermissiom(this);
        if (isGranted){
            getConfig();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for PermissionUtil.REQUEST_CODE are handled. A single denial shows the
        // dialog and returns, so getConfig runs only when no entry is denied; an empty
        // grantResults array skips the loop and goes straight to getConfig.
        switch (requestCode){
            case PermissionUtil.REQUEST_CODE:
                for (int i=0;i<grantResults.length;i++){
                    if(grantResults[i]==PackageManager.PERMISSION_DENIED){
                        showPermissionDialog();
                        return;
                    }
                }
                getConfig();
                break;
            default:
                break;
        }
    }

    /**
     * Passes this activity's common API transformer through the callback for the manager to use.
     * Success continues to checkLogin; failure shows a toast asking the user to reopen the app and
     * goes no further.
     */
    private void getConfig() {
        ServerVersionManager.getInstance().loadCurrentVersionConfig(new ServerVersionManager.VersionSwitcherCallback() {
            @Override
            public ObservableTransformer getCommonApiComposer() {
                return MainActivity.this.getCommonApiComposer();
            }

            @Override
            public void onSuccess() {
                checkLogin();
            }

            @Override
            public void onFailed() {
                ToastUtils.shortToast(MainActivity.this, "服务器配置获取失败，请重新打开app");
            }
        });
    }

    /**
     * The negative button opens the app's own settings page so permissions can be granted by hand;
     * the positive button closes this activity, which ends startup.
     */
    private void showPermissionDialog(){
        new AlertDialog.Builder(this)
                .setMessage("APP缺少部分权限将无法正常工作，是否手动打开？")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtil.toSelfSetting(MainActivity.this);
                        dialog.dismiss();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivity.this.finish();
            }
        }).create().show();
    }

    /**
     * Auto-login needs both a non-empty last account and a matching stored user; otherwise the
     * login-page path is taken. Both paths wait on a timer first, one second before logging in or
     * two seconds before the login page, so the splash stays on screen.
     */
    private void checkLogin() {
        //启动页一定时间后，进行自动登录的判断
        String lastUserAccount = LastLoginInfoDBHelper.queryLastUserAccount();
        // Queried before the emptiness check, so it runs even when there is no last account.
        final User lastUser = UserDbHelper.queryUser(lastUserAccount);
        if (!TextUtils.isEmpty(lastUserAccount) && lastUser != null) {
            //存在本地账户，执行自动登录
            Observable.timer(1, TimeUnit.SECONDS)
                    .compose(RxSchedulerHelper.all_main())
                    .subscribe(new HttpResultSubscriber<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            //自动执行后台登录
                            LoginRequestModel loginRequestModel =
                                    new LoginRequestModel(lastUser.getUserAccount(), lastUser.getPassword());
                            // Sends the stored account and password to the login API.
                            RetrofitManager.getInstance().getLoginApiService()
                                    .doLogin(RequestModel.create(loginRequestModel))
                                    .compose(RxSchedulerHelper.io_main())
                                    .subscribe(new HttpResultSubscriber<User>() {
                                        @Override
                                        public void onSuccess(User user) {
                                            // Copies the account and password from the stored
                                            // record onto the returned user before saving, so the
                                            // next auto-login can read them back through
                                            // UserDbHelper.
                                            user.setUserAccount(lastUser.getUserAccount());
                                            user.setPassword(lastUser.getPassword());
                                            //保存登录信息
                                            UserDbHelper.saveUser(user);
                                            UserManager.getInstance().updateUser(user);
                                            //切换账号，置空图片和模块选择
                                            SelectInfoDBHelper.changeSelectInfoByUserAccount();
                                            HomePageActivity.start(MainActivity.this);
                                        }

                                        @Override
                                        protected void onError(RetrofitException e) {
                                            // On failure the stored user is kept. The user is sent
                                            // to the login page and the splash is finished, so
                                            // Back does not return to it.
                                            super.onError(e);
                                            //登录失败时，跳转到登录页
                                            LoginActivity.start(MainActivity.this);
                                            MainActivity.this.finish();
                                        }
                                    });
                        }
                    });
        } else {
            //无本地账号，跳转到登录页
            Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxSchedulerHelper.all_main())
                    .subscribe(new HttpResultSubscriber<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            LoginActivity.start(MainActivity.this);
                            MainActivity.this.finish();
                        }
                    });
        }
    }
}
