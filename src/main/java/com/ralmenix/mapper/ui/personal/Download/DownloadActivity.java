/*
 * Shows the user's download records in a list and lets the user act on them: a tap shares a
 * finished file or retries a failed one, a long press opens a menu, and the clean button wipes the
 * stored records. The presenter is created and started in createPresenter and delivers the list
 * through setDownloadList. If the activity was opened with both a url and a size, that same call
 * also asks the presenter to start a new download. Later progress arrives through refreshPosition,
 * which is posted to the UI thread. Every download is asked to stop when the activity is
 * destroyed.
 */
package com.ralmenix.mapper.ui.personal.Download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.personal.DownloadContract;
import com.ralmenix.mapper.mvp.presenter.personal.DownloadPresenterImpl;
import com.ralmenix.mapper.repository.helper.DownloadDBHelper;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;

import java.io.File;
import java.util.Vector;

public class DownloadActivity extends AbstractHoriActivity implements DownloadContract.ViewRenderer {

    @BindView(R.id.downloadlist)
    RecyclerView rv_download;
    @BindView(R.id.clean)
    Button mButton;

    private LinearLayoutManager mLinearLayoutManager;
    private DownloadListAdapter mDownloadListAdapter;

    private DownloadPresenterImpl mPresenter;

    /**
     * Both extras must be non-empty for setDownloadList to start a download; launching with either
     * one empty only shows the existing list.
     */
    public static void launch(Context context, String url, String size) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("size", size);
        context.startActivity(intent);
    }

    @Override
    protected void onHoriDestroy() {
        // Runs before the base teardown, so every download started from this page is asked to stop
        // when the page goes away.
        mPresenter.stopAllDownload();
        super.onHoriDestroy();
    }

    @Override
    public String getPageTitle() {
        return "下载列表";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        // The field keeps the concrete type so the callbacks below can call getDownloadList,
        // reTry, addNewOne and stopAllDownload on it.
        mPresenter = new DownloadPresenterImpl(this,this,this);
        mPresenter.start();
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_download;
    }

    @Override
    protected void initView() {

        mLinearLayoutManager = new LinearLayoutManager(this);
        rv_download.setLayoutManager(mLinearLayoutManager);
        mDownloadListAdapter = new DownloadListAdapter();
        rv_download.setAdapter(mDownloadListAdapter);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored records are cleared first, then the list is reloaded from the
                // presenter so the adapter shows what remains; setDatas alone does not redraw,
                // hence the notify.
                DownloadDBHelper.cleanAll();
                mDownloadListAdapter.setDatas(mPresenter.getDownloadList());
                mDownloadListAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initData() {

        mDownloadListAdapter.setItemClickListener(new DownloadListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, DownloadDbBean downloadDbBean) {
                // Status 3 is a finished file, shared as a content URI with a spreadsheet MIME
                // type. The FileProvider authority is the package name plus ".fileProvider" and
                // must match the provider declared for the app, or getUriForFile throws.
                if (downloadDbBean.getStatue() == 3) {
                    String path = downloadDbBean.getLocalPath();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/vnd.ms-excel");
                    String pathServerNameOfProject = DownloadActivity.this.getApplicationContext().getPackageName();
                    Uri fileUri = FileProvider.getUriForFile(DownloadActivity.this, pathServerNameOfProject + ".fileProvider", new File(path));
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    startActivity(Intent.createChooser(intent, "分享"));
                } else if (downloadDbBean.getStatue() == 2) {
                    //状态为下载失败
                    mPresenter.reTry(position, downloadDbBean);
                }
            }

            @Override
            public void itemLongClick(int position, DownloadDbBean downloadDbBean) {
                //弹出菜单
                new DownloadMenu(DownloadActivity.this, R.style.MyDialog, downloadDbBean, DownloadActivity.this).show();
            }
        });

    }

    @Override
    public void refreshList() {
        mDownloadListAdapter.setDatas(mPresenter.getDownloadList());
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshPosition(final int position,final DownloadDbBean downloadDbBean) {
        // Posted with runOnUiThread because the adapter may only be notified on the UI thread,
        // while callers may be on other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The record is passed as the change payload, but the adapter only overrides the
                // two-argument onBindViewHolder, so the whole row is rebound.
                mDownloadListAdapter.notifyItemChanged(position, downloadDbBean);
            }
        });
    }

    @Override
    public void setDownloadList(Vector<DownloadDbBean> lists) {
        String url = getIntent().getStringExtra("url");
        String size = getIntent().getStringExtra("size");

        // The single notify at the end runs after addNewOne has had the chance to start the
        // download requested by the launch extras.
        mDownloadListAdapter.setDatas(lists);

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(size)) {
            mPresenter.addNewOne(url, size);
        }

        mDownloadListAdapter.notifyDataSetChanged();
    }
}
