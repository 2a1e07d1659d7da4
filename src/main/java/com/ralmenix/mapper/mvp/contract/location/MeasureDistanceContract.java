/*
 * MVP contract for measuring distances on the map. The presenter takes map taps, removing the
 * current point and clearing all. From these it drives the view's overlay calls, which receive
 * segment endpoints along with a ready-made distance text. The data source only fetches a city's
 * areas.
 */
package com.ralmenix.mapper.mvp.contract.location;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.repository.model.village.AreaBean;

import java.util.List;

/**
 * 测距功能
 */

public interface MeasureDistanceContract extends AbstractContract {

    interface ViewRenderer extends AbstractContract.ViewRenderer {

        void updateCityAreaList(List<AreaBean> list);

        void emptyCityAreaList();

        void addLineOverlay(List<LatLng> list);

        void removeLastOverlay();

        void clearAllOverLay();

        void onlyStartPoint(LatLng latLng);

        /**
         * The four segment calls share the (from, end, distanceText) signature, so the distance
         * reaches the view already as text, not as a number.
         */
        void plusOnlyTwoPoints(LatLng latLngFrom,LatLng latLngEnd,String distanceText);

        void addTheLastPoint(LatLng latLngFrom,LatLng latLngEnd,String distanceText);

        void removeTheLastPoint(LatLng latLngFrom,LatLng latLngEnd,String distanceText);

        void reduceOnlyTwoPoints(LatLng latLngFrom,LatLng latLngEnd,String distanceText);

        void locate();

    }

    interface Presenter extends AbstractContract.Presenter {

        void getAreaListCityName(String cityName);

        /**
         * Each tap arrives as a single LatLng, so any list of earlier points lives in the
         * presenter, as this contract holds no state.
         */
        void onMapClick(LatLng latLng);

        void clearAllOptions();

        void closeCurrentPoint();

    }

    interface DataSource extends AbstractContract.DataSource {

        /**
         * Same subscriber-based fetch as in the other location contracts, delivering a List of
         * AreaBean.
         */
        void getAreaListCityName(String cityName, HttpResultSubscriber<List<AreaBean>> subscriber);
    }
}
