/*
 * Declares the personal info screen contract: the data source fetches a PersonalInfoRsp for a
 * BaseRequestModel through an HttpResultSubscriber, and the view renderer shows either the whole
 * record or a sex string on its own.
 */
package com.ralmenix.mapper.mvp.contract.personal;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.network.request.BaseRequestModel;
import com.ralmenix.mapper.repository.model.personal.PersonalInfoRsp;

public interface PersonalContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void refreshPersonalInfo(PersonalInfoRsp personalInfo);

        void refreshPersonalSex(String sex);
    }

    interface Presenter extends AbstractContract.Presenter {

        /**
         * Takes a bare userAccount; the data source call needs a BaseRequestModel instead.
         */
        void getPersonalInfo(String userAccount);

        /**
         * Has no return value; the view's refreshPersonalSex is the matching entry that takes a
         * sex string.
         */
        void convertPersonalInfo(String sex);
    }

    interface DataSource extends AbstractContract.DataSource {

        void getPersonalInfo(BaseRequestModel baseRequestModel, HttpResultSubscriber<PersonalInfoRsp> subscriber);


    }
}
