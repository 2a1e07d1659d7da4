/*
 * MVP contract for choosing areas within a radius. The presenter receives map taps with a radius,
 * and the view can draw a circle and mark a centre. Areas, centre and radius go to the data
 * source, and the filtered list returns through a subscriber for refreshAreaInfoList.
 */
package com.ralmenix.mapper.mvp.contract.location;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.repository.model.village.AreaBean;

import java.util.List;

/**
 * 半径选址功能
 */

public interface RadiusAreaContract extends AbstractContract {

    interface ViewRenderer extends AbstractContract.ViewRenderer {

        void updateCityAreaList(List<AreaBean> list);

        void emptyCityAreaList();

        /**
         * radius is an int, the same type as on onMapClick and in the filter calls, while
         * zoomLevel is a float.
         */
        void drawCircle(LatLng latLng,int radius,float zoomLevel);

        void refreshAreaInfoList(List<AreaBean> list);

        void emptyLatLngList();

        /**
         * Takes only a position, so whatever is drawn there is decided by the view.
         */
        void showBigHead(LatLng latLng);

        void locate();

    }

    interface Presenter extends AbstractContract.Presenter {
        void getAreaListCityName(String cityName);

        void onMapClick(LatLng latLng, int radius);

        /**
         * Same (areas, centre, radius) inputs that DataSource.getFilteredAreaInfoList takes, apart
         * from its subscriber.
         */
        void judgeIsCircleContainsPoint(List<AreaBean> areaBeans, LatLng center, int radius);

    }

    interface DataSource extends AbstractContract.DataSource {
        void getAreaListCityName(String cityName,HttpResultSubscriber<List<AreaBean>> subscriber);

        /**
         * Asynchronous: the filtered list arrives through the subscriber, in the List of AreaBean
         * form that refreshAreaInfoList takes.
         */
        void getFilteredAreaInfoList(List<AreaBean> list,LatLng latLng ,int radius,HttpResultSubscriber<List<AreaBean>> subscriber);

    }
}
