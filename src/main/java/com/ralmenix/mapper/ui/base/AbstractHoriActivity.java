/*
 * Builds a shared screen frame for activities: onHoriCreate sets a fixed root layout, wires the
 * toolbar and status bar, then fills the content area from a layout resource or a fragment, and
 * binds views last. Subclasses change the frame through overridable hooks such as
 * getContentViewResource, getHoriContentFragment, getToolbarBackgroundRes, getMenuText and
 * handleMenuItem, not by overriding the final menu callbacks. One LoadingDialog is created lazily,
 * reused while it is shown and dropped when dismissed, and the base library reaches it through
 * getProgressSpinner. Permission results go to the most recently registered listener, and a press
 * outside a focused EditText hides the soft keyboard.
 */
package com.ralmenix.mapper.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.almin.horimvplibrary.widget.ProgressSpinner;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.utils.PermissionUtils;
import com.ralmenix.mapper.utils.toolbar.ImmersionBar;
import com.ralmenix.mapper.widiget.dialog.LoadingDialog;

public abstract class AbstractHoriActivity extends com.almin.horimvplibrary.ui.AbstractHoriActivity implements PermissionUtils.PermissionHandler {

    /**
     * Tag under which the content fragment is added, so it can later be found in the fragment
     * manager.
     */
    public static final String DEFAULT_FRAGMENT_TAG = "real_content";

    private Toolbar mToolbar;
    private View mTitleLine;
    private LoadingDialog mDialog;
    private ImmersionBar mImmersionBar;
    private Unbinder mBind;
    /**
     * Holds only the listener from the latest handlePermission call; onRequestPermissionsResult
     * passes it to PermissionUtils.
     */
    private PermissionUtils.PermisssionListener listener;

