/*
 * Builds a vertical column with a locate button above a split zoom button for a Baidu map.
 * setMapView supplies the BaiduMap and its zoom bounds. Until it is called, both buttons do
 * nothing, because the zoom touch handler and location() check mBaiduMap first. A tap on the
 * locate button runs location(). That method checks the network, and when offline also checks GPS
 * and the location permission, before calling the OnLocateListener set through
 * setOnLocateListener. A press on the zoom image steps the map zoom in or out depending on which
 * half was touched.
 */
package com.ralmenix.mapper.widiget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.ralmenix.mapper.R;

public class BDZoomLayout extends LinearLayout {

    private BaiduMap mBaiduMap;

    private Context context;

    /**
     * Zoom bounds copied from the map in setMapView. A zoom press acts only while the current zoom
     * lies within them, both ends included.
     */
    private float MaxLevel;
    private float MinLevel;

    private OnLocateListener locateListener;
    private ImageView locationImageView;
    private MapView mMapView;
    private BitmapDescriptor mCurrentMarker;

    /**
     * Called from location() once its checks pass; the layout does no locating itself.
     */
    public interface OnLocateListener {
        void onLocated();
    }

    public BDZoomLayout(Context context) {
        this(context, null);
    }

    public BDZoomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDZoomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order of the addView calls sets the layout: the locate image is child 0 on top, and the
     * zoom image sits below it, pushed down by a 10 dp top margin.
     */
    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);

        locationImageView = new ImageView(context);
        locationImageView.setOnClickListener(v -> {
            location();
        });
        locationImageView.setImageResource(R.drawable.btn_ic_location);

        ImageView zoomImageView = new ImageView(context);
        zoomImageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Stays false for every event except an ACTION_DOWN that changed the zoom, so the
                // view consumes only those presses.
                boolean flag = false;

                // down
                if (event.getAction() == MotionEvent.ACTION_DOWN && mBaiduMap != null) {
                    // Get zoom
                    float level = mBaiduMap.getMapStatus().zoom;
                    // zoom level lies within the map's range
                    boolean status = level >= (MinLevel) && level <= (MaxLevel);

                    // Example for a 100 px tall image: y 30 or 50 is in the upper half and zooms
                    // in, and y 70 zooms out. A y of exactly 0 or the full height matches neither
                    // branch. getHeight() / 2 is integer division, so a 101 px image splits at 50.
                    float y = event.getY();
                    // shrink
                    if (y > zoomImageView.getHeight() / 2 && y < zoomImageView.getHeight() && status) {
                        // One step per press; holding the finger down does not repeat, since only
                        // ACTION_DOWN is handled.
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                        flag = true;
                    }
                    // amplification
                    else if (y > 0 && y <= zoomImageView.getHeight() / 2 && status) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                        flag = true;
                    }
                }
                return flag;
            }
        });
        zoomImageView.setImageResource(R.drawable.btn_ic_zoom);

        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lyParams.setMargins(0, dip2px(context, 10), 0, 0);
        zoomImageView.setLayoutParams(lyParams);
        addView(locationImageView);
        addView(zoomImageView);
    }

    public void setOnLocateListener(OnLocateListener listener) {
        this.locateListener = listener;
    }

    /**
     * This must be called before the buttons act. The zoom bounds are read once here and are not
     * read again; each press reads the zoom the map has then.
     */
    public void setMapView(MapView mMapView) {
        // A null view fails here, before getMap() is reached.
        if (mMapView == null) {
            throw new NullPointerException("you should call setMapView(MapView mapView) at first");
        }
        this.mMapView = mMapView;
        mBaiduMap = mMapView.getMap();

        MaxLevel = mBaiduMap.getMaxZoomLevel();
        MinLevel = mBaiduMap.getMinZoomLevel();
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and affects only the locate button; the zoom button
     * stays as it is.
     */
    public void setLocationButtonVisibility(int visibility) {
        if (locationImageView != null) {
            locationImageView.setVisibility(visibility);
        }
    }

    /**
     * 检查是否授权定位权限
     *
     * @param context
     */
    private boolean checkLocationPermission(Context context) {

        PackageManager mPackageManager = context.getPackageManager();
        // Only the coarse location permission is checked, for this package, through
        // PackageManager.
        boolean isPermission = (PackageManager.PERMISSION_GRANTED ==
                mPackageManager
                        .checkPermission(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                context.getPackageName()));

        return isPermission;
    }

    /**
     * 检查是否开启GPS定位
     *
     * @param context
     */
    private boolean checkGPSIsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports only whether the GPS provider is enabled; the network provider is not checked.
        boolean isOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return isOpen;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when an active network exists, reports connected and is in the
        // CONNECTED state. A missing service or any exception gives false.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (null != info && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void location() {
        if (mBaiduMap == null) {
            return;
        }
        // 判断定位功能
        boolean isNetConnected = isNetworkAvailable(getContext());
        // With a network connection, the GPS and permission checks are skipped and the listener is
        // called directly. Offline, GPS must be on and then the permission must be granted; each
        // failure shows a short toast and stops.
        if (!isNetConnected) {
            // 获取GPS开启状态
            boolean gpsIsOpen = checkGPSIsOpen(getContext());
            if (!gpsIsOpen) {
                Toast.makeText(
                        getContext(),
                        "还未设置开启定位，请到设置开启定位功能后使用该功能！",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // 获取是否开启定位权限
            boolean isPermission = checkLocationPermission(getContext());
            if (!isPermission) {
                Toast.makeText(
                        getContext(),
                        "应用未被授予定位权限，请到应用设置里申请权限后使用该功能！",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Without a registered listener, a passing check has no visible effect.
        if (locateListener != null) locateListener.onLocated();
    }

    //根据手机的分辨率从 dip 的单位 转成为 px 像素
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5 dp at density
        // 2.75 is 13.75, plus 0.5 is 14.25, truncated to 14; at density 1.5 it is 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

}
