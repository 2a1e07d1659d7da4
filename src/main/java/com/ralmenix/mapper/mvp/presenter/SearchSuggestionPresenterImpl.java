/*
 * Placeholder presenter for search suggestions whose start and detach hooks do nothing.
 */
package com.ralmenix.mapper.mvp.presenter;

import com.almin.horimvplibrary.contract.AbstractContract;

public class SearchSuggestionPresenterImpl implements AbstractContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }
}
