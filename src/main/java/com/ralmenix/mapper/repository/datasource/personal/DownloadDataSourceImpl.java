/*
 * Keeps the download list shown on screen and the worker threads that fetch each file. A new entry
 * is stored in the database, put at the head of the shared Vector and handed to a fresh
 * DownloadThread. Each thread later calls refreshPosition, which finds the entry's index and
 * forwards it to the presenter. The Vector is guarded by a read-write lock, while running threads
 * sit in a copy-on-write list. That list lets stopAllDownload walk a snapshot while threads remove
 * themselves.
 */
package com.ralmenix.mapper.repository.datasource.personal;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.ralmenix.mapper.mvp.contract.personal.DownloadContract;
import com.ralmenix.mapper.repository.helper.DownloadDBHelper;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;
import com.ralmenix.mapper.ui.personal.Download.DownloadThread;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * (Download页面) 数据层的实现
 */
public class DownloadDataSourceImpl extends BaseDataSourceImpl implements DownloadContract.DataSource {

    private DownloadContract.Presenter presenter;

    /**
     * Threads are added when they start and removed when they report through refreshPosition.
     */
    private List<DownloadThread> mThreads = new CopyOnWriteArrayList<>();

    private Vector<DownloadDbBean> lists = new Vector<>();

    private ReadWriteLock vectorLock = new ReentrantReadWriteLock();

    private SimpleDateFormat simpleDateFormat;

    public DownloadDataSourceImpl(DownloadContract.Presenter presenter, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.presenter = presenter;
        // The timestamp is precise to the second and serves as both the date field and the file
        // name, giving names of the form yyyy-MM-dd-HH:mm:ss.xls.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
    }

    @Override
    public void addNewOne(String downloadUrl, String size) {
        DownloadDbBean downloadDbBean = new DownloadDbBean();
        downloadDbBean.setDownloadUrl(downloadUrl);
        downloadDbBean.setSize(size);
        downloadDbBean.setDownloadData(simpleDateFormat.format(new Date()));
        downloadDbBean.setStatue(0);
        downloadDbBean.setName(simpleDateFormat.format(new Date()) + ".xls");
        DownloadDBHelper.insert(downloadDbBean);
        vectorLock.writeLock().lock();
        try {
            // Index 0 keeps the newest entry first, and refreshPosition later looks up this same
            // position.
            lists.add(0, downloadDbBean);
        } finally {
            vectorLock.writeLock().unlock();
        }
        DownloadThread downloadThread = new DownloadThread(downloadDbBean, this);
        mThreads.add(downloadThread);
        downloadThread.start();
    }

    @Override
    public Vector<DownloadDbBean> getDownloadList() {
        // The write lock is needed because the Vector is cleared and refilled from the database.
        // The same instance is returned, so the caller holds the live list that addNewOne and
        // refreshPosition also use. A null result from the helper leaves the list empty.
        vectorLock.writeLock().lock();
        try {
            lists.clear();
            List<DownloadDbBean> downloadLists = DownloadDBHelper.getDownloadList();
            if (downloadLists != null) {
                lists.addAll(downloadLists);
            }
            return lists;
        } finally {
            vectorLock.writeLock().unlock();
        }
    }

    @Override
    public void clickToDownload(int position, DownloadDbBean downloadDbBean) {
        DownloadThread downloadThread = new DownloadThread(downloadDbBean, this);
        mThreads.add(downloadThread);
        downloadThread.start();
    }

    @Override
    public void refreshPosition(DownloadDbBean downloadDbBean, DownloadThread downloadThread) {
        vectorLock.readLock().lock();
        try {
            // indexOf relies on DownloadDbBean equality and gives -1 when the entry is not in the
            // list; that value goes to the presenter unchanged. A null thread only triggers the
            // refresh.
            int position = lists.indexOf(downloadDbBean);
            presenter.refreshPosition(position, downloadDbBean);
            if (downloadThread != null) {
                mThreads.remove(downloadThread);
            }
        } finally {
            vectorLock.readLock().unlock();
        }
    }

    @Override
    public void stopAllDownload() {
        if (mThreads.size() > 0) {
            for (DownloadThread downloadThread : mThreads) {
                downloadThread.setStop();
            }
        }
    }
}
