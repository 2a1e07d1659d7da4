/*
 * Presenter for a city picker that hands lookups to the data source and pushes the results to the
 * view renderer. loadCityList shows a spinner, requests the full list asynchronously and hides the
 * spinner on success or error. The list is refreshed only on success. getLocationCity works
 * synchronously and keeps its own copy of the matched cities.
 */
package com.ralmenix.mapper.mvp.presenter.city;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.city.CityPickerContract;
import com.ralmenix.mapper.repository.model.city.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityPickerPresenterImpl implements CityPickerContract.Presenter {

    private CityPickerContract.DataSource mDataSource;

    private CityPickerContract.ViewRenderer mViewRenderer;

    private List<CityModel> mLocationCityList = new ArrayList<>();

    public CityPickerPresenterImpl(CityPickerContract.ViewRenderer viewRenderer, CityPickerContract.DataSource dataSource){
        this.mDataSource = dataSource;
        this.mViewRenderer = viewRenderer;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void getLocationCity(String chineseName, boolean isShowDialog) {
        // Only the first match's name and code reach the view, and an empty result makes get(0)
        // throw. The isShowDialog flag is not read here.
        List<CityModel> filterList = mDataSource.getLocationCity(chineseName);
        // The stored list is replaced on each call, not appended to, so it holds only the latest
        // lookup.
        mLocationCityList.clear();
        mLocationCityList.addAll(filterList);
        mViewRenderer.refreshLocationCityList(filterList.get(0).getCityName(), filterList.get(0).getCityCode());
    }

    @Override
    public int getIndex(String key) {
        return mDataSource.getIndex(key);
    }

    @Override
    public void loadCityList() {
        mViewRenderer.showSpinner();
        mDataSource.getCityList(new HttpResultSubscriber<List<CityModel>>() {
            @Override
            public void onSuccess(List<CityModel> cityModels) {
                mViewRenderer.hideSpinner();
                mViewRenderer.refreshCityList(cityModels);
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                // The spinner is hidden on failure as well. The city list shown before the request
                // stays unchanged.
                mViewRenderer.hideSpinner();
            }
        });
    }

}
