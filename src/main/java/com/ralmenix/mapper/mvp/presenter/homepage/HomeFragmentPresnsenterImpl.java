/*
 * Presenter for a home screen that loads four statistics counts asynchronously and passes them to
 * the view. It also forwards two navigation requests straight to the view. The spinner shown when
 * a request starts is hidden on both the success and error paths. The presenter keeps no state
 * beyond its view renderer and data source, and start and detach do nothing.
 */
package com.ralmenix.mapper.mvp.presenter.homepage;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.homepage.HomeFragmentContract;
import com.ralmenix.mapper.repository.model.homepage.HomePageStatisticsRsp;

public class HomeFragmentPresnsenterImpl implements HomeFragmentContract.Presenter {

    private HomeFragmentContract.ViewRenderer mViewRenderer;

    private HomeFragmentContract.DataSource mDataSource;


    public HomeFragmentPresnsenterImpl(HomeFragmentContract.ViewRenderer viewRenderer,HomeFragmentContract.DataSource dataSource){
        this.mViewRenderer = viewRenderer;
        this.mDataSource = dataSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void getStatistics() {
        mViewRenderer.showSpinner();
        mDataSource.getStatistics(new HttpResultSubscriber<HomePageStatisticsRsp>() {
            @Override
            public void onSuccess(HomePageStatisticsRsp homePageStatisticsRsp) {
                // The argument order must match updateView's parameters: province, city,
                // community, then terminal count. The spinner is hidden only after the view has
                // the new values.
                mViewRenderer.updateView(homePageStatisticsRsp.getProCount(),
                        homePageStatisticsRsp.getCityCount(),
                        homePageStatisticsRsp.getCommunityCount(),
                        homePageStatisticsRsp.getTerminalCount());
                mViewRenderer.hideSpinner();
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                // On error the counts already on screen are left as they are.
                mViewRenderer.hideSpinner();
            }
        });
    }

    @Override
    public void goToReleaseRequirements() {
        // Navigation is left entirely to the view, and the presenter adds no checks.
        mViewRenderer.goToReleaseRequirements();
    }

    @Override
    public void goToDataStatistics() {
        mViewRenderer.goToDataStatistics();
    }

}
