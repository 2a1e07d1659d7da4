/*
 * Presenter for personal info. getPersonalInfo shows a spinner and requests the info. On success
 * it pushes the response to the view, followed by the sex field converted to display text. The
 * spinner is hidden on both the success path and the error path.
 */
package com.ralmenix.mapper.mvp.presenter.personal;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.personal.PersonalContract;
import com.ralmenix.mapper.network.request.BaseRequestModel;
import com.ralmenix.mapper.repository.model.personal.PersonalInfoRsp;
import com.ralmenix.mapper.utils.StringUtils;

public class PersonalPresenterImpl implements PersonalContract.Presenter {

    private PersonalContract.ViewRenderer mViewRenderer;
    private PersonalContract.DataSource mDataSource;

    public PersonalPresenterImpl(PersonalContract.ViewRenderer viewRenderer, PersonalContract.DataSource dataSource) {
        mViewRenderer = viewRenderer;
        mDataSource = dataSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void getPersonalInfo(String userAccount) {
        mViewRenderer.showSpinner();

        // The userAccount argument is not sent; the request carries a freshly built
        // BaseRequestModel.
        mDataSource.getPersonalInfo(new BaseRequestModel(), new HttpResultSubscriber<PersonalInfoRsp>() {
            @Override
            public void onSuccess(PersonalInfoRsp personalInfoRsp) {
                mViewRenderer.refreshPersonalInfo(personalInfoRsp);
                convertPersonalInfo(personalInfoRsp.getSex());
                mViewRenderer.hideSpinner();
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.hideSpinner();
            }
        });
    }

    @Override
    public void convertPersonalInfo(String sex) {
        // An empty value shows 保密 (undisclosed) and "0" shows 男 (male). Any other value, for
        // example "1", shows 女 (female).
        String sexTxt =
                StringUtils.isStringEmpty(sex) ? "保密" :
                        "0".equals(sex) ? "男" : "女";
        mViewRenderer.refreshPersonalSex(sexTxt);
    }
}