    @Override
    @CallSuper
    public void onHoriCreate(@Nullable Bundle savedInstanceState) {
        super.onHoriCreate(savedInstanceState);
        // The root layout must be set before initToolbarContainer, because that method looks up
        // the toolbar, title and divider views inside it.
        setContentView(getRootContentViewResource());
        initToolbarContainer();

        // A positive layout id wins. A fragment is used only when getContentViewResource returns
        // zero or less, and if that fragment is also null the content area stays empty.
        if (getContentViewResource() > 0) {
            ViewGroup container = findViewById(R.id.fl_content_root);
            getLayoutInflater().inflate(getContentViewResource(), container, true);
        } else {
            Fragment fragment = getHoriContentFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_content_root, fragment, DEFAULT_FRAGMENT_TAG)
                        .commit();
            }
        }
        // Binding runs after the content layout is inflated so views from the subclass layout are
        // found. A fragment added with commit attaches later, so its views are not part of this
        // binding.
        mBind = ButterKnife.bind(this);
    }

    /**
     * 初始化通用Toolbar
     * 子类可以重写设置背景颜色
     */
    private void initToolbarContainer() {
        ImageView ivLeftNav = findViewById(R.id.iv_left_nav);
        // The left navigation icon sends its clicks to onLeftNavClick, so subclasses change back
        // behaviour there rather than replacing this listener.
        ivLeftNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftNavClick();
            }
        });
        ivLeftNav.setImageResource(getLeftNavIconRes());

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getPageTitle());
        mToolbar = findViewById(R.id.toolbar);
        mTitleLine = findViewById(R.id.v_title_line);
        // The default of 0 keeps the background from the root layout; only positive values are
        // applied.
        if (getToolbarBackgroundRes() > 0) {
            mToolbar.setBackgroundResource(getToolbarBackgroundRes());
        }
        // Same rule for the divider: the default 0 leaves its layout colour in place.
        if (getTitleLineColor() > 0) {
            mTitleLine.setBackgroundColor(getTitleLineColor());
        }
        setSupportActionBar(mToolbar);
        // The framework title is hidden because the page title is shown in tv_title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Status bar styling is applied only on Lollipop and later. Below that mImmersionBar stays
        // null, which onHoriDestroy checks before destroying it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mImmersionBar = ImmersionBar.with(this);
            if (isTitleBarEnabled()) {
                mImmersionBar.titleBar(mToolbar);
            }
            // The default here is a colour resource id, so this branch runs unless a subclass
            // returns -1 from getHoriStatusbarColor.
            if (getHoriStatusbarColor() != -1) {
                mImmersionBar.statusBarColor(getHoriStatusbarColor());
                mImmersionBar.statusBarDarkFont(isStatusBarDarkFont(), 0.2f);
            }
            mImmersionBar.init();
        }
    }

    /**
     * Returning false skips applying titleBar to the toolbar while keeping the rest of the status
     * bar styling.
     */
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected ProgressSpinner getProgressSpinner() {
        // Adapts the loading dialog to the library's ProgressSpinner, so the base library's show
        // and hide calls reach showLoading with a fixed default text and dismissLoading.
        return new ProgressSpinner() {
            @Override
            public void show() {
                showLoading("加载中");
            }

            @Override
            public void hide() {
                dismissLoading();
            }

            @Override
            public boolean isShowing() {
                return isLoadingShowing();
            }
        };
    }

    protected void showLoading(String content) {
        showLoading(content, true);
    }

    /**
     * Reports false when no dialog exists, which is also the state after dismissLoading.
     */
    protected boolean isLoadingShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * While the dialog is already showing, nothing changes: showLoading("A") followed by
     * showLoading("B") keeps "A" on screen along with the first cancelable setting.
     */
    protected void showLoading(String content, boolean isCancelable) {
        if (mDialog == null) {
            mDialog = LoadingDialog.createDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.setContent(content);
            mDialog.setCancelable(isCancelable);
            mDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Dropping the reference makes the next showLoading create a fresh dialog. A dialog
            // that exists but is hidden is kept.
            mDialog = null;
        }
    }

    @Override
    @CallSuper
    protected void onHoriDestroy() {
        super.onHoriDestroy();
        // Releases the view references bound at the end of onHoriCreate.
        mBind.unbind();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Final, so every subclass goes through getHoriMenuLayout. A positive menu id is inflated and
     * reported as handled; otherwise the framework default result is returned.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        int layout = getHoriMenuLayout();
        boolean handled = false;
        if (layout > 0) {
            getMenuInflater().inflate(layout, menu);
            handled = true;
        } else {
            handled = super.onCreateOptionsMenu(menu);
        }
        return handled;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only a menu that contains hori_menu_just_text gets its title refreshed from getMenuText,
        // and with the default empty string that item shows no text.
        MenuItem menuItem = menu.findItem(R.id.hori_menu_just_text);
        if (menuItem != null) {
            menuItem.setTitle(getMenuText());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Final and always returns true, so every selected item, including the toolbar home item,
     * counts as consumed; subclasses react in handleMenuItem.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            handleMenuItem(item);
        }
        return true;
    }

    @Override
    protected int getHoriMenuLayout() {
        return R.menu.hori_menu_just_text;
    }

    protected void handleMenuItem(MenuItem item) {

    }

    protected String getMenuText() {
        return "";
    }

    private int getRootContentViewResource() {
        return R.layout.activity_hori_mvp_back;
    }

    @Override
    protected int getHoriStatusbarColor() {
        return android.R.color.white;
    }

    protected boolean isStatusBarDarkFont() {
        return true;
    }

    protected void hideToolbarAndTitleLine() {
        mToolbar.setVisibility(View.GONE);
        mTitleLine.setVisibility(View.GONE);
    }

    protected void hideTitleLine() {
        mTitleLine.setVisibility(View.GONE);
    }

    public Fragment getHoriContentFragment() {
        return null;
    }

    /**
     * 子类修改自定的Toolbar背景色
     */
    protected int getToolbarBackgroundRes() {
        return 0;
    }

    /**
     * 子类修改Toolbar的底部分割线颜色
     */
    protected int getTitleLineColor() {
        return 0;
    }

    @Override
    protected int getLeftNavIconRes() {
        return R.drawable.icon_back;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    @Override
    public void handlePermission(PermissionUtils.PermisssionListener listener) {
        // Any earlier listener is replaced, so results that arrive afterwards go to the new one.
        if (this.listener != null) {
            this.listener = null;
        }
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so a drag that starts inside the field and ends
        // outside it does not hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 点击位置不在当前获得焦点的EditText内时，清除焦点并返回true
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token skips the call to the input method service.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
