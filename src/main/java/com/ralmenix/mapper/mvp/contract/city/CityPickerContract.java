/*
 * MVP contract for the city picker. The presenter gets cities through the data source, either
 * remotely via a subscriber or from the database. It then pushes the full list, the located city
 * and the matching location entries to the view.
 */
package com.ralmenix.mapper.mvp.contract.city;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.repository.model.city.CityModel;

import java.util.List;

/**
 * 切换定位城市界面
 */

public interface CityPickerContract extends AbstractContract {

    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void refreshCityList(List<CityModel> cityModels);

        /**
         * 刷新定位后的自动选择当前定位城市
         * @param cityName
         * @param cityCode
         */
        void refreshLocationCityList(String cityName,String cityCode);

        void refreshLocationAdapter(List<CityModel> locationModels);
    }

    interface Presenter extends AbstractContract.Presenter {

        void loadCityList();

        int getIndex(String cityName);

        void getLocationCity(String cityName,boolean isLocation);
    }

    interface DataSource extends AbstractContract.DataSource {
        /**
         * Asynchronous, with the result delivered to the subscriber, while getCityListFromDB
         * returns its list directly.
         */
        void getCityList(HttpResultSubscriber<List<CityModel>> subscriber);

        List<CityModel> getCityListFromDB();

        boolean isCityListUpToDate();

        /**
         * Same name-to-index shape as Presenter.getIndex, which can forward to it.
         */
        int getIndex(String name);

        List<CityModel> getLocationCity(String cityName);

    }
}
