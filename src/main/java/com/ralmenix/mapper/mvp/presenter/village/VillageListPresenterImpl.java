/*
 * Presenter for the paged village list and its Excel export. getVillageList builds a request from
 * villageSeqs, the current page and a fixed page size of 10. Page 1 results go to
 * refreshFirstPageVillageList and later pages to refreshVillageList, and mCurrentPage advances
 * only after a non-null response. initVillageSeqs should be called before loading so the filter is
 * set. exportAreaInfo passes the download address and file size to the view, or nulls when the
 * export fails.
 */
package com.ralmenix.mapper.mvp.presenter.village;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.village.VillageListContract;
import com.ralmenix.mapper.network.request.personal.ExportExcelRequestModel;
import com.ralmenix.mapper.network.request.village.VillageListRequestModel;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.model.village.VillageListModel;
import com.ralmenix.mapper.repository.model.village.VillageListRsp;

import java.util.ArrayList;
import java.util.List;

public class VillageListPresenterImpl implements VillageListContract.Presenter {
    private VillageListContract.ViewRenderer mViewRenderer;
    private VillageListContract.DataSource mDataSource;
    /**
     * Filter sent with every list request; it is null until initVillageSeqs is called.
     */
    private String villageSeqs;
    /**
     * Page to request next, starting at 1; it is incremented after each non-null successful
     * response and reset to 1 by a refresh.
     */
    public int mCurrentPage = 1;
    private int mPageSize = 10;
    public VillageListPresenterImpl(VillageListContract.ViewRenderer mViewRenderer, VillageListContract.DataSource mDataSource) {
        this.mViewRenderer = mViewRenderer;
        this.mDataSource = mDataSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void getVillageList(boolean isRefresh) {
        // A refresh restarts at page 1, so the response goes to refreshFirstPageVillageList
        // instead of being appended.
        if (isRefresh) {
            mCurrentPage = 1;
        }
        mViewRenderer.showSpinner();
        VillageListRequestModel requestModel = new VillageListRequestModel(villageSeqs, mCurrentPage + "", mPageSize + "");
        mDataSource.getAreaInfoList(requestModel, new HttpResultSubscriber<VillageListRsp>() {
            @Override
            public void onSuccess(VillageListRsp rsp) {
                if (null != rsp) {
                    List<VillageListModel> list = rsp.getList();
                    if (null == list) {
                        // A missing list is treated as empty so the view is still refreshed, for
                        // example to clear the list on page 1.
                        list = new ArrayList<>();
                    }
                    if (mCurrentPage == 1) {
                        mViewRenderer.refreshFirstPageVillageList(list);
                    } else {
                        mViewRenderer.refreshVillageList(list);
                    }
                    VillageListRsp.TotalDataBean totalDataBean = rsp.getData();
                    if (null != totalDataBean) {
                        mViewRenderer.refreshVillageTotalData(totalDataBean);
                        int totalPage = totalDataBean.getTotalPage();
                        // The flag is true once the page just loaded is at or past the total: page
                        // 3 of 3 passes true, page 2 of 3 passes false.
                        mViewRenderer.setLoadMoreEnable(mCurrentPage >= totalPage);
                    }
                    // The page advances even when totalDataBean is null; an error or a null
                    // response leaves it unchanged, so the next call asks for the same page again.
                    mCurrentPage++;
                }
                mViewRenderer.hideSpinner();
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.hideSpinner();

            }
        });

    }

    @Override
    public void initVillageSeqs(String villageSeqs) {
        this.villageSeqs = villageSeqs;
    }

    @Override
    public void exportAreaInfo(String areaSeqs) {
        mViewRenderer.showSpinner();
        ExportExcelRequestModel requestModel = new ExportExcelRequestModel(areaSeqs);
        mDataSource.exportAreaInfo(requestModel, new HttpResultSubscriber<ExportExcelRsp>() {
            @Override
            public void onSuccess(ExportExcelRsp exportExcelRsp) {
                mViewRenderer.hideSpinner();
                mViewRenderer.startDownloadExcel(exportExcelRsp.getDownloadUrl(),exportExcelRsp.getFileSize());
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.hideSpinner();
                // On failure the view still gets startDownloadExcel, with a null address and a
                // null size.
                mViewRenderer.startDownloadExcel(null, null);
                e.printStackTrace();
            }
        });
    }


}
