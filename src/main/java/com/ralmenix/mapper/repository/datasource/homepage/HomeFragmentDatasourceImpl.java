/*
 * Requests home page statistics from the server for the current user and hands the response to the
 * caller's subscriber. The request carries the user's auth value and token, and it passes through
 * the base class's common composer before subscription.
 */
package com.ralmenix.mapper.repository.datasource.homepage;

import android.text.TextUtils;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.homepage.HomeFragmentContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.HomeFragmentApiService;
import com.ralmenix.mapper.network.request.main.HomePageStatisticsModel;
import com.ralmenix.mapper.repository.model.homepage.HomePageStatisticsRsp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class HomeFragmentDatasourceImpl extends BaseDataSourceImpl implements HomeFragmentContract.DataSource {

    private HomeFragmentApiService apiService;

    public HomeFragmentDatasourceImpl(LifecycleProvider<ActivityEvent> lifecycle) {
        super(lifecycle);
        apiService = RetrofitManager.getInstance().getHomeFragmentApiService();
    }

    @Override
    public void getStatistics(HttpResultSubscriber<HomePageStatisticsRsp> observer) {
        // A null or empty auth value is sent as an empty string, so the request model never
        // receives null here.
        String authVal = TextUtils.isEmpty(UserManager.getInstance().getAuthVal()) ? "" : UserManager.getInstance().getAuthVal();
        HomePageStatisticsModel model = new HomePageStatisticsModel(authVal);
        RequestModel<HomePageStatisticsModel> requestModel = RequestModel.create(model, UserManager.getInstance().getToken());

        // Nothing is mapped, so the subscriber receives the raw statistics response after the
        // shared composer.
        apiService.getHomePageStatistics(requestModel).compose(getCommonApiComposer()).subscribe(observer);
    }
}
