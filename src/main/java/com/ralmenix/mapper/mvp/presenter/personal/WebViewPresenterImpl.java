/*
 * Presenter whose start and detach hooks do nothing; it holds no state.
 */
package com.ralmenix.mapper.mvp.presenter.personal;

import com.almin.horimvplibrary.contract.AbstractContract;

public class WebViewPresenterImpl implements AbstractContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }
}
