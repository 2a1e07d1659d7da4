/*
 * Declares the contract for releasing a requirement form of eight string fields, from contact name
 * through other needs. The presenter takes the fields alone, and the data source takes the same
 * eight in the same order plus an HttpResultSubscriber typed to ModelRsp.
 */
package com.ralmenix.mapper.mvp.contract.releaseRequirements;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.repository.model.ModelRsp;

public interface ReleaseRequirementsContract extends AbstractContract {

    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void onSuccessReleaseRequirements();

        void updateReleaseRequirementsBtnState(boolean enable);
    }

    interface Presenter extends AbstractContract.Presenter {
        /**
         * Every value, including the dates and the budget, is a String, so any parsing is left to
         * the implementation.
         */
        void doReleaseRequirements(String contactName, String contactPhone, String putInStartDate, String putInEndDate, String budget, String targetCity, String belongTrade, String otherNeeds);
    }

    interface DataSource extends AbstractContract.DataSource {
        void doReleaseRequirements(String contactName, String contactPhone, String putInStartDate, String putInEndDate, String budget, String targetCity, String belongTrade, String otherNeeds, HttpResultSubscriber<ModelRsp> subscriber);
    }
}
