/*
 * Lets the user circle areas by hand on a Baidu map and shows how many fall inside the drawn
 * shape. The activity gets a centre, zoom level and area list through start, shows the areas as
 * clustered markers, and turns off map gestures so that a finger stroke on mockMapView is captured
 * instead of moving the map. When the stroke ends, its screen points are projected to coordinates,
 * drawn as a translucent polygon, and passed with the area list to the presenter's
 * judgeIsInPolygon. The renderer callbacks refreshAreaInfoList and emptyLatLngList then update the
 * count label, enable or disable the look-up button and show the drawing surface again.
 */
package com.ralmenix.mapper.ui.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.mvp.contract.location.HandPaintAreaContract;
import com.ralmenix.mapper.mvp.presenter.location.HandPaintAreaPresenterImpl;
import com.ralmenix.mapper.repository.datasource.location.HandPaintAreaDatasourceImpl;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.village.VillageDetailActivity;
import com.ralmenix.mapper.ui.village.VillageListActivity;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.ToastUtils;
import com.ralmenix.mapper.utils.bdmap.BDLocationManager;
import com.ralmenix.mapper.utils.bdmap.CustomClusterItem;
import com.ralmenix.mapper.utils.bdmap.OverLayManager;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.Cluster;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.ClusterManager;
import com.ralmenix.mapper.widiget.BDZoomLayout;
import com.ralmenix.mapper.widiget.MockMapView;

import java.util.ArrayList;
import java.util.List;

