/*
 * Lets the user measure distance on a map by tapping points, while area markers are shown as
 * clusters. Map taps go to the presenter, which calls back into the view methods here to place
 * start, middle and last point markers, draw polylines and show an info window on the newest
 * point. Markers and the info window all come from one inflated pop view, which createPopView
 * reconfigures for each point type before it is used. initData relies on mBaiduMap and
 * mClusterManager, which initView creates. Location callbacks keep mLocatedCity and mCurrentLatLng
 * current for the locate control and the area lookup.
 */
package com.ralmenix.mapper.ui.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.mvp.contract.location.MeasureDistanceContract;
import com.ralmenix.mapper.mvp.presenter.location.MeasureDistancePresenterImpl;
import com.ralmenix.mapper.repository.datasource.location.MeasureDistanceDatasourceImpl;
import com.ralmenix.mapper.repository.helper.CityModelDBHelper;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.ToastUtils;
import com.ralmenix.mapper.utils.UIUtils;
import com.ralmenix.mapper.utils.bdmap.BDLocationManager;
import com.ralmenix.mapper.utils.bdmap.CustomClusterItem;
import com.ralmenix.mapper.utils.bdmap.OverLayManager;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.Cluster;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.ClusterManager;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.view.DefaultClusterRenderer;
import com.ralmenix.mapper.widiget.BDZoomLayout;

import java.util.ArrayList;
import java.util.List;

