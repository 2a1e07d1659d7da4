/*
 * Presenter for a hand-drawn area map. It loads a city's area list once per city name and asks the
 * data source to filter a given area list against a drawn outline. previousCity remembers the last
 * city requested, so an empty name or a repeat name only re-centers the map through locate. Both
 * requests hide the spinner in the subscriber's final callback. A null or empty result calls
 * emptyLatLngList instead of refreshing the list.
 */
package com.ralmenix.mapper.mvp.presenter.location;

import android.text.TextUtils;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.mvp.contract.location.HandPaintAreaContract;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.utils.Validate;

import java.util.List;

public class HandPaintAreaPresenterImpl implements HandPaintAreaContract.Presenter {

    private HandPaintAreaContract.DataSource dataSource;
    private HandPaintAreaContract.ViewRenderer viewRenderer;

    /**
     * This is an empty string until the first request, so any non-empty city name triggers a load.
     */
    private String previousCity = "";

    public HandPaintAreaPresenterImpl(HandPaintAreaContract.ViewRenderer viewRenderer, HandPaintAreaContract.DataSource dataSource) {
        this.viewRenderer = viewRenderer;
        this.dataSource = dataSource;
    }


    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void getAreaListCityName(String cityName) {
        // An empty name or the city last requested makes no request and only re-centers the map.
        if (TextUtils.isEmpty(cityName) || previousCity.equals(cityName)){
            viewRenderer.locate();
            return;
        }else {
            // Recorded before the request, so a repeat of this name is skipped while it runs; a
            // failure clears it.
            previousCity = cityName;
            viewRenderer.showSpinner();
            dataSource.getAreaListCityName(cityName, new HttpResultSubscriber<List<AreaBean>>() {
                @Override
                public void onSuccess(List<AreaBean> areaBeans) {
                    // A non-empty list refreshes the shown areas, and a null or empty one clears
                    // them.
                    if (!Validate.isEmptyOrNullList(areaBeans)) {
                        viewRenderer.refreshAreaInfoList(areaBeans);
                    }else {
                        viewRenderer.emptyLatLngList();
                    }
                }

                @Override
                protected void onError(RetrofitException e) {
                    super.onError(e);
                    // A failed request does not count as loaded, so the same city is asked again.
                    previousCity = "";
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    // The spinner is hidden and the map re-centered in the final callback rather
                    // than in onSuccess, which keeps the two steps in one place.
                    viewRenderer.hideSpinner();
                    viewRenderer.locate();
                }

            });
        }
    }

    @Override
    public void judgeIsInPolygon(List<AreaBean> areaBeanList, List<LatLng> latLngList) {
        // A null or empty area list does nothing at all: no spinner, no request, and the view
        // keeps what it shows. latLngList is passed on unchecked.
        if (!Validate.isEmptyOrNullList(areaBeanList)) {
            viewRenderer.showSpinner();
            dataSource.getFilteredAreaInfoList(areaBeanList, latLngList, new HttpResultSubscriber<List<AreaBean>>() {
                @Override
                public void onSuccess(List<AreaBean> areaBeans) {
                    if (Validate.isEmptyOrNullList(areaBeans)) {
                        viewRenderer.emptyLatLngList();
                    } else {
                        viewRenderer.refreshAreaInfoList(areaBeans);
                    }
                }

                @Override
                protected void onError(RetrofitException e) {
                    super.onError(e);
                    // A failed filter clears the shown list, just as an empty result would.
                    viewRenderer.emptyLatLngList();
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    viewRenderer.hideSpinner();
                }
            });
        }
    }
}
