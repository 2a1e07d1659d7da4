/*
 * Sends a password-change request signed with the current UserManager token and reduces the server
 * reply to its result string for the subscriber. Errors are reported on two paths. The presenter
 * gets them first through doOnError, and the subscriber gets them after the common composer has
 * run.
 */
package com.ralmenix.mapper.repository.datasource.personal;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.personal.ModifyPsdContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.PersonalApiService;
import com.ralmenix.mapper.network.request.personal.ModifyPsdRequestModel;
import com.ralmenix.mapper.repository.model.personal.ModifyPsdRsp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * (ModifyPsdDataSource) 数据层操作的实现
 */
public class ModifyPsdDataSourceImpl extends BaseDataSourceImpl implements ModifyPsdContract.DataSource {

    /**
     * 修改成功
     */
    public static final int TYPE_MODIFY_SUCCEED = 0;

    /**
     * 原始密码错误
     */
    public static final int TYPE_ORIGINAL_FAIL = 1;

    private PersonalApiService mPersonalApiService;

    private ModifyPsdContract.Presenter presenter;

    public ModifyPsdDataSourceImpl(ModifyPsdContract.Presenter presenter, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.presenter = presenter;
        mPersonalApiService = RetrofitManager.getInstance().getPersonalApiService();
    }


    @Override
    public void motifyPsd(ModifyPsdRequestModel modifyPsdRequestModel, HttpResultSubscriber<String> subscriber) {
        mPersonalApiService.modifyPsd(RequestModel.create(modifyPsdRequestModel, UserManager.getInstance().getToken()))
                .map(new Function<ModifyPsdRsp, String>() {
                    @Override
                    public String apply(ModifyPsdRsp modifyPsdRsp) throws Exception {
                        return modifyPsdRsp.getResult();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        presenter.HttpError(0, throwable.getMessage());
                    }
                })
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
    }

    @Override
    public void unSubscribeSubjects() {

    }
}