public class MeasureDistanceActivity extends AbstractHoriActivity implements MeasureDistanceContract.ViewRenderer{

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.zoomLayout)
    BDZoomLayout mZoomLayout;

    /**
     * Title given to the start point; createPopView and its close button compare against it to
     * tell the start point from later points.
     */
    private static final String START_TAG="起点";
    private static final int LINE_COLOR= 0xAA3385FF;

    /**
     * Holds the area markers and draws them as clusters; it also receives marker clicks and map
     * status changes, so clusters regroup when the zoom changes.
     */
    private ClusterManager<CustomClusterItem> mClusterManager;
    private BaiduMap mBaiduMap;
    private BDLocationManager mLocationManager;
    private View mPopView;
    private View mPopViewLayout;
    private View mPopViewCircle;
    private TextView mPopViewText;
    private ImageView mIvStartPoint;
    private ImageView mClose;
    private InfoWindow mInfoWindow;

    private LatLng mCurrentLatLng;
    private String mLocatedCity;
    private MeasureDistanceContract.Presenter mPresenter;
    /**
     * Markers for points already placed, while the newest point is shown by mInfoWindow;
     * mLineOverLayManager holds the segment polylines, and removeLastOverlay pops one item from
     * each.
     */
    private OverLayManager mPopOverLayManager;
    private OverLayManager mLineOverLayManager;
    /**
     * Areas currently shown as clusters; initData replaces this list with the one from the intent
     * extras, and updateCityAreaList replaces it again.
     */
    private List<AreaBean> mAreaList = new ArrayList<>();

    /**
     * Marker style for a point: NotOnlyStartPoint is the start once later points exist,
     * MiddlePoint is any point in between, and LastPoint is the newest point, shown in the info
     * window with a title and a close button.
     */
    private enum  PointType{
        //起点标记(已有后续点)
        NotOnlyStartPoint,
        //中间点
        MiddlePoint,
        //最后一个点,显示info
        LastPoint,
    }

    /**
     * Every argument travels inside a nested bundle under BUNDLE_DATA, which initData reads back;
     * the area list is cast to ArrayList so it can be stored.
     */
    public static void start(Context context, LatLng latLng, float scaleRate, List<AreaBean> areaList){
        Intent intent=new Intent(context,MeasureDistanceActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable(IntentConstants.CENTER_LOCATION,latLng);
        bundle.putParcelableArrayList(IntentConstants.AREA_LIST, (ArrayList<? extends Parcelable>) areaList);
        bundle.putFloat(IntentConstants.SCALE_RATE,scaleRate);
        intent.putExtra(IntentConstants.BUNDLE_DATA,bundle);
        context.startActivity(intent);
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        // Keeps a typed reference so the listeners and view methods can call presenter methods
        // that the base contract type lacks.
        mPresenter=new MeasureDistancePresenterImpl(this,new MeasureDistanceDatasourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_measure_distance;
    }

    @Override
    protected void initView() {

        // A single pop view is inflated and reused for every marker and for the info window, so
        // each createPopView call overwrites the previous call's settings.
        mPopView= LayoutInflater.from(this).inflate(R.layout.layout_measure_pop_view,null,false);
        mPopViewLayout=mPopView.findViewById(R.id.ll_pop_title);
        mPopViewText=mPopView.findViewById(R.id.tv_title);
        mPopViewCircle=mPopView.findViewById(R.id.view_circle);
        mIvStartPoint=mPopView.findViewById(R.id.iv_start_point);
        mClose=mPopView.findViewById(R.id.iv_close);

        mZoomLayout.setMapView(mMapView);
        mZoomLayout.setOnLocateListener(new BDZoomLayout.OnLocateListener() {
            @Override
            public void onLocated() {
                // Requests areas only when the located city exists in the local city table;
                // otherwise a toast reports that the account has no rights for that area. The city
                // comes from the latest location callback.
                if(CityModelDBHelper.queryCityByName(mLocatedCity)!=null) {
                    mPresenter.getAreaListCityName(mLocatedCity);
                }else {
                    ToastUtils.shortToast(MeasureDistanceActivity.this,"账号无该地区权限");
                }
            }
        });

        mBaiduMap=mMapView.getMap();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Every map tap is passed to the presenter, which decides what point it becomes;
                // POI taps return false, so they are not consumed here.
                mPresenter.onMapClick(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        mClusterManager=new ClusterManager<CustomClusterItem>(this,mBaiduMap);
        mClusterManager.setRenderer(new DefaultClusterRenderer<>(this, mBaiduMap, mClusterManager));
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<CustomClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<CustomClusterItem> cluster) {
                // Zooms in one level, centred on the tapped cluster (for example from 12 to 13),
                // so its items spread apart.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder()
                                .zoom(mBaiduMap.getMapStatus().zoom + 1)
                                .target(cluster.getPosition())
                                .build()));
                return false;
            }
        });
        // The built-in zoom buttons are hidden because mZoomLayout provides the zoom and locate
        // controls.
        mMapView.showZoomControls(false);
    }

    @Override
    protected void initData() {
        // Markers and lines use separate managers, so one polyline and one marker can be removed
        // independently.
        mPopOverLayManager=new OverLayManager(mBaiduMap);
        mLineOverLayManager=new OverLayManager(mBaiduMap);

        mLocationManager=new BDLocationManager(this, mMapView, new BDLocationManager.OnLocationLister() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Cached for the area lookup in onLocated and for locate().
                mLocatedCity=bdLocation.getCity();
                mCurrentLatLng=new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
            }

            @Override
            public void onFirstReceiveLocation(BDLocation bdLocation) {

            }
        });
        mLocationManager.setSensorEventListener(null);
        mLocationManager.create();

        Bundle bundle= getIntent().getBundleExtra(IntentConstants.BUNDLE_DATA);
        // Falls back to zoom 12 when no scale rate was passed.
        float scaleRate= bundle.getFloat(IntentConstants.SCALE_RATE,12);
        LatLng centerPoint=bundle.getParcelable(IntentConstants.CENTER_LOCATION);
        mAreaList=bundle.getParcelableArrayList(IntentConstants.AREA_LIST);
        MapStatusUpdate update= MapStatusUpdateFactory.newLatLngZoom(centerPoint, scaleRate);
        mBaiduMap.animateMapStatus(update);
        // Shows the passed areas at once, before any location-based refresh.
        initAreaInfo();
    }

    private void initAreaInfo(){
        // Converts the areas to cluster items; cluster() must follow addItems for the markers to
        // appear.
        List<CustomClusterItem> mAreaCluster= ListUtils.areaListToCluster(this,mAreaList);
        mClusterManager.addItems(mAreaCluster);
        mClusterManager.cluster();
    }

    @Override
    protected void handleMenuItem(MenuItem item) {
        switch (item.getItemId()){
            case R.id.hori_menu_just_text:
                // The single text menu item clears every measured point through the presenter.
                mPresenter.clearAllOptions();
                break;
        }
    }

    @Override
    protected void onHoriResume() {
        super.onHoriResume();
        // Location updates follow the screen lifecycle: they resume here and pause in onHoriPause.
        mLocationManager.resume();
    }

    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        mLocationManager.pause();
    }


    @Override
    protected String getMenuText() {
        return "清空";
    }

    @Override
    public void updateCityAreaList(List<AreaBean> areaList) {
        // Replaces the previous clusters instead of adding to them, so the areas of an earlier
        // city disappear.
        mAreaList=areaList;
        List<CustomClusterItem> mAreaCluster= ListUtils.areaListToCluster(this,mAreaList);
        mClusterManager.clearItems();
        mClusterManager.addItems(mAreaCluster);
        mClusterManager.cluster();
    }

    @Override
    public void emptyCityAreaList() {
        mClusterManager.clearItems();
        mClusterManager.cluster();
        // Empties the list in place, which also clears the list object received in initData or
        // updateCityAreaList.
        mAreaList.clear();
    }

    @Override
    public void locate() {
        // Centres the map on the last position cached by onReceiveLocation.
        mLocationManager.location(mCurrentLatLng);
    }

    @Override
    public void clearAllOverLay() {
        // Removes the info window and both overlay layers, leaving only the area clusters.
        mBaiduMap.hideInfoWindow();
        mLineOverLayManager.clear();
        mPopOverLayManager.clear();
    }

    private View createPopView(PointType pointType, LatLng latLng, final String title){
        // LastPoint shows the title and the close button; closing the start point clears
        // everything, and closing any other point asks the presenter to remove just that point.
        if(pointType==PointType.LastPoint){
            mPopViewLayout.setVisibility(View.VISIBLE);
            mPopViewText.setVisibility(View.VISIBLE);
            // The listener is replaced on each call, so it captures the title of the most recent
            // info window.
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(START_TAG.equals(title)){
                        mPresenter.clearAllOptions();
                    }else {
                        mPresenter.closeCurrentPoint();
                    }
                }
            });
            mPopViewText.setText(title);
            if(START_TAG.equals(title)){
                mIvStartPoint.setVisibility(View.GONE);
                mPopViewCircle.setBackgroundResource(R.drawable.shape_circle_bg_red);
            }else {
                mIvStartPoint.setVisibility(View.GONE);
                mPopViewCircle.setBackgroundResource(R.drawable.shape_circle_bg_blue);
            }
        }else if(pointType==PointType.MiddlePoint){
            // Middle points show only a blue dot with no title.
            mPopViewLayout.setVisibility(View.GONE);
            mIvStartPoint.setVisibility(View.GONE);
            mPopViewCircle.setBackgroundResource(R.drawable.shape_circle_bg_blue);
        }else if(pointType==PointType.NotOnlyStartPoint){
            // Once later points exist, the start point keeps a red dot plus the start icon.
            mPopViewLayout.setVisibility(View.GONE);
            mIvStartPoint.setVisibility(View.VISIBLE);
            mPopViewCircle.setBackgroundResource(R.drawable.shape_circle_bg_red);
        }
        return mPopView;
    }

    @Override
    public void onlyStartPoint(LatLng startPoint) {
        // A lone start point has no marker yet and is shown only in the info window titled
        // START_TAG.
        showWindow(startPoint,START_TAG);

    }

    @Override
    public void plusOnlyTwoPoints(LatLng notOnlyStartPoint, LatLng latLng, String pointName) {
        // When the second point is added, the start point becomes a start-icon marker and the info
        // window moves to the new point.
        mPopOverLayManager.addOverlay(mPopOverLayManager.generateOverlayOptions(notOnlyStartPoint
                ,createPopView(PointType.NotOnlyStartPoint,notOnlyStartPoint,pointName)));

        showWindow(latLng,pointName);
    }

    @Override
    public void reduceOnlyTwoPoints(LatLng middlePoint, LatLng latLng, String pointName) {
        // Going back to two points swaps the last marker for a start-icon marker at middlePoint
        // and reopens the info window on latLng.
        mPopOverLayManager.replaceTheLastOverlay(mPopOverLayManager.generateOverlayOptions(middlePoint
                ,createPopView(PointType.NotOnlyStartPoint,middlePoint,pointName)));
        showWindow(latLng,pointName);
    }

    @Override
    public void addTheLastPoint(LatLng middlePoint, LatLng latLng, String pointName) {
        // Each further point turns the previous newest point into a plain middle marker.
        mPopOverLayManager.addOverlay(mPopOverLayManager.generateOverlayOptions(middlePoint
                ,createPopView(PointType.MiddlePoint,middlePoint,pointName)));
        showWindow(latLng,pointName);
    }

    @Override
    public void removeTheLastPoint(LatLng middlePoint, LatLng latLng, String pointName) {
        // After a point is removed, the new last marker is redrawn as a middle marker and the info
        // window moves to latLng.
        mPopOverLayManager.replaceTheLastOverlay(mPopOverLayManager.generateOverlayOptions(middlePoint
                , createPopView(PointType.MiddlePoint, middlePoint,pointName)));
        showWindow(latLng,pointName);
    }

    private void showWindow(LatLng latLng,String pointName){
        // The old window is hidden first because only the newest point carries one; the offset of
        // 0 anchors the view on latLng.
        mBaiduMap.hideInfoWindow();
        mInfoWindow=new InfoWindow(createPopView(PointType.LastPoint,latLng,pointName)
                ,latLng,0);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void addLineOverlay(List<LatLng> pointList) {
        // The segment width is 2 dp converted to pixels, so line thickness stays the same across
        // screen densities.
        PolylineOptions options = new PolylineOptions()
                .width(UIUtils.dp2px(this, 2))
                .color(LINE_COLOR)
                .points(pointList);
        mLineOverLayManager.addOverlay(options);
    }

    @Override
    public void removeLastOverlay() {
        // Undoes one step by dropping the newest polyline and the newest marker together.
        mLineOverLayManager.removeTheLastOverlay();
        mPopOverLayManager.removeTheLastOverlay();
    }

    @Override
    public String getPageTitle() {
        return "测距";
    }
}
