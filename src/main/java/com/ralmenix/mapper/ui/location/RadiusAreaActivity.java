/*
 * Shows a Baidu map with clustered markers for the residential areas passed in by start(), and
 * lets the user tap a point and pick a radius to draw a selection circle. initView wires the map,
 * cluster manager and radius picker; initData reads the intent, starts location updates and
 * clusters the initial area list. Taps and radius changes go to the presenter, which calls back
 * through the ViewRenderer methods to replace the area list, draw the circle, place a marker or
 * report how many areas were selected. mAreaList, mClickPointLatLng and currentRadius are the
 * shared state between those callbacks.
 */
package com.ralmenix.mapper.ui.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.mvp.contract.location.RadiusAreaContract;
import com.ralmenix.mapper.mvp.presenter.location.RadiusAreaPresenterImpl;
import com.ralmenix.mapper.repository.datasource.location.RadiusAreaDatasourceImpl;
import com.ralmenix.mapper.repository.helper.CityModelDBHelper;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.village.VillageListActivity;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.ToastUtils;
import com.ralmenix.mapper.utils.bdmap.BDLocationManager;
import com.ralmenix.mapper.utils.bdmap.CustomClusterItem;
import com.ralmenix.mapper.utils.bdmap.OverLayManager;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.Cluster;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.ClusterManager;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.view.DefaultClusterRenderer;
import com.ralmenix.mapper.widiget.BDZoomLayout;
import com.ralmenix.mapper.widiget.RadiusSetUpLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位圈选小区
 */
