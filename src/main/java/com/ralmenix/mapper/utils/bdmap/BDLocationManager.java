/*
 * Shows the device's position and heading on a Baidu map view, fed by a location client and,
 * optionally, an orientation sensor. Callers set it up with the chained setters, call create() to
 * build the client, then call resume() and pause() to follow the host's lifecycle; resume and
 * pause throw if create has not run. Each fix arrives in onReceiveLocation, which stores the
 * latest coordinates and accuracy, pushes them to the map and forwards them to the listener. The
 * sensor callback reuses those stored values with a new heading, and location() animates the
 * camera to a given point.
 */
package com.ralmenix.mapper.utils.bdmap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class BDLocationManager extends BDAbstractLocationListener {

    private final MapView mMapView;
    private final BaiduMap mBaiduMap;
    private final Context mContext;
    private LocationClient mLocationClient;
    /**
     * Never null when built through the two-argument constructor, which supplies a listener that
     * ignores both events.
     */
    private OnLocationLister mLocationListener;
    private LatLng mCurrentLatLng;
    private float mCurrentAccuracy;
    /**
     * Previous raw sensor reading in degrees, compared with each new reading to filter out small
     * heading changes.
     */
    private double lastX = 0.0;
    /**
     * Heading in whole degrees sent with every location update; stays 0 until the sensor reports.
     */
    private int mCurrentDirection = 0;
    private SensorEventListener mSensorEventListener;
    private SensorManager mSensorManager;
    private MyLocationData locData;
    private boolean isAutoLocate = true;
    private BitmapDescriptor mCurrentMarker;
    /**
     * Cleared after the first fix and never set back, so onFirstReceiveLocation fires once per
     * manager.
     */
    private boolean isFirstLoc = true;

    public interface OnLocationLister {
        void onReceiveLocation(BDLocation bdLocation);

        void onFirstReceiveLocation(BDLocation bdLocation);
    }

    public BDLocationManager(Context context, MapView mapView) {
        this(context, mapView, new OnLocationLister() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
            }

            @Override
            public void onFirstReceiveLocation(BDLocation bdLocation) {
            }
        });
    }

    public BDLocationManager showZoomControls(boolean show){
        mMapView.showZoomControls(show);
        return this;
    }

    public BDLocationManager(Context context, MapView mapView, OnLocationLister listener) {
        mMapView = mapView;
        mBaiduMap = mMapView.getMap();
        mContext = context;
        mLocationListener = listener;
    }

    public BDLocationManager setSensorEventListener(SensorEventListener listener){
        // The sensor manager is obtained only here, so without this call resume and pause skip the
        // orientation sensor. Passing null installs the built-in listener below.
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if(listener == null){
            mSensorEventListener = new SensorEventListener() {

                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Readings are ignored until the first location fix, because the map data
                    // needs coordinates.
                    if(mCurrentLatLng!=null){
                        double x = event.values[0];
                        // Redraws only when the reading moves more than one degree from the
                        // previous event. For example, 90.4 to 91.0 is skipped, but 90.4 to 91.5
                        // sends heading 91. lastX is updated on every event either way.
                        if(Math.abs(x - lastX) > 1.0){
                            mCurrentDirection = (int) x;
                            locData = (new MyLocationData.Builder()).accuracy(mCurrentAccuracy)
                                    .direction(mCurrentDirection)
                                    .latitude(mCurrentLatLng.latitude)
                                    .longitude(mCurrentLatLng.longitude).build();
                            mBaiduMap.setMyLocationData(locData);
                        }
                        lastX = x;
                    }

                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
        }else{
            mSensorEventListener = listener;
        }

        return this;
    }

    /**
     * When false, resume and pause leave the location client alone, but still handle the sensor
     * and the map's location layer.
     */
    public BDLocationManager setAutoLocate(boolean autoLocate){
        isAutoLocate = autoLocate;
        return this;
    }

    /**
     * Must run before resume or pause, which throw if the client is missing.
     */
    public BDLocationManager create(){
        mLocationClient = new LocationClient(mContext.getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(this);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setIsNeedAddress(true);
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        mLocationClient.setLocOption(option);
        setLocationMode(mBaiduMap, MyLocationConfiguration.LocationMode.NORMAL);
        return this;
    }

    public void resume(){
        if(mLocationClient==null){
            throw new NullPointerException("locationClient不能为空");
        }
        // isStarted keeps repeated resume calls from starting the client twice.
        if(isAutoLocate && !mLocationClient.isStarted()){
            mLocationClient.registerLocationListener(this);
            mLocationClient.start();
        }
        mBaiduMap.setMyLocationEnabled(true);

        // TYPE_ORIENTATION reports azimuth in degrees as values[0], which the built-in sensor
        // listener uses as the heading.
        if (mSensorManager != null && mSensorEventListener != null)
            mSensorManager.registerListener(mSensorEventListener, mSensorManager
                            .getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);

    }

    public void pause(){
        if(mLocationClient==null){
            throw new NullPointerException("locationClient不能为空");
        }
        if(isAutoLocate && mLocationClient.isStarted()){
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
        if (mSensorManager != null && mSensorEventListener != null)
            mSensorManager.unregisterListener(mSensorEventListener);
        mBaiduMap.setMyLocationEnabled(false);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if(bdLocation == null || mMapView == null){
            return;
        }
        // Kept so the sensor callback can rebuild location data with a new heading between fixes.
        mCurrentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        mCurrentAccuracy = bdLocation.getRadius();
        locData = (new MyLocationData.Builder()).accuracy(bdLocation.getRadius())
                .direction(mCurrentDirection)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);


        // For the same location, the per-fix callback always runs before the one-time first-fix
        // callback.
        if(mLocationListener!=null){
            mLocationListener.onReceiveLocation(bdLocation);
            if(isFirstLoc){
                isFirstLoc = false;
                mLocationListener.onFirstReceiveLocation(bdLocation);
            }
        }

    }

    /**
     * Switches to FOLLOWING mode, animates to the point at zoom 19 with no tilt, then returns to
     * NORMAL straight away. A null point or map does nothing.
     */
    public void location(LatLng latLng){
        if(mBaiduMap==null ||  latLng == null) {
            return;
        }
        setLocationMode(mBaiduMap, MyLocationConfiguration.LocationMode.FOLLOWING);

        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(19)
                .target(latLng)
                .overlook(0)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
        setLocationMode(mBaiduMap, MyLocationConfiguration.LocationMode.NORMAL);
    }

    /**
     * Each call replaces the whole configuration, passing true for the direction flag along with
     * the stored marker icon.
     */
    private void setLocationMode(BaiduMap baiduMap, MyLocationConfiguration.LocationMode locationMode){
        if(baiduMap != null)
            baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(locationMode,true,mCurrentMarker));
    }

    /**
     * Returns null when there is no map or the map has no configuration set.
     */
    private MyLocationConfiguration.LocationMode getLocationMode(BaiduMap baiduMap){
        return baiduMap == null || baiduMap.getLocationConfiguration() == null ? null : baiduMap.getLocationConfiguration().locationMode;
    }
}
