/*
 * Presenter for a radius search on the map. A click draws a circle for the chosen radius, scaled
 * by 1000 and paired with a zoom level picked from the radius. judgeIsCircleContainsPoint asks the
 * data source for the areas inside the circle and then refreshes or clears the list. It shows the
 * center marker either way. City area lists are loaded at most once per city name, and a failed
 * load forgets the name so it can be retried.
 */
package com.ralmenix.mapper.mvp.presenter.location;

import android.text.TextUtils;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.mvp.contract.location.RadiusAreaContract;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.utils.Validate;

import java.util.List;

public class RadiusAreaPresenterImpl implements RadiusAreaContract.Presenter {

    private RadiusAreaContract.DataSource dataSource;
    private RadiusAreaContract.ViewRenderer viewRenderer;

    /**
     * Last city whose area list was requested; an empty name or the same city again skips the
     * request and only re-centers the map. A failed request forgets it.
     */
    private String previousCity = "";


    public RadiusAreaPresenterImpl(RadiusAreaContract.ViewRenderer viewRenderer, RadiusAreaContract.DataSource dataSource) {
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
        if (TextUtils.isEmpty(cityName) || previousCity.equals(cityName)){
            viewRenderer.locate();
            return;
        }else {
            previousCity = cityName;
            viewRenderer.showSpinner();
            dataSource.getAreaListCityName(cityName, new HttpResultSubscriber<List<AreaBean>>() {
                @Override
                public void onSuccess(List<AreaBean> areaList) {
                    // A non-empty list updates the city's areas, and a null or empty one clears
                    // them.
                    if (!Validate.isEmptyOrNullList(areaList)) {
                        viewRenderer.updateCityAreaList(areaList);
                    }else {
                        viewRenderer.emptyCityAreaList();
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
                    viewRenderer.hideSpinner();
                    viewRenderer.locate();
                }
            });
        }
    }

    @Override
    public void judgeIsCircleContainsPoint(List<AreaBean> areaList, LatLng center, int radius) {
        // With no areas to filter, the center marker is shown at once, with no request made.
        if (Validate.isEmptyOrNullList(areaList)) {
            viewRenderer.showBigHead(center);
        }else {
            dataSource.getFilteredAreaInfoList(areaList, center, radius, new HttpResultSubscriber<List<AreaBean>>() {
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
                    // The center marker is shown after every filter request, whatever its result.
                    viewRenderer.showBigHead(center);
                }
            });
        }
    }

    /**
     * Maps radius values to a map zoom level, with a larger radius giving a lower zoom. Example: 3
     * gives 14.2 and 10 gives 12.5. Any value other than 1 to 5 or 10 keeps the default 15.8, the
     * same as radius 1.
     */
    private float resetZoom(int radius) {
        float zoom = 15.8f;
        switch (radius) {
            case 1:
                zoom = 15.8f;
                break;
            case 2:
                zoom = 14.8f;
                break;
            case 3:
                zoom = 14.2f;
                break;
            case 4:
                zoom = 13.8f;
                break;
            case 5:
                zoom = 13.6f;
                break;
            case 10:
                zoom = 12.5f;
                break;
        }

        return zoom;
    }

    @Override
    public void onMapClick(LatLng clickLatLng,int radius) {
        // A null click point draws nothing.
        if (clickLatLng!=null){
            // Example: radius 5 draws a circle of 5000 at zoom 13.6.
            viewRenderer.drawCircle(clickLatLng, radius*1000,resetZoom(radius));
        }
    }


}
