/*
 * Declares the photo viewer contract: the presenter receives a list of image strings and a
 * selected index, and the view renderer is refreshed with the same pair. The data source adds
 * nothing beyond the base contract.
 */
package com.ralmenix.mapper.mvp.contract.photo;

import com.almin.horimvplibrary.contract.AbstractContract;

import java.util.ArrayList;

public interface PhotoContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void refreshImageList(ArrayList<String> imgList, int selItem);
    }

    interface Presenter extends AbstractContract.Presenter {
        void initImageList(ArrayList<String> imgList, int selItem);
    }

    interface DataSource extends AbstractContract.DataSource {

    }
}
