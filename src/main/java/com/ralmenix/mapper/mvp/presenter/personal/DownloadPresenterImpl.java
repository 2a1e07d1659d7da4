/*
 * Presenter that binds to DownloadService and relays between it and a download list view. start
 * begins the bind. When the connection comes up, the service reference is stored and this
 * presenter is registered with it. The view then receives the service's list, and the service can
 * push row updates through refreshPosition. List reads, new downloads and retries go straight to
 * the service, so they need the connection to exist first. stopAllDownload unregisters the
 * presenter and unbinds.
 */
package com.ralmenix.mapper.mvp.presenter.personal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralmenix.mapper.mvp.contract.personal.DownloadContract;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;
import com.ralmenix.mapper.ui.personal.Download.DownloadService;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Vector;

public class DownloadPresenterImpl implements DownloadContract.Presenter {

    private DownloadContract.ViewRenderer viewRenderer;
    private Context context;
    /**
     * Kept so that stopAllDownload can unbind the same connection that start bound.
     */
    private ServiceConnection conn ;
    private DownloadService mDownloadService;
    public DownloadPresenterImpl(Context context, DownloadContract.ViewRenderer viewRenderer, LifecycleProvider<ActivityEvent> activity) {
        this.context = context;
        this.viewRenderer = viewRenderer;
    }

    private void initConnect(Context context){
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                //服务通信
                DownloadService.DownloadBinder downloadBinder=(DownloadService.DownloadBinder)binder;
                mDownloadService = downloadBinder.getService();

                mDownloadService.setPresenter(DownloadPresenterImpl.this);

                viewRenderer.setDownloadList(mDownloadService.getDownloadList());
            }

            //Service断开连接时回调该方法
            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent(context, DownloadService.class);
        // The presenter's class name is set as the intent's type, so the service can see it on the
        // intent it is bound with.
        intent.setType(DownloadPresenterImpl.class.getName());
        // BIND_AUTO_CREATE creates the service if it is not running. Binding completes
        // asynchronously and reports back through onServiceConnected.
        context.bindService(intent,conn,Context.BIND_AUTO_CREATE);


    }

    @Override
    public void start() {
        initConnect(context);
    }

    @Override
    public void detach() {

    }

    @Override
    public Vector<DownloadDbBean> getDownloadList() {
        return mDownloadService.getDownloadList();
    }

    @Override
    public void addNewOne(String downloadUrl, String size) {
        mDownloadService.addNewOne(downloadUrl,size);
    }

    @Override
    public void refreshList() {

    }

    @Override
    public void refreshPosition(int position, DownloadDbBean bean) {
        viewRenderer.refreshPosition(position,bean);
    }

    @Override
    public void reTry(int position, DownloadDbBean bean) {
        mDownloadService.clickToDownload(position, bean);
    }

    @Override
    public void stopAllDownload() {
        // The presenter reference held by the service is cleared before unbinding. The null checks
        // let this run even if start was never called or the connection has not come up yet.
        if(mDownloadService!=null) {
            mDownloadService.setPresenter(null);
        }
        if(conn!=null) {
            context.unbindService(conn);
        }
    }
}
