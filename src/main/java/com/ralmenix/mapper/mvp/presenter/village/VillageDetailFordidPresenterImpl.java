/*
 * Presenter for the village forbid setting: it turns the house and active level display text into
 * type codes through the data source, sends them in one edit request with the tent count and the
 * forbid text, and on success shows the new forbid text. A spinner is shown when the request
 * starts and hidden in both the success and error callbacks; start and detach do nothing.
 */
package com.ralmenix.mapper.mvp.presenter.village;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.village.VillageDetailForbidContract;
import com.ralmenix.mapper.network.request.village.EditVillageVelelRequestModel;
import com.ralmenix.mapper.utils.StringUtils;

public class VillageDetailFordidPresenterImpl implements VillageDetailForbidContract.Presenter {
    private VillageDetailForbidContract.ViewRenderer mViewRenderer;
    private VillageDetailForbidContract.DataSource mDataSource;

    public VillageDetailFordidPresenterImpl(VillageDetailForbidContract.ViewRenderer mViewRenderer, VillageDetailForbidContract.DataSource mDataSource) {
        this.mViewRenderer = mViewRenderer;
        this.mDataSource = mDataSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void updateVillageForbidStr(String organizationSeq, String houseLevelContent, String activeLevelContent, String tentNum, final String forbidStr) {
        // When StringUtils.isStringEmpty reports the forbid text empty, no request is sent and the
        // spinner is never shown, so the view keeps its current value.
        if (StringUtils.isStringEmpty(forbidStr)) {
            return;
        }
        mViewRenderer.showSpinner();
        final String houseLevelType = mDataSource.getHouseLevelType(houseLevelContent);
        final String activeLevelType = mDataSource.getActiveLevelType(activeLevelContent);
        // The request carries every editable field, not only the forbid text, so the current level
        // contents and tent count must be passed in even when they are unchanged.
        EditVillageVelelRequestModel editVillageVelelRequestModel = new EditVillageVelelRequestModel(organizationSeq, houseLevelType, activeLevelType, tentNum, forbidStr);
        mDataSource.editVillageForbid(editVillageVelelRequestModel, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                mViewRenderer.hideSpinner();
                // forbidStr is final so the callback can show the submitted value; the server
                // reply s is not used.
                mViewRenderer.refreshVillageForbid(forbidStr);
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                // The superclass handler runs first, then the error message is shown before the
                // spinner is hidden.
                mViewRenderer.showToast(e.getMessage());
                mViewRenderer.hideSpinner();
            }
        });
    }
}