public class HandPaintAreaActivity extends AbstractHoriActivity implements BaiduMap.OnMapLoadedCallback, HandPaintAreaContract.ViewRenderer {
    @BindView(R.id.zoomLayout)
    BDZoomLayout mZoomLayout;
    @BindView(R.id.mockMapView)
    MockMapView mockMapView;

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_lookup)
    TextView mTvLookUp;
    @BindView(R.id.tv_area_count)
    TextView mTvAreaCount;
    private OverLayManager mOverLayManager;
    private ClusterManager<CustomClusterItem> mClusterManager;
    private BaiduMap mBaiduMap;
    private MapStatus mMapStatus;
    /**
     * Geographic vertices of the current polygon, rebuilt for each stroke; the capacity of 300
     * only presizes the list and does not cap it.
     */
    private List<LatLng> mPaintedLatLngs = new ArrayList<>(300);
    /**
     * Set from the selection size in refreshAreaInfoList, reset to 0 in emptyLatLngList, and
     * passed on to VillageListActivity.
     */
    private int mSelectVillageTotal;//选择的总小区数量
    private BDLocationManager mLocationManager;
    /**
     * Replaced on every location fix and handed to the location manager by locate(); it stays null
     * until the first fix.
     */
    private LatLng mCurrentLatLng;//本地经纬度

    private HandPaintAreaPresenterImpl mPresenter;

    private List<AreaBean> mAreaList = new ArrayList<>();
    /**
     * Built from the latest selection by ListUtils.areaListToOrganizationSeqs; null until a
     * selection has been made.
     */
    private String organizationSeqs;

    /**
     * City of the most recent fix, used when the zoom layout reports a locate event to ask the
     * presenter for that city's areas.
     */
    private String mLocationCity;

    /**
     * The area list is cast to ArrayList to fit it into the Bundle, so callers must pass an
     * ArrayList or the cast throws ClassCastException.
     */
    public static void start(Context context, LatLng latLng, float scaleRate,List<AreaBean> list) {
        Intent intent = new Intent(context, HandPaintAreaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(IntentConstants.CENTER_LOCATION, latLng);
        bundle.putParcelableArrayList(IntentConstants.AREA_LIST, (ArrayList<? extends Parcelable>) list);
        bundle.putFloat(IntentConstants.SCALE_RATE, scaleRate);
        intent.putExtra(IntentConstants.BUNDLE_DATA, bundle);
        context.startActivity(intent);
    }


    @Override
    protected AbstractContract.Presenter createPresenter() {
        // Kept as the concrete type so the view code can call judgeIsInPolygon and
        // getAreaListCityName directly.
        mPresenter = new HandPaintAreaPresenterImpl(this, new HandPaintAreaDatasourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_hand_paint_area;
    }

    @Override
    protected void initView() {
        mBaiduMap = mMapView.getMap();
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        // The cluster manager is registered for map status changes and marker clicks, so both
        // reach it before the listeners set below.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<CustomClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<CustomClusterItem> cluster) {
                // Zooms one level in, centred on the tapped cluster; at zoom 14 the map animates
                // to 15 around the cluster position.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .zoom(mBaiduMap.getMapStatus().zoom + 1)
                        .target(cluster.getPosition()).build()));
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<CustomClusterItem>() {
            @Override
            public boolean onClusterItemClick(CustomClusterItem customClusterItem) {
                // A single marker opens the detail page for the organization sequence of its area.
                VillageDetailActivity.start(HandPaintAreaActivity.this,customClusterItem.getAreaBean().getOrganizationSeq());
                return false;
            }
        });



        mZoomLayout.setMapView(mMapView);
        mZoomLayout.setLocationButtonVisibility(View.GONE);
        mZoomLayout.setOnLocateListener(new BDZoomLayout.OnLocateListener() {
            @Override
            public void onLocated() {
                mPresenter.getAreaListCityName(mLocationCity);
            }
        });

        mOverLayManager = new OverLayManager(mBaiduMap);

        // Look-up stays disabled until a stroke has selected at least one area.
        mTvLookUp.setClickable(false);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        // With gestures off, a touch cannot pan or zoom the map, so the screen points captured by
        // mockMapView are projected against the same map state that was on screen while drawing.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        mockMapView.setOnTrackListener(new MockMapView.OnTrackListener() {
            @Override
            public void onStartDraw() {
                // Clears the previous polygon and its points; without this the new polygon would
                // include the vertices of earlier strokes.
                mOverLayManager.clear();
                mPaintedLatLngs.clear();

            }

            @Override
            public void onEndDraw(List<Point> list) {

                // Hides the drawing surface while the result is pending; both renderer callbacks
                // make it visible again.
                mockMapView.setVisibility(View.GONE);
                //屏幕坐标转化为地理坐标
                for (Point point : list) {
                    LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(point);
                    mPaintedLatLngs.add(latLng);
                }

                PolygonOptions polygonOptions = new PolygonOptions();
                //设置多边形的填充和边框颜色
                polygonOptions.fillColor(0x7F3385FF);
                polygonOptions.stroke(new Stroke(1, 0x7F3385FF));
                polygonOptions.points(mPaintedLatLngs);
                mOverLayManager.addOverlay(polygonOptions);
                // The polygon's points are the ones just converted, so the containment test
                // matches what is drawn.
                mPresenter.judgeIsInPolygon(mAreaList, polygonOptions.getPoints());
            }

            @Override
            public void onError() {
                ToastUtils.shortToast(HandPaintAreaActivity.this,"您画得太快啦！");
            }
        });
    }

    @Override
    protected void initData() {
        // Only the latest position and city are stored; the first-fix callback does nothing.
        mLocationManager = new BDLocationManager(this, mMapView, new BDLocationManager.OnLocationLister() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mCurrentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                mLocationCity = bdLocation.getCity();
            }

            @Override
            public void onFirstReceiveLocation(BDLocation bdLocation) {

            }
        });
        mLocationManager.setSensorEventListener(null);
        mLocationManager.create();

        Bundle bundle = getIntent().getBundleExtra(IntentConstants.BUNDLE_DATA);

        // Falls back to zoom 12 when no scale rate was passed.
        float scaleRate = bundle.getFloat(IntentConstants.SCALE_RATE, 12.0f);
        LatLng latLng = bundle.getParcelable(IntentConstants.CENTER_LOCATION);
        mAreaList = bundle.getParcelableArrayList(IntentConstants.AREA_LIST);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, scaleRate);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        initAreaInfo();
    }

    private void initAreaInfo() {
            // Items must be added before cluster() is called, which then builds and shows the
            // markers.
            List<CustomClusterItem> list = ListUtils.areaListToCluster(this, mAreaList);
            mClusterManager.addItems(list);
            mClusterManager.cluster();
    }


    @Override
    public void onHoriCreate(@Nullable Bundle savedInstanceState) {
        super.onHoriCreate(savedInstanceState);

    }

    @OnClick({R.id.tv_lookup})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lookup:
                VillageListActivity.start(this, organizationSeqs, mSelectVillageTotal);
                break;
        }
    }


    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        mMapView.onPause();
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
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onHoriDestroy();
    }

    @Override
    public String getPageTitle() {
        return "手动圈选小区";
    }

    @Override
    public void refreshAreaInfoList(List<AreaBean> list) {
        // Shows the drawing surface again so the user can draw another shape; for 3 areas the
        // label reads 已选择3个小区.
        mockMapView.setVisibility(View.VISIBLE);
        organizationSeqs = ListUtils.areaListToOrganizationSeqs(list);
        mSelectVillageTotal = list.size();
        mTvLookUp.setClickable(true);
        mTvAreaCount.setText("已选择" + mSelectVillageTotal + "个小区");
    }

    @Override
    public void emptyLatLngList() {
        // Resets the count and disables look-up, so it cannot open the list with a stale
        // selection.
        mSelectVillageTotal = 0;
        mTvAreaCount.setText("没有找到任何小区");
        mTvLookUp.setClickable(false);
        mockMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearAreaMarker() {

    }

    @Override
    public void locate() {
        mLocationManager.location(mCurrentLatLng);
    }

    @Override
    public void onMapLoaded() {
        // Zooms to level 9 with an animation once the map reports it has loaded.
        mMapStatus = new MapStatus.Builder().zoom(9).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }
}
