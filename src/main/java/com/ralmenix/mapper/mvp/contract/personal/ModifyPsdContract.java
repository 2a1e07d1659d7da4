/*
 * Declares the password change contract: the presenter takes old and new password strings, and the
 * data source sends them wrapped in a ModifyPsdRequestModel and answers through an
 * HttpResultSubscriber typed to String.
 */
package com.ralmenix.mapper.mvp.contract.personal;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.network.request.personal.ModifyPsdRequestModel;

public interface ModifyPsdContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void showToast(int errorCode, String errorMsg);
        void modifySucceed();
    }

    interface Presenter extends AbstractContract.Presenter {
        /**
         * Takes the same code and message pair as the view's showToast.
         */
        void HttpError(int errorCode, String errorMsg);
        void motifyPsd(String oldPsd, String newPsd);
    }

    interface DataSource extends AbstractContract.DataSource {
        void motifyPsd(ModifyPsdRequestModel modifyPsdRequestModel, HttpResultSubscriber<String> httpResultSubscriber);
    }
}