public class RadiusAreaActivity extends AbstractHoriActivity implements BaiduMap.OnMapLoadedCallback, RadiusAreaContract.ViewRenderer {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.radiusLayout)
    RadiusSetUpLayout radiusLayout;
    @BindView(R.id.tv_lookup)
    TextView mTvLookUp;
    @BindView(R.id.tv_area_count)
    TextView mTvAreaCount;
    @BindView(R.id.zoomLayout)
    BDZoomLayout mZoomLayout;

    private BaiduMap mBaiduMap; // 地图

    private static final int TRANSPLANT_WHITE = 0xffffff;
    private OverLayManager mOverLayManager;


    private BitmapDescriptor mCurrentMarker;

    private MapStatus mMapStatus;
    private float mZoom;
    private LatLng mCurrentLatLng;


    private BDLocationManager mLocationManager;
    private String mLocationCity;

    private RadiusAreaContract.Presenter mPresenter;

    private int mSelectVillageTotal;


    private ClusterManager<CustomClusterItem> mClusterManager;

    private String organizationSeqs;

    private List<AreaBean> mAreaList = new ArrayList<>();

    private BitmapDescriptor mLocationDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_datouzhen);




    /**
     * Radius choices shown by radiusLayout; the picker's index selects the value, e.g. index 5
     * gives 10.
     */
    private static final int[] RADIUS = {1, 2, 3, 4, 5, 10};
    /**
     * Zoom used by showBigHead; it stays 20 until drawCircle stores the presenter's level.
     */
    private float mZoomLevel = 20;


    /**
     * areaInfoList must be an ArrayList, because it is cast to one before going into the bundle;
     * all three values travel inside one nested bundle that initData unpacks.
     */
    public static void start(Context context, LatLng centerLatLng, float zoom, List<AreaBean> areaInfoList) {
        Intent starter = new Intent(context, RadiusAreaActivity.class);
        Bundle args = new Bundle();
        args.putParcelable(IntentConstants.CENTER_LOCATION, centerLatLng);
        args.putParcelableArrayList(IntentConstants.AREA_LIST, (ArrayList<? extends Parcelable>) areaInfoList);
        args.putFloat(IntentConstants.SCALE_RATE, zoom);
        starter.putExtra(IntentConstants.BUNDLE_DATA, args);
        context.startActivity(starter);
    }


    @Override
    protected AbstractContract.Presenter createPresenter() {
        // The typed reference is kept in mPresenter so the listeners can call contract methods,
        // and the same object is returned to the base class.
        mPresenter = new RadiusAreaPresenterImpl(this, new RadiusAreaDatasourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_radius_area;
    }

    @Override
    protected void initView() {
        mTvLookUp.setClickable(false);

        mZoomLayout.setMapView(mMapView);
        mZoomLayout.setOnLocateListener(new BDZoomLayout.OnLocateListener() {
            @Override
            public void onLocated() {
                // Areas are requested only if the located city exists in the local city table;
                // mLocationCity stays null until the first location callback.
                if (CityModelDBHelper.queryCityByName(mLocationCity) != null) {
                    mPresenter.getAreaListCityName(mLocationCity);
                } else {
                    ToastUtils.shortToast(RadiusAreaActivity.this, "账号无该地区权限");
                }
            }
        });

        // 地图初始化
        mBaiduMap = mMapView.getMap();

        mOverLayManager = new OverLayManager(mBaiduMap);
        //隐藏缩放按钮
        mMapView.showZoomControls(false);
        //初始化聚合管理器
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        // 设置聚合渲染器
        mClusterManager.setRenderer(new DefaultClusterRenderer<CustomClusterItem>(this, mBaiduMap, mClusterManager));
        // The cluster manager receives both marker clicks and map status changes.
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<CustomClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<CustomClusterItem> cluster) {
                // Zooms in one level centred on the cluster, e.g. from zoom 12 to 13.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mBaiduMap.getMapStatus().zoom + 1).target(cluster.getPosition()).build()));
                return false;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The point is saved so a later radius change can redraw around the same center.
                mClickPointLatLng = latLng;
                mPresenter.onMapClick(mClickPointLatLng, currentRadius);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        radiusLayout.setOnSelectListener(new RadiusSetUpLayout.OnSelectListener() {
            @Override
            public void onSlected(int index) {
                // Until the map has been tapped, mClickPointLatLng is null and that null is passed
                // to the presenter.
                currentRadius = RADIUS[index];
                mPresenter.onMapClick(mClickPointLatLng, currentRadius);
            }
        });
    }

    @Override
    protected void initData() {
        //百度定位
        mLocationManager = new BDLocationManager(this, mMapView, new BDLocationManager.OnLocationLister() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Each fix overwrites the current position and city, which locate() and the locate
                // button then read.
                RadiusAreaActivity.this.mCurrentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                RadiusAreaActivity.this.mLocationCity = bdLocation.getCity();
            }

            @Override
            public void onFirstReceiveLocation(BDLocation bdLocation) {

            }
        });

        mLocationManager.setSensorEventListener(null);
        mLocationManager.create();

        radiusLayout.setData(RADIUS);


        Bundle bundle = getIntent().getBundleExtra(IntentConstants.BUNDLE_DATA);
        // If the bundle lacks the scale key, zoom 12 is used.
        mZoom = bundle.getFloat(IntentConstants.SCALE_RATE, 12f);
        LatLng centerLatLng = bundle.getParcelable(IntentConstants.CENTER_LOCATION);
        mAreaList = bundle.getParcelableArrayList(IntentConstants.AREA_LIST);

        // Clustering runs before the camera moves, so the markers exist when the map animates to
        // the passed center.
        initAreaInfo();

        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(centerLatLng, mZoom);
        //设置地图中心点以及缩放级别
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * 初始化小区信息点
     */
    private void initAreaInfo() {
        // Adds to whatever the cluster manager holds without clearing it; updateCityAreaList is
        // the path that replaces items.
        List<CustomClusterItem> customClusterItems = ListUtils.areaListToCluster(RadiusAreaActivity.this, mAreaList);
        mClusterManager.addItems(customClusterItems);
        mClusterManager.cluster();
    }

    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        mMapView.onPause();
        // Location updates pause together with the map so neither runs in the background.
        mLocationManager.pause();
    }

    @Override
    protected void onHoriResume() {
        super.onHoriResume();
        mMapView.onResume();
        mLocationManager.resume();
    }

    @Override
    protected void onHoriDestroy() {
        // The location layer is turned off before the MapView is destroyed, and the base class is
        // torn down last.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onHoriDestroy();
    }


    @OnClick(R.id.tv_lookup)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lookup:
                // organizationSeqs and the count come from the last refreshAreaInfoList call;
                // before any selection they are null and 0.
                VillageListActivity.start(this, organizationSeqs, mSelectVillageTotal);
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "定位圈选小区";
    }

    @Override
    public void updateCityAreaList(List<AreaBean> areaInfoList) {
        // The field now refers to the presenter's list, so later drawCircle checks and
        // emptyCityAreaList act on that same object.
        mAreaList = areaInfoList; //先赋值
        List<CustomClusterItem> customClusterItems = ListUtils.areaListToCluster(RadiusAreaActivity.this, areaInfoList);
        // Old items are cleared first so markers from a previous city do not remain alongside the
        // new ones.
        mClusterManager.clearItems();
        mClusterManager.addItems(customClusterItems);
        mClusterManager.cluster();
    }

    @Override
    public void locate() {
        // mCurrentLatLng is null until the first location fix arrives.
        mLocationManager.location(mCurrentLatLng);

    }

    @Override
    public void emptyCityAreaList() {
        //清空地图上的小区标点
        mClusterManager.clearItems();
        mClusterManager.cluster();

        //清空数据列表
        mAreaList.clear();
    }

    @Override
    public void refreshAreaInfoList(List<AreaBean> areaBeans) {
        // Builds the ids passed to the village list page and counts the areas; for three areas the
        // label reads "已选择3个小区".
        organizationSeqs = ListUtils.areaListToOrganizationSeqs(areaBeans);

        mSelectVillageTotal = areaBeans.size();
        mTvLookUp.setClickable(true);
        mTvAreaCount.setText("已选择" + mSelectVillageTotal + "个小区");
    }

    @Override
    public void emptyLatLngList() {
        // Resets the count and disables the lookup link so an empty result cannot open the list
        // page.
        mSelectVillageTotal = 0;
        mTvAreaCount.setText("没有找到任何小区");
        mTvLookUp.setClickable(false);
    }

    @Override
    public void drawCircle(LatLng latLng, int radius, float zoomLevel) {
        // The zoom is stored before drawing so a following showBigHead centres the map at that
        // level.
        this.mZoomLevel = zoomLevel;
        // Overlays are cleared first, then the circle is added, and the presenter tests mAreaList
        // against the same center and radius to find the selected areas.
        mOverLayManager.clear();
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        circleOptions.radius(radius);
        // The half-transparent blue of the freehand selection.
        circleOptions.fillColor(0x7F3385FF);
        // A 2-pixel outline in the same colour as the fill.
        Stroke stroke = new Stroke(2, 0x7F3385FF);
        circleOptions.stroke(stroke);
        mOverLayManager.addOverlay(circleOptions);
        mPresenter.judgeIsCircleContainsPoint(mAreaList, latLng, radius);
    }

    @Override
    public void showBigHead(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        //添加一个覆盖物
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(mLocationDescriptor);
        mOverLayManager.addOverlay(markerOptions);


        // Centres the map on the marker at the zoom stored by the last drawCircle call.
        builder.target(latLng).zoom(mZoomLevel);

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    private LatLng mClickPointLatLng;
    private int currentRadius = RADIUS[0];

    @Override
    public void onMapLoaded() {
        // Only the zoom is set, so once the map has loaded it animates to level 11 and keeps its
        // current center.
        mMapStatus = new MapStatus.Builder().zoom(11).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

}
