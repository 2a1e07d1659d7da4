/*
 * Holds the download records and runs the downloads. Each download is a DownloadThread kept in
 * mThreads, and each record is kept both in the database through DownloadDBHelper and in the
 * in-memory list lists. Clients bind to reach the service object, attach a presenter with
 * setPresenter, then call addNewOne, clickToDownload, getDownloadList and stopAllDownload. Threads
 * report back through refreshPosition, which finds the record's position in lists and forwards it
 * to the presenter. lists is guarded by a read/write lock: reloads and inserts take the write
 * lock, and position lookups take the read lock.
 */
package com.ralmenix.mapper.ui.personal.Download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.personal.DownloadContract;
import com.ralmenix.mapper.repository.helper.DownloadDBHelper;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DownloadService extends Service implements DownloadContract.DataSource {

    /**
     * Created on the first bind and reused for later binds.
     */
    private DownloadBinder mDownloadBinder;

    /**
     * getDownloadList returns this same Vector, so anyone holding it sees each reload replace its
     * contents.
     */
    private Vector<DownloadDbBean> lists = new Vector<>();
    private ReadWriteLock vectorLock = new ReentrantReadWriteLock();

    private DownloadContract.Presenter presenter;

    private SimpleDateFormat simpleDateFormat;

    /**
     * A copy-on-write list, so stopAllDownload loops over a snapshot and threads removed through
     * refreshPosition during that loop cause no ConcurrentModificationException.
     */
    private List<DownloadThread> mThreads = new CopyOnWriteArrayList<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if (null == mDownloadBinder) {
            mDownloadBinder = new DownloadBinder();
        }
        Log.e(DownloadService.class.getName(), "bind");
        return mDownloadBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means the system will not call onRebind when clients bind again.
        return false;
    }


    public class DownloadBinder extends Binder {

        /**
         * Gives a client in the same process direct access to this instance.
         */
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(DownloadService.class.getName(), "create");
        if (null == simpleDateFormat) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        }
        // Runs once per service creation, while mThreads is still empty and no thread from this
        // instance is running yet.
        DownloadDBHelper.changeDownload2Fail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAllDownload();
        Log.e(DownloadService.class.getName(), "destroy");
    }



    @Override
    public void addNewOne(String url, String size) {
        //从启动页面传过来的url
        DownloadDbBean downloadDbBean = new DownloadDbBean();
        downloadDbBean.setDownloadUrl(url);
        downloadDbBean.setSize(size);
        downloadDbBean.setDownloadData(simpleDateFormat.format(new Date()));
        downloadDbBean.setStatue(0);
        downloadDbBean.setUserName(UserManager.getInstance().getUserAccount());

        // The name is the last path segment, so "a/b/report.xls" gives report.xls. split drops
        // trailing empty strings, so a url made only of slashes gives an empty array, and the
        // timestamp plus ".xls" is used instead.
        String[] fileNamePaths = url.split("/");

        if (fileNamePaths.length > 0) {
            String fileName = fileNamePaths[fileNamePaths.length - 1];
            downloadDbBean.setName(fileName);
        } else {
            downloadDbBean.setName(simpleDateFormat.format(new Date()) + ".xls");
        }
        //存入数据库
        DownloadDBHelper.insert(downloadDbBean);

        // The database insert comes first, then the list insert under the write lock, and only
        // then is the thread started, so refreshPosition can find the record in lists.
        vectorLock.writeLock().lock();
        try {
            DownloadDBHelper.insertNewOn2List(downloadDbBean, lists);
        } finally {
            vectorLock.writeLock().unlock();
        }
        //下载
        DownloadThread thread = new DownloadThread(downloadDbBean, this);
        mThreads.add(thread);
        thread.start();
        Log.e(DownloadService.class.getName(), "开始下载新加的文件：" + downloadDbBean.getName());

    }

    @Override
    public Vector<DownloadDbBean> getDownloadList() {

        // A write lock, because the list is cleared and refilled in place; the return value is
        // computed before the finally block releases the lock.
        vectorLock.writeLock().lock();
        try {
            lists.clear();
            List<DownloadDbBean> downloadList = DownloadDBHelper.getDownloadList();
            if (downloadList != null && downloadList.size() > 0)
                lists.addAll(downloadList);

            return lists;
        } finally {
            vectorLock.writeLock().unlock();
        }
    }

    @Override
    public void clickToDownload(int position, DownloadDbBean item) {

        // Starts a new thread for an existing record without changing its status here; the record
        // keeps its place in lists.
        DownloadThread thread = new DownloadThread(item, this);
        mThreads.add(thread);
        thread.start();
        Log.e(DownloadService.class.getName(), "点击重试下载文件：" + item.getName());
    }

    @Override
    public void refreshPosition(DownloadDbBean downloadDbBean,DownloadThread thread) {

        // Only reads lists, so several updates can look up positions at the same time; indexOf
        // gives -1 when the record is not in lists.
        vectorLock.readLock().lock();
        try {
            int position = lists.indexOf(downloadDbBean);
            Log.e(DownloadService.class.getName(), "下载:" + downloadDbBean.getName() + "===状态："
                    + DownloadListAdapter.getStatueText(downloadDbBean.getStatue()));
            // Until setPresenter is called, updates are only logged.
            if (null != presenter) {
                presenter.refreshPosition(position,downloadDbBean);
                Log.e(DownloadService.class.getName(), "刷新列表:" + downloadDbBean.getName());
            }
            // A non-null thread is treated as finished and dropped, so stopAllDownload no longer
            // reaches it; passing null leaves it tracked.
            if(null != thread){
                mThreads.remove(thread);
            }
        } finally {
            vectorLock.readLock().unlock();
        }
    }

    public void setPresenter(DownloadContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unSubscribeSubjects() {
    }

    @Override
    public void stopAllDownload() {
        // Only asks each thread to stop; threads are neither joined nor removed here.
        if (mThreads.size() > 0) {
            for (DownloadThread thread : mThreads) {
                thread.setStop();
            }
        }
    }
}
