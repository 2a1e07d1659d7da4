// Stand-in for the app maker's MVP library (not the real library): MVP screen base that drives the onHori* hooks.
package com.almin.horimvplibrary.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.widget.ProgressSpinner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AbstractHoriActivity extends LifecycleActivity implements AbstractContract.ViewRenderer {
    private final CompositeDisposable mSubjectDisposables = new CompositeDisposable();
    private AbstractContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHoriCreate(savedInstanceState);
        mPresenter = createPresenter();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onHoriStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onHoriResume();
    }

    @Override
    protected void onPause() {
        onHoriPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted first, so requests bound to it end while the views are still bound.
        super.onDestroy();
        mSubjectDisposables.dispose();
        onHoriDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    protected void onHoriCreate(@Nullable Bundle savedInstanceState) {
    }

    protected void onHoriStart() {
    }

    protected void onHoriResume() {
    }

    protected void onHoriPause() {
    }

    protected void onHoriDestroy() {
    }

    protected abstract AbstractContract.Presenter createPresenter();

    protected abstract int getContentViewResource();

    protected abstract void initView();

    protected abstract void initData();

    public abstract String getPageTitle();

    /** The spinner behind showSpinner/hideSpinner; none by default. */
    protected ProgressSpinner getProgressSpinner() {
        return null;
    }

    /** Options menu layout; 0 for none. */
    protected int getHoriMenuLayout() {
        return 0;
    }

    /** Status bar colour; -1 leaves it alone. */
    protected int getHoriStatusbarColor() {
        return -1;
    }

    protected int getLeftNavIconRes() {
        return 0;
    }

    protected void onLeftNavClick() {
        onBackPressed();
    }

    /** Keeps a subject subscription until this screen is destroyed. */
    protected void subscribeSubject(Disposable disposable) {
        mSubjectDisposables.add(disposable);
    }

    @Override
    public void showSpinner() {
        ProgressSpinner spinner = getProgressSpinner();
        if (spinner != null && !spinner.isShowing()) {
            spinner.show();
        }
    }

    @Override
    public void hideSpinner() {
        ProgressSpinner spinner = getProgressSpinner();
        if (spinner != null) {
            spinner.hide();
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackBar(String s) {
        showToast(s);
    }
}
