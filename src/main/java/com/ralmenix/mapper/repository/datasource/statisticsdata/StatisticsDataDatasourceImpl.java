/*
 * Fetches coverage statistics for one administrative area from the statistics API. The service is
 * taken from RetrofitManager once, at construction. Each call builds a StatisticsDataModel from
 * the user's auth value, the area code and the level. It wraps that model with the current token,
 * runs it through the base class's common composer, and subscribes the caller's subscriber.
 */
package com.ralmenix.mapper.repository.datasource.statisticsdata;

import android.text.TextUtils;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.statisticsdata.StatisticsDataContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.StatisticsDataApiService;
import com.ralmenix.mapper.network.request.statisticsdata.StatisticsDataModel;
import com.ralmenix.mapper.repository.model.statisticsdata.StatisticsDataRsp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class StatisticsDataDatasourceImpl extends BaseDataSourceImpl implements StatisticsDataContract.DataSource {
    private StatisticsDataApiService apiService;

    public StatisticsDataDatasourceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        apiService = RetrofitManager.getInstance().getStatisticsDataApiService();
    }

    /**
     * authVal is never null in the request: a null or empty value from UserManager is sent as "".
     * The code and level pass through unchecked.
     */
    @Override
    public void getCoverPCCAList(String adCode, String level, HttpResultSubscriber<StatisticsDataRsp> subscriber) {
        String authVal = TextUtils.isEmpty(UserManager.getInstance().getAuthVal()) ? "" : UserManager.getInstance().getAuthVal();
        // The constructor order is auth value, code, level. Swapping code and level would still
        // compile because both are strings.
        StatisticsDataModel statisticsDataModel = new StatisticsDataModel(authVal, adCode, level);
        apiService.getCoverPCCAList(RequestModel.create(statisticsDataModel, UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
    }
}
