/*
 * Declares the map home screen contract: the data source supplies community positions as Baidu map
 * LatLng points, and the view renderer redraws the map from such a list. The presenter adds
 * nothing beyond the base contract.
 */
package com.ralmenix.mapper.mvp.contract.main;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public interface MainContract extends AbstractContract {

    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void refreshCommunities(List<LatLng> communityList);
    }

    interface Presenter extends AbstractContract.Presenter {
    }

    interface DataSource extends AbstractContract.DataSource{
        List<LatLng> allCommunities();
    }
}
