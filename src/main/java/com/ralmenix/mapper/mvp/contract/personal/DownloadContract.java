/*
 * Declares the download list contract, in which download entries are DownloadDbBean records held
 * in a Vector. The presenter and the data source both expose the list, adding a download by URL
 * and size, and stopping all downloads. The data source side also ties a DownloadDbBean to a
 * DownloadThread when a row is refreshed.
 */
package com.ralmenix.mapper.mvp.contract.personal;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;
import com.ralmenix.mapper.ui.personal.Download.DownloadThread;

import java.util.Vector;

public interface DownloadContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void refreshList();

        void refreshPosition(int position,DownloadDbBean downloadDbBean);

        void setDownloadList(Vector<DownloadDbBean> list);
    }

    interface Presenter extends AbstractContract.Presenter {
        void refreshList();

        void refreshPosition(int position, DownloadDbBean downloadDbBean);

        void reTry(int position, DownloadDbBean downloadDbBean);

        Vector<DownloadDbBean> getDownloadList();

        void stopAllDownload();

        void addNewOne(String downloadUrl, String size);

    }

    interface DataSource extends AbstractContract.DataSource {
        Vector<DownloadDbBean> getDownloadList();

        /**
         * Takes no position, unlike the presenter's refreshPosition; the item is identified by its
         * bean and its thread.
         */
        void refreshPosition(DownloadDbBean downloadDbBean, DownloadThread downloadThread);

        void clickToDownload(int position, DownloadDbBean downloadDbBean);

        void addNewOne(String downloadUrl, String size);

        void stopAllDownload();
    }
}
