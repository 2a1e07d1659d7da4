/*
 * Declares the registration screen contract: navigation to login or the user agreement, a button
 * enable toggle, and a presenter entry that collects the form. The data source sends account,
 * invitation code and password and reports back through an HttpResultSubscriber typed to ModelRsp.
 */
package com.ralmenix.mapper.mvp.contract.main;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.repository.model.ModelRsp;

public interface RegistrationContract extends AbstractContract{

    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void goToLogin();
        void goToUserAgreement();
        void updateRegistrationBtnState(boolean enable);
    }

    interface Presenter extends AbstractContract.Presenter {
        void goToUserAgreement();
        void goToLogin();
        /**
         * confirmPassword and isProtocolChecked stop here; the data source receives only password, so
         * confirmation and agreement checks belong to the presenter side.
         */
        void doRegistration(String account, String invitationCode, String password, String confirmPassword, boolean isProtocolChecked);
    }

    interface DataSource extends AbstractContract.DataSource {

        /**
         * Returns nothing; the server response arrives asynchronously through the subscriber.
         */
        void doRegistration(String account, String invitationCode, String password, HttpResultSubscriber<ModelRsp> subscriber);

    }
}
