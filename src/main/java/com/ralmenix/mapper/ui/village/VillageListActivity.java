/*
 * Shows a paged list of villages with summary totals and drives it through a presenter from the
 * village list contract. The static start method packs a sequence string and a count into a nested
 * bundle. initData reads them back, hands the sequence string to the presenter and requests the
 * first page. Pull-to-refresh asks for the first page and load-more for the next one. The
 * presenter answers by replacing or appending adapter rows, filling the totals and switching
 * load-more off on the last page, while the export button sends the same sequence string off for a
 * downloadable file.
 */
package com.ralmenix.mapper.ui.village;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.village.VillageListContract;
import com.ralmenix.mapper.mvp.presenter.village.VillageListPresenterImpl;
import com.ralmenix.mapper.repository.datasource.village.VillageListDataSourceImpl;
import com.ralmenix.mapper.repository.model.village.VillageListModel;
import com.ralmenix.mapper.repository.model.village.VillageListRsp;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.personal.Download.DownloadActivity;
import com.ralmenix.mapper.ui.village.adapter.VillageListAdapter;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 小区列表页
 */

public class VillageListActivity extends AbstractHoriActivity implements VillageListContract.ViewRenderer, VillageListAdapter.OnVillageItemClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_village_total)
    TextView mTvVillageTotal;
    @BindView(R.id.ll_village_list_total)
    LinearLayout mLlVillageListTotal;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_village_build_num)
    TextView mTvVillageBuildNum;
    @BindView(R.id.tv_village_family_num)
    TextView mTvVillageFamilyNum;
    @BindView(R.id.tv_village_media_num)
    TextView mTvVillageMediaNum;
    @BindView(R.id.tv_village_door_num)
    TextView mTvVillageDoorNum;
    @BindView(R.id.tv_export)
    TextView tv_export;
    @BindView(R.id.tv_village_app_user_num)
    TextView mTvVillageAppUserNum;

    private VillageListAdapter mVillageListAdapter;
    private VillageListContract.Presenter mPresenter;
    /**
     * Sequence string taken from the intent in initData; the export click reuses it and shows an
     * error toast instead of exporting while it is empty.
     */
    private String villageSeqs;

    @Override
    public String getPageTitle() {
        return "小区列表";
    }

    /**
     * Extras go into a Bundle stored under BUNDLE_DATA rather than straight into the intent, so
     * initData must read them back with getBundleExtra under the same key.
     */
    public static void start(Context context, String villageSeq,int villageSeqNum) {
        Intent intent = new Intent(context, VillageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(IntentConstants.ORIGANIZATION_SEQ_LIST, villageSeq);
        bundle.putInt(IntentConstants.ORIGANIZATION_SEQ_NUM, villageSeqNum);
        intent.putExtra(IntentConstants.BUNDLE_DATA, bundle);
        context.startActivity(intent);
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        // The presenter is kept in mPresenter as well as returned, so the activity's own calls go
        // through the village contract type; the activity itself is passed in as the view
        // renderer.
        mPresenter = new VillageListPresenterImpl(this, new VillageListDataSourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_village_list;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mVillageListAdapter = new VillageListAdapter(this, this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Load-more starts enabled; setLoadMoreEnable turns it off once the presenter reports the
        // last page.
        mRefreshLayout.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mVillageListAdapter);
        //导出权限
        if(UserManager.getInstance().getExportAuth().equals("0")){
            tv_export.setVisibility(View.GONE);
        }
        tv_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sequence string there is nothing to export, so the user gets a toast and
                // the presenter is not called.
                if (TextUtils.isEmpty(villageSeqs)) {
                    ToastUtils.shortToast(v.getContext(), "导出出错");
                } else {
                    mPresenter.exportAreaInfo(villageSeqs);
                }
            }
        });
    }


    @Override
    protected void initData() {
        Bundle bundleData = getIntent().getBundleExtra(IntentConstants.BUNDLE_DATA);
        villageSeqs = StringUtils.isEmptyInit(bundleData.getString(IntentConstants.ORIGANIZATION_SEQ_LIST));
        int villageSeqNum = bundleData.getInt(IntentConstants.ORIGANIZATION_SEQ_NUM);
        // The count is turned into text before formatting, e.g. 12 becomes "12". The formatted
        // resource goes through Html.fromHtml so any markup in it is rendered, and a missing count
        // reads as 0 because Bundle.getInt defaults to 0.
        String villageTotal = getResources().getString(R.string.village_list_total_count, villageSeqNum + "");
        mTvVillageTotal.setText(Html.fromHtml(villageTotal));
        // The sequence string is handed over before the first request, which passes true just as a
        // pull-to-refresh does.
        mPresenter.initVillageSeqs(villageSeqs);
        mPresenter.getVillageList(true);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onItemClick(VillageListModel msg) {
        // Opens the detail page for the organization sequence of the tapped row.
        VillageDetailActivity.start(this, StringUtils.isEmptyInit(msg.getOrganizationSeq()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // true asks for the first page again, and the presenter replies through
        // refreshFirstPageVillageList.
        mPresenter.getVillageList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // false asks for the next page, and the presenter replies through refreshVillageList.
        mPresenter.getVillageList(false);
    }

    @Override
    public void refreshFirstPageVillageList(List<VillageListModel> villageListsData) {
        // Replaces all rows and ends the refresh animation, whereas refreshVillageList appends and
        // ends the load-more animation instead.
        mVillageListAdapter.setDatas(villageListsData);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startDownloadExcel(String excelPath, String excelSize) {
        // An empty path means no link came back, so the user is asked to retry; otherwise the path
        // and size go to the download screen.
        if (TextUtils.isEmpty(excelPath)) {
            ToastUtils.shortToast(this, "获取下载链接失败，请重试");
        } else {
            DownloadActivity.launch(this, excelPath, excelSize);
        }
    }

    @Override
    public void refreshVillageList(List<VillageListModel> villageListsData) {
        mVillageListAdapter.addDatas(villageListsData);
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void refreshVillageTotalData(VillageListRsp.TotalDataBean totalDataBean) {
        // Each total is concatenated with "" to become the string format argument, e.g. a unit
        // count of 35 becomes "35".
        mTvVillageBuildNum.setText(getString(R.string.village_list_build_num, totalDataBean.getUnitCount() + ""));
        mTvVillageFamilyNum.setText(getString(R.string.village_list_family_num, totalDataBean.getHouseholdNumTotal() + ""));
        mTvVillageMediaNum.setText(getString(R.string.village_list_media_num, totalDataBean.getMediaNumTotal() + ""));
        mTvVillageDoorNum.setText(getString(R.string.village_list_door_num, totalDataBean.getEntranceGuardNumTotal() + ""));
        mTvVillageAppUserNum.setText(getString(R.string.village_list_app_user_num, totalDataBean.getUserNumTotal() + ""));
    }

    @Override
    public void setLoadMoreEnable(boolean isLastPage) {
        // The flag says the last page was reached, so it is inverted: true disables the load-more
        // footer.
        mRefreshLayout.setEnableLoadMore(!isLastPage);
    }


}
