/*
 * Presenter for a distance-measuring tool on the map. Each map click appends a point to
 * totalLatLng, draws a segment from the point before it, and adds the segment's length to a
 * running total that the view shows as text. closeCurrentPoint undoes the last point and subtracts
 * the length of the segment stored in previous and current. clearAllOptions resets the points, the
 * total and the overlays. getAreaListCityName loads a city's area list at most once per name and
 * forgets the name on failure.
 */
package com.ralmenix.mapper.mvp.presenter.location;

import android.text.TextUtils;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralmenix.mapper.mvp.contract.location.MeasureDistanceContract;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class MeasureDistancePresenterImpl implements MeasureDistanceContract.Presenter {

    /**当前点*/
    private LatLng current;
    /**上一个点*/
    private LatLng previous;
    /**线段上的点*/
    private List<LatLng> lineLatLng = new ArrayList<>();
    /**
     * All clicked points in click order. lineLatLng is a view of its last two entries.
     */
    private List<LatLng> totalLatLng = new ArrayList<>();

    /**
     * Running sum of segment lengths in metres from DistanceUtil, changed only by the two convert
     * methods and reset by clearAllOptions.
     */
    private double totalDistance = 0;

    private MeasureDistanceContract.ViewRenderer viewRenderer;
    private MeasureDistanceContract.DataSource dataSource;

    private String previousCity = "";

    public MeasureDistancePresenterImpl(MeasureDistanceContract.ViewRenderer viewRenderer, MeasureDistanceContract.DataSource dataSource) {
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
            // The city is recorded before the request, so a repeat of the name is skipped while
            // the request runs.
            previousCity = cityName;
            viewRenderer.showSpinner();
            dataSource.getAreaListCityName(cityName, new HttpResultSubscriber<List<AreaBean>>() {
                @Override
                public void onSuccess(List<AreaBean> areaList) {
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
    public void onMapClick(LatLng latLng) {
        totalLatLng.add(latLng);

        int totalSize = totalLatLng.size();

        // The first point only gets a start marker, and no distance is added.
        if (totalLatLng.size() == 1) {
            current = latLng;
            viewRenderer.onlyStartPoint(current);

        } else {
            // 获取最后两个点
            lineLatLng = subListLastTwo(totalLatLng);
            // subListLastTwo returns a view backed by totalLatLng, so it is taken again after
            // every change to that list rather than reused.
            viewRenderer.addLineOverlay(lineLatLng);

            previous = lineLatLng.get(0);
            current = lineLatLng.get(1);

            // Example: the second click calls plusOnlyTwoPoints with the first segment's length.
            // The third and later clicks call addTheLastPoint with the growing total.
            if (totalSize > 2){
                viewRenderer.addTheLastPoint(previous,current,convertPlusDistance(previous, current));
            }else if (totalSize ==2){
                viewRenderer.plusOnlyTwoPoints(previous, current, convertPlusDistance(previous, current));
            }
        }
    }

    @Override
    public void clearAllOptions() {
        viewRenderer.clearAllOverLay();
        current = null;
        previous = null;
        totalDistance = 0;
        totalLatLng.clear();
    }

    /**
     * 地图页面添加一个点，累加距离并返回总距离文本
     */
    private String convertPlusDistance(LatLng draw1,LatLng draw2){
        double draw = DistanceUtil.getDistance(draw1, draw2);
        totalDistance+=draw;

        if (totalDistance >= 1000){
            String totalDistanceStr = String.format("%.2f",totalDistance/1000.0);
            return totalDistanceStr + "公里";
        }else {
            int currentDistance = (int) totalDistance;
            return currentDistance + "米";
        }
    }

    /**
     * 地图页面删除一个点，扣减距离并返回总距离文本
     */
    private String convertReduceDistance(LatLng draw1,LatLng draw2){
        double draw = DistanceUtil.getDistance(draw1, draw2);

        totalDistance = totalDistance - draw;
        if (totalDistance >= 1000){
            String totalDistanceToal = String.format("%.2f",totalDistance/1000.0);
            return totalDistanceToal + "公里";
        }else {
            int currentDistance  = (int) totalDistance;

            return currentDistance + "米";
        }
    }

    @Override
    public void closeCurrentPoint() {

        // The stored segment is subtracted before current is removed. The text passed to the view
        // is therefore the total after the undo.
        String reduceDistance = convertReduceDistance(previous, current);

        totalLatLng.remove(current);

        // With no points left, every overlay is cleared.
        if (totalLatLng.size() == 0){
            viewRenderer.clearAllOverLay();
        }else {
            viewRenderer.removeLastOverlay();

            // With one point left, only the start marker is shown.
            if (totalLatLng.size() ==1){
                viewRenderer.onlyStartPoint(totalLatLng.get(0));
            }else {

                // 获取最后两个点
                lineLatLng = subListLastTwo(totalLatLng);

                // previous and current move back to the new last segment, so a further undo
                // subtracts that segment next.
                previous = lineLatLng.get(0);
                current = lineLatLng.get(1);

                if (totalLatLng.size()>2){
                    viewRenderer.removeTheLastPoint(previous,current,reduceDistance);
                }else if (totalLatLng.size()==2) {
                    viewRenderer.reduceOnlyTwoPoints(previous, current, reduceDistance);
                }
            }
        }
    }

    /**
     * Returns the last two entries as a view backed by linePoint, not a copy. Example: for A, B, C
     * it returns [B, C]. A null list or fewer than two points throws IllegalArgumentException.
     */
    private List<LatLng> subListLastTwo(List<LatLng> linePoint) {
        if (linePoint == null || linePoint.size() < 2) {
            throw new IllegalArgumentException();
        }

        int size = linePoint.size();
        List<LatLng> result = linePoint.subList(size - 2, size);
        return result;
    }

}
