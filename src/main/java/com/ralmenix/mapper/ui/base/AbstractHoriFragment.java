/*
 * Base fragment that inflates a subclass layout, binds its views, requires a presenter and then
 * runs subclass setup in a fixed order inside onCreateView. It also fills the library's view
 * renderer contract with a lazily created loading dialog, a ProgressSpinner wrapper and short
 * toasts, and leaves goBack and showSnackBar empty.
 */
package com.ralmenix.mapper.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.ui.LifecycleFragment;
import com.almin.horimvplibrary.widget.ProgressSpinner;
import com.ralmenix.mapper.widiget.dialog.LoadingDialog;

public abstract class AbstractHoriFragment extends LifecycleFragment implements AbstractContract.ViewRenderer {

    protected ProgressSpinner progressSpinner;

    private Context mContext;
    private View mContentView;
    private LoadingDialog mDialog;
    private AbstractContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view creation runs in this order: bind, capture the context, build the spinner, get
        // the presenter, then afterViewCreated, initViews and initData, so those hooks can rely on
        // bound views and a non-null presenter.
        mContentView = inflater.inflate(getContentLayoutRes(), container, false);
        Log.i("Fragment", "onCreateView============");
        ButterKnife.bind(this, mContentView);
        // Kept so showLoading and showToast use the context captured here.
        mContext = getContext();
        progressSpinner = createProgressSpinner();
        initPresenter();
        afterViewCreated();
        initViews();
        initData();
        return mContentView;
    }

    @CallSuper
    protected final void initPresenter() {
        mPresenter = providePresenter();
        //You must provide Presenter!
        if (mPresenter == null) {
            // If providePresenter returns null, view creation fails here before any setup hook
            // runs.
            throw new IllegalArgumentException("Presenter can not be null!");
        }
    }

    protected ProgressSpinner createProgressSpinner() {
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

    protected void afterViewCreated() {

    }

    protected void showLoading(String content) {
        showLoading(content, true);
    }

    protected boolean isLoadingShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * Unlike the activity version, this always updates the text and cancelable flag and calls
     * show, even when the dialog is already visible.
     */
    protected void showLoading(String content, boolean isCancelable) {
        if (mDialog == null) {
            mDialog = LoadingDialog.createDialog(mContext);
        }
        mDialog.setContent(content);
        mDialog.setCancelable(isCancelable);
        mDialog.show();
    }

    protected void dismissLoading() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                // Clearing the reference makes the next showLoading build a new dialog.
                mDialog = null;
            }
        }
    }

    @Override
    public void showSpinner() {
        // Skips the call while the spinner reports showing, so repeated showSpinner calls do not
        // reset the dialog text.
        if (progressSpinner != null && !progressSpinner.isShowing()) {
            progressSpinner.show();
        }
    }

    @Override
    public void hideSpinner() {
        if (progressSpinner != null) {
            progressSpinner.hide();
        }
    }

    @Override
    public void goBack() {

    }

    @Override
    public void showToast(String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackBar(String s) {

    }

    protected abstract AbstractContract.Presenter providePresenter();

    protected abstract int getContentLayoutRes();

    protected abstract void initViews();

    protected abstract void initData();

}
