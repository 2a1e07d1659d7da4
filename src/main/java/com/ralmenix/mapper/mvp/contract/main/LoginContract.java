/*
 * Declares the three roles of the login screen: a view renderer that navigates and shows login
 * results, a presenter that receives user actions, and a data source that saves the account and
 * performs the network login. Results come back asynchronously through an HttpResultSubscriber
 * typed to User.
 */
package com.ralmenix.mapper.mvp.contract.main;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.repository.model.User;

public interface LoginContract extends AbstractContract{

    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void goToRegistration();

        void goToUserAgreement();

        void loginError(String errorMsg);

        void refreshLoginState(User user);

        void updateLoginBtnState(boolean enable);
    }

    interface Presenter extends AbstractContract.Presenter {
        void goToRegistration();

        void goToUserAgreement();

        /**
         * isProtocolChecked stays at presenter level; the data source login takes only account and password.
         */
        void doLogin(String account, String password, boolean isProtocolChecked);
    }

    interface DataSource extends AbstractContract.DataSource {
        void saveUserAccount();

        /**
         * Returns nothing; the logged-in User arrives through the subscriber rather than as a
         * return value.
         */
        void doLogin(String account, String password, HttpResultSubscriber<User> subscriber);
    }
}
