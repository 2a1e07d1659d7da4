/*
 * Presenter for a password change. It builds its own data source, passing itself and the lifecycle
 * provider, and sends the old and new passwords as one request model. Success calls modifySucceed
 * on the view, and HttpError forwards an error type and text to the view's toast.
 */
package com.ralmenix.mapper.mvp.presenter.personal;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.mvp.contract.personal.ModifyPsdContract;
import com.ralmenix.mapper.network.request.personal.ModifyPsdRequestModel;
import com.ralmenix.mapper.repository.datasource.personal.ModifyPsdDataSourceImpl;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ModifyPsdPresenterImpl implements ModifyPsdContract.Presenter {

    private ModifyPsdContract.DataSource dataSource;
    private ModifyPsdContract.ViewRenderer viewRenderer;

    public ModifyPsdPresenterImpl(ModifyPsdContract.ViewRenderer viewRenderer, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.dataSource = new ModifyPsdDataSourceImpl(this,lifecycleProvider);
        this.viewRenderer = viewRenderer;
    }


    @Override
    public void motifyPsd(String oldpassword, String newpassword) {
        ModifyPsdRequestModel model = new ModifyPsdRequestModel(oldpassword,newpassword);
        // The callback overrides only onSuccess, so failures fall to the library's default
        // handling. The data source can also report through HttpError, since it holds this
        // presenter.
        dataSource.motifyPsd(model, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                viewRenderer.modifySucceed();
            }
        });
    }

    @Override
    public void HttpError(int errortype, String errStr) {

        viewRenderer.showToast(errortype,errStr);
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }
}
