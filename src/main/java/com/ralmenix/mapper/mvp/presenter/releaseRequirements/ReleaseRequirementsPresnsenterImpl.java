/*
 * Validates the requirement form and submits it through the data source, reporting each outcome as
 * a toast on the view renderer. doReleaseRequirements stops at the first failed check. Only after
 * every check passes does it show the spinner, disable the submit button and start the request;
 * the request's callback later restores both.
 */
package com.ralmenix.mapper.mvp.presenter.releaseRequirements;

import android.text.TextUtils;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.releaseRequirements.ReleaseRequirementsContract;
import com.ralmenix.mapper.repository.model.ModelRsp;
import com.ralmenix.mapper.utils.TimeUtils;

import java.text.ParseException;

public class ReleaseRequirementsPresnsenterImpl implements ReleaseRequirementsContract.Presenter {

    private ReleaseRequirementsContract.ViewRenderer mViewRenderer;
    private ReleaseRequirementsContract.DataSource mDataSource;

    public ReleaseRequirementsPresnsenterImpl(ReleaseRequirementsContract.ViewRenderer viewRenderer,
                                              ReleaseRequirementsContract.DataSource dataSource) {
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
    public void doReleaseRequirements(String contactStr, String phoneStr, String startTimeStr, String endTimeStr, String budgetStr, String targetCityStr, String industryStr, String remarkStr) {
        // Required fields are checked in this order, and only the first missing one is reported.
        // Times, industry and remark are optional.
        if (TextUtils.isEmpty(contactStr)) {
            mViewRenderer.showToast("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            mViewRenderer.showToast("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(budgetStr)) {
            mViewRenderer.showToast("请输入整体预算");
            return;
        }
        if (TextUtils.isEmpty(targetCityStr)) {
            mViewRenderer.showToast("请输入目标城市");
            return;
        }
        // The time order is checked only when both times are given; with one or neither,
        // submission goes ahead.
        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            try {
                // When compare returns false, the form is rejected with the end-time prompt. A
                // ParseException from times that can't be parsed aborts with a generic retry
                // prompt instead.
                boolean after = TimeUtils.compare(startTimeStr, endTimeStr);
                if (!after) {
                    mViewRenderer.showToast("结束时间不能小于或者等于开始时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                mViewRenderer.showToast("发布异常，请重试！！！");
                return;
            }
        }
        mViewRenderer.showSpinner();
        // The button stays disabled while the request is in flight, so the form can't be sent
        // again until onFinal runs.
        mViewRenderer.updateReleaseRequirementsBtnState(false);
        mDataSource.doReleaseRequirements(contactStr, phoneStr, startTimeStr, endTimeStr, budgetStr, targetCityStr, industryStr, remarkStr, new HttpResultSubscriber<ModelRsp>() {
            @Override
            public void onSuccess(ModelRsp response) {
                // A result of "0" counts as success and lets the view react to it; any other
                // result shows the server's reason text instead.
                if (response.getResult().equals("0")) {
                    mViewRenderer.showToast("发布成功！");
                    mViewRenderer.onSuccessReleaseRequirements();
                } else {
                    mViewRenderer.showToast(response.getReason());
                }
            }

            @Override
            protected void onError(RetrofitException error) {
                super.onError(error);
                mViewRenderer.showToast(error.getMessage());
            }

            // Spinner and button are restored here rather than in onSuccess and onError, so both
            // paths put the view back the same way.
            @Override
            public void onFinal() {
                super.onFinal();
                mViewRenderer.hideSpinner();
                mViewRenderer.updateReleaseRequirementsBtnState(true);
            }
        });
    }

}
