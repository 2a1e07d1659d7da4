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
         * surePassword and isAgree stop here; the data source receives only newPassword, so
         * confirmation and agreement checks belong to the presenter side.
         */
        void doRegistration(String phone, String verifyCode, String newPassword, String surePassword, boolean isAgree);
    }

    interface DataSource extends AbstractContract.DataSource {

        void doRegistration(String phone, String verifyCode, String newPassword, HttpResultSubscriber<ModelRsp> subscriber);

    }
}
