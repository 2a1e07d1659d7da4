/*
 * Declares the paged village list contract. The presenter fetches pages using a villageSeqs string
 * and starts an Excel export from an areaSeqs string. The data source sends a
 * VillageListRequestModel and answers with VillageListRsp, or sends an ExportExcelRequestModel and
 * answers with ExportExcelRsp, each through an HttpResultSubscriber. The view renderer has
 * separate entries for the first page and for later pages, plus a totals bean, a load-more switch
 * and the start of an export download.
 */
package com.ralmenix.mapper.mvp.contract.village;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.network.request.personal.ExportExcelRequestModel;
import com.ralmenix.mapper.network.request.village.VillageListRequestModel;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.model.village.VillageListModel;
import com.ralmenix.mapper.repository.model.village.VillageListRsp;

import java.util.List;

public interface VillageListContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {

        void refreshFirstPageVillageList(List<VillageListModel> villageList);

        void refreshVillageList(List<VillageListModel> villageList);

        void refreshVillageTotalData(VillageListRsp.TotalDataBean totalBean);

        void setLoadMoreEnable(boolean isLastPage);

        /**
         * Path and file size are passed separately.
         */
        void startDownloadExcel(String downloadPath, String fileSize);
    }

    interface Presenter extends AbstractContract.Presenter {
        void getVillageList(boolean isRefresh);

        /**
         * Takes a villageSeqs string; the village list request is built from it.
         */
        void initVillageSeqs(String villageSeqs);

        /**
         * Takes an areaSeqs string; the data source receives it inside an ExportExcelRequestModel
         * and answers with ExportExcelRsp.
         */
        void exportAreaInfo(String areaSeqs);
    }

    interface DataSource extends AbstractContract.DataSource {
        /**
         * Named differently from the presenter's getVillageList, it takes the request model and
         * answers with VillageListRsp.
         */
        void getAreaInfoList(VillageListRequestModel requestModel, HttpResultSubscriber<VillageListRsp> httpResultSubscriber);

        void exportAreaInfo(ExportExcelRequestModel requestModel, HttpResultSubscriber<ExportExcelRsp> httpResultSubscriber);
    }

}
