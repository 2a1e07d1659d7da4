/*
 * MVP contract for choosing areas inside a hand-drawn shape. The presenter fetches a city's areas,
 * then gives them with the drawn LatLng points to the data source. The filtered list comes back
 * through a subscriber for the view to show.
 */
package com.ralmenix.mapper.mvp.contract.location;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.repository.model.village.AreaBean;

import java.util.List;

public interface HandPaintAreaContract extends AbstractContract {

    interface ViewRenderer extends AbstractContract.ViewRenderer {

        void refreshAreaInfoList(List<AreaBean> areaBeans);

        void clearAreaMarker();

        void emptyLatLngList();

        void locate();

    }

    interface Presenter extends AbstractContract.Presenter {

        void getAreaListCityName(String cityName);

        void judgeIsInPolygon(List<AreaBean> areaBeans,List<LatLng> latLngs);

    }

    interface DataSource extends AbstractContract.DataSource {
        void getAreaListCityName(String cityName,HttpResultSubscriber<List<AreaBean>> subscriber);

        /**
         * Asynchronous, like getAreaListCityName: the filtered list is delivered through the
         * subscriber, not returned.
         */
        void getFilteredAreaInfoList(List<AreaBean> list,List<LatLng> latLngs,HttpResultSubscriber<List<AreaBean>> subscriber);

    }
}
