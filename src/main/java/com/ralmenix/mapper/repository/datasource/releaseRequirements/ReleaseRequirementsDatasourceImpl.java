/*
 * Submits a release-requirements form and delivers the server's ModelRsp to the caller's
 * subscriber. The eight string fields are packed into a ReleaseRequirementsModel in parameter
 * order and wrapped with the current UserManager token. The request then goes out through an API
 * service fetched once at construction and passes through the base class's common composer.
 */
package com.ralmenix.mapper.repository.datasource.releaseRequirements;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.releaseRequirements.ReleaseRequirementsContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.ReleaseRequirementsApiService;
import com.ralmenix.mapper.network.request.releaseRequirements.ReleaseRequirementsModel;
import com.ralmenix.mapper.repository.model.ModelRsp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * <p>
 * <b>(ReleaseRequirementsDatasourceImpl)</b>  发布需求页面数据层实现
 * </p>
 * <p> 具体功能:</p>
 * 一：实现发布需求页面的数据操作。
 * 二：简化"Contact"中的基本操作与Presentation层和Data层的方法交互：
 * 2.1、Persentation可以无需知道哪个Data层被调用
 * 2.2、Data层也可以不用知道哪个"Persentation"被调用
 * <p>
 * 使用方式：
 * 在"Persentation"层中作为参数传入，并引用其方法。
 */
public class ReleaseRequirementsDatasourceImpl extends BaseDataSourceImpl implements ReleaseRequirementsContract.DataSource {

    private ReleaseRequirementsApiService apiService;

    public ReleaseRequirementsDatasourceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        apiService = RetrofitManager.getInstance().getReleaseRequirementsApiService();
    }

    @Override
    public void doReleaseRequirements(String contactName, String contactPhone, String putInStartDate, String putInEndDate, String budget, String targetCity, String belongTrade, String otherNeeds, HttpResultSubscriber<ModelRsp> resultSubscriber) {
        // All fields are positional strings, so swapping two arguments, such as the start and end
        // dates, still compiles but sends the values in the wrong slots.
        ReleaseRequirementsModel releaseRequirementsModel = new ReleaseRequirementsModel(contactName, contactPhone, putInStartDate, putInEndDate, budget, targetCity, belongTrade, otherNeeds);
        // The token is read on each call, so it reflects the current login rather than the one at
        // construction.
        RequestModel requestModel = RequestModel.create(releaseRequirementsModel,UserManager.getInstance().getToken());
        apiService.doReleaseRequirements(requestModel)
                .compose(getCommonApiComposer())
                .subscribe(resultSubscriber);
    }
}
