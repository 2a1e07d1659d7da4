/*
 * Home map screen that shows the areas (organizations) for the current city or district as
 * clustered map markers. It also offers search, city and district pickers, a filter popup, a
 * drawer of selection filters, and entry points to the drawing, radius, distance, export and
 * personal screens. The presenter fetches data and calls back the HomeContract.ViewRenderer
 * methods here, which refill the cluster manager, adapters and popups. Location fixes, picked
 * suggestions and bus events are turned into a city and district, either by reverse geocoding or
 * by looking up the local city table, and that city and district are sent back to the presenter to
 * load a new area list. The fields currentCityName, currentAreaName, searchType, isAuto and
 * mAreaList carry state between these callbacks.
 */
package com.ralmenix.mapper.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.RxSchedulerHelper;
import com.almin.horimvplibrary.rxbus.EventObject;
import com.almin.horimvplibrary.util.NetworkUtils;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.constants.PreferenceConstants;
import com.ralmenix.mapper.constants.RxSubjectEvents;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.location.HomeContract;
import com.ralmenix.mapper.mvp.presenter.HomePresenterImpl;
import com.ralmenix.mapper.repository.CityRepository;
import com.ralmenix.mapper.repository.datasource.main.HomeDataSourceImpl;
import com.ralmenix.mapper.repository.helper.CityModelDBHelper;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;
import com.ralmenix.mapper.repository.model.select.SelectCommonModel;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.city.CityPickerActivity;
import com.ralmenix.mapper.ui.location.HandPaintAreaActivity;
import com.ralmenix.mapper.ui.location.MeasureDistanceActivity;
import com.ralmenix.mapper.ui.location.RadiusAreaActivity;
import com.ralmenix.mapper.ui.login.LoginActivity;
import com.ralmenix.mapper.ui.personal.Download.DownloadActivity;
import com.ralmenix.mapper.ui.personal.PersonalActivity;
import com.ralmenix.mapper.ui.search.SearchActivity;
import com.ralmenix.mapper.ui.select.adapter.FilterAdapter;
import com.ralmenix.mapper.ui.select.adapter.SelectBaseAdapter;
import com.ralmenix.mapper.ui.select.adapter.SelectCityAdapter;
import com.ralmenix.mapper.ui.select.adapter.SelectVillageAdapter;
import com.ralmenix.mapper.ui.select.ui.AreaPopup;
import com.ralmenix.mapper.ui.select.ui.FilterPopup;
import com.ralmenix.mapper.ui.village.VillageDetailActivity;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.PermissionUtil;
import com.ralmenix.mapper.utils.PermissionUtils;
import com.ralmenix.mapper.utils.PrefTools;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.ToastUtils;
import com.ralmenix.mapper.utils.UIUtils;
import com.ralmenix.mapper.utils.bdmap.BDLocationManager;
import com.ralmenix.mapper.utils.bdmap.CustomClusterItem;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.Cluster;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.ClusterManager;
import com.ralmenix.mapper.utils.systemstate.GpsStateObserver;
import com.ralmenix.mapper.utils.systemstate.SystemStateObservable;
import com.ralmenix.mapper.utils.toolbar.ResourceUtils;
import com.ralmenix.mapper.widiget.BDZoomLayout;
import com.ralmenix.mapper.widiget.dialog.ConfirmDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the geocoder's result listener, as the map-loaded callback and
 * as the subscriber for bus events that carry a search result.
 */
public class HomeActivity extends AbstractHoriActivity implements DrawerLayout.DrawerListener,
        BaiduMap.OnMapLoadedCallback,
        OnGetGeoCoderResultListener,
        HomeContract.ViewRenderer, Consumer<EventObject<SearchVillageModel>> {

    /**
     * Request code for CityPickerActivity; onActivityResult reads the chosen city name and code
     * under it.
     */
    private static final int SELECT_CITY_RESULT = 1;

    /**
     * Opens the screen with no extras; every starting state comes from location, permissions and
     * the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.zoomLayout)
    BDZoomLayout mZoomLayout;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_filters)
    TextView tv_filters;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.sp_searchtype)
    Spinner mSpinner;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.iv_locate_community)
    ImageView mIvLocate;
    @BindView(R.id.iv_hand_paint)
    ImageView mIvPaint;
    @BindView(R.id.iv_measure_distance)
    ImageView mIvMeasure;
    @BindView(R.id.iv_personal)
    ImageView mIvPerson;
    @BindView(R.id.export)
    ImageView iv_export;
    @BindView(R.id.tv_select)
    TextView mTvSelect;

    // 筛选 侧滑
    @BindView(R.id.ll_select_view)
    LinearLayout mLlSelectView;
    @BindView(R.id.select_progressBar)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.rcv_city)
    RecyclerView mRcvCity;
    @BindView(R.id.rcv_convert)
    RecyclerView mRcvConvert;
    @BindView(R.id.rcv_village_type)
    RecyclerView mRcvVillageType;
    @BindView(R.id.rcv_house)
    RecyclerView mRcvHouse;
    @BindView(R.id.rcv_active)
    RecyclerView mRcvActive;

    @BindView(R.id.et_tent_min)
    EditText mEtTentMin;
    @BindView(R.id.et_tent_max)
    EditText mEtTentMax;

    /**
     * Taken from mMapView in initView; the cluster manager, info windows and camera moves all act
     * on it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Built lazily by initLocation and kept for the screen's life; stays null until location
     * starts, so pause, resume and locate check it first.
     */
    private BDLocationManager mLocationManager;

    /**
     * Created in initView and destroyed in onHoriDestroy; forward results go to onGetGeoCodeResult
     * and reverse results go to onGetReverseGeoCodeResult.
     */
    private GeoCoder mSearch = null;

    /**
     * Stays true until the first permission result arrives; while it is true, onHoriStart does not
     * rerun initData.
     */
    private boolean isCreateChecking = true;
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private HomePresenterImpl mPresenter;
    private HomeDataSourceImpl mDataSource;

    // 侧滑筛选的列表
    private SelectCityAdapter mSelectCityAdapter;
    private SelectBaseAdapter mConvertAdapter;
    private SelectBaseAdapter mHouseLevelAdapter;
    private SelectBaseAdapter mActiveLevelAdapter;
    private SelectVillageAdapter mVillageTypeAdapter;

    private AreaPopup mAreaPopup;
    /**
     * The area list last pushed by the presenter; the tool screens, export and cluster markers all
     * use it.
     */
    private List<AreaBean> mAreaList = new ArrayList<>();

    // 区域弹框数据
    private List<SelectCityModel.CountryListBean> districts = new ArrayList<>();

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    /**
     * The data source is built before the presenter because the presenter takes it;
     * updateVillageTypeAdapter also reads it directly.
     */
    @Override
    protected AbstractContract.Presenter createPresenter() {
        mDataSource = new HomeDataSourceImpl(this);
        mPresenter = new HomePresenterImpl(this, mDataSource);
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        hideToolbarAndTitleLine();
        hideTitleLine();
        // The export icon is hidden only when the user's export right is "0"; any other value
        // keeps it shown.
        if(UserManager.getInstance().getExportAuth().equals("0")){
            iv_export.setVisibility(View.GONE);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_search_spinner, searchTypes);
        mSpinner.setAdapter(adapter);

        // Spinner position 0 is community search and position 1 is address search; searchType
        // mirrors the position and is read by onClick, onGetGeoCodeResult and onActivityResult.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                searchType = position;
                // In community mode the field cannot take focus, so a tap reaches onClick, which
                // opens SearchActivity. The area list is reloaded for the current city, with an
                // empty area when the label still shows its placeholder.
                if (position == 0) {
                    et_search.setText("");
                    et_search.setHint("请输入小区名称查询");
                    et_search.setFocusable(false);
                    et_search.setFocusableInTouchMode(false);
                    mPresenter.getAreaListCityName(currentCityName, tv_area.getText().toString().equals("区域") ? "" : tv_area.getText().toString());
                } else {
                    et_search.setHint("请输入地址名称查询");
                    et_search.setFocusable(true);
                    et_search.setFocusableInTouchMode(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The search key opens the suggestion screen for the current city; the picked suggestion
        // comes back through onActivityResult. Returning false lets the editor's default action
        // run as well.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        ToastUtils.shortToast(HomeActivity.this, "请输入地址关键字");
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                        SearchSuggestionActivity.launch(HomeActivity.this, currentCityName, v.getText().toString());
                    }
                }
                return false;
            }
        });

        // 搜索结果的标记视图
        mSearchResultView = LayoutInflater.from(this).inflate(R.layout.view_location_single_point, null, false);
        mTvAreaName = mSearchResultView.findViewById(R.id.tv_area_name);
        mIvLocated = mSearchResultView.findViewById(R.id.iv_location);
        mIvLocated.setImageResource(R.drawable.ic_location_selected);

        mZoomLayout.setMapView(mMapView);
        // On the locate button, the located city is looked up in the local city table. When the
        // district has no known number, both the number and the name go as empty strings, so the
        // whole city loads. A city missing from the table gets a "no permission for this region"
        // toast.
        mZoomLayout.setOnLocateListener(new BDZoomLayout.OnLocateListener() {
            @Override
            public void onLocated() {
                CityModel model = CityModelDBHelper.queryCityByName(locationCity);
                if (model != null) {
                    String countryNum = mPresenter.getCountryNumByName(locationDistrict);

                    mPresenter.getAreaListByCity(model.getCityCode(),
                            model.getCityName(),
                            TextUtils.isEmpty(countryNum) ? "" : countryNum,
                            TextUtils.isEmpty(countryNum) ? "" : locationDistrict);
                } else {
                    ToastUtils.shortToast(HomeActivity.this, "账号无该地区权限");
                }

            }
        });

        // Once the map has loaded, onMapLoaded centres it on the last fix if there is one.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        //点聚合设置
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        //设置地图监听，当地图状态发生改变时，进行点聚合运算
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        //标记点击交给聚合管理器处理
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        //设置聚合点击监听
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<CustomClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<CustomClusterItem> cluster) {
                // Clicking a cluster zooms in one level on its centre, for example from zoom 12 to
                // 13 at the cluster position.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .zoom(mBaiduMap.getMapStatus().zoom + 1)
                        .target(cluster.getPosition())
                        .build()));
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<CustomClusterItem>() {
            @Override
            public boolean onClusterItemClick(CustomClusterItem item) {
                // A single marker opens the detail screen for that area's organization sequence.
                VillageDetailActivity.start(HomeActivity.this, item.getAreaBean().getOrganizationSeq());
                return false;
            }
        });

        // Swipe opening is locked; the drawer opens only through the openDrawer call on tv_select.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // 初始化 侧滑view
        mRcvCity.setLayoutManager(new GridLayoutManager(this, 3));
        mRcvConvert.setLayoutManager(new GridLayoutManager(this, 3));
        mRcvVillageType.setLayoutManager(new GridLayoutManager(this, 3));
        mRcvHouse.setLayoutManager(new GridLayoutManager(this, 3));
        mRcvActive.setLayoutManager(new GridLayoutManager(this, 3));

        mRcvCity.setNestedScrollingEnabled(false);
        mRcvConvert.setNestedScrollingEnabled(false);
        mRcvVillageType.setNestedScrollingEnabled(false);
        mRcvHouse.setNestedScrollingEnabled(false);
        mRcvActive.setNestedScrollingEnabled(false);
        // Has to run after the layout managers are set. It ends with setSelectViewData, which
        // fills the adapters it has just created.
        initSelectAdapter();
        mMapView.showZoomControls(false);

        // Geocoder results are routed back to this activity's two geocode callbacks.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // Both tent-number fields get the 1..10 clamp from checkTentNum.
        checkTentNum(mEtTentMin);
        checkTentNum(mEtTentMax);
    }

    /**
     * Each click hands the tapped model to the presenter, which updates the selection state, and
     * then the adapter redraws every item.
     */
    private void initSelectAdapter() {
        mSelectCityAdapter = new SelectCityAdapter(this);
        mSelectCityAdapter.setSelectItemListener((cityBean, position) -> {
            mPresenter.updateSelectCityStatus(cityBean, position);
            mSelectCityAdapter.notifyDataSetChanged();
        });
        mRcvCity.setAdapter(mSelectCityAdapter);
        // listType 1 is convert, 2 is house level and 3 is active level, as the data source numbers them.
        mConvertAdapter = initSelectBaseAdapter(mRcvConvert, 1);
        mHouseLevelAdapter = initSelectBaseAdapter(mRcvHouse, 2);
        mActiveLevelAdapter = initSelectBaseAdapter(mRcvActive, 3);
        mVillageTypeAdapter = new SelectVillageAdapter(this);
        mVillageTypeAdapter.setSelectItemListener((villageModel, position) -> {
            mPresenter.updateSelectVillage(villageModel, position);
            mVillageTypeAdapter.notifyDataSetChanged();
        });
        mRcvVillageType.setAdapter(mVillageTypeAdapter);
        mPresenter.setSelectViewData();
    }

    /**
     * Builds one common-option grid; listType is captured so that the presenter knows which list
     * was tapped.
     */
    private SelectBaseAdapter initSelectBaseAdapter(RecyclerView recyclerView, int listType) {
        SelectBaseAdapter adapter = new SelectBaseAdapter(this);
        adapter.setSelectItemListener((commonModel, position) -> {
            mPresenter.updateSelectConvert(listType, commonModel, position);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Runs only while location permission is held; otherwise nothing here happens until
     * onRequestPermissionsResult or onHoriStart calls it again. Without network, location waits
     * for a second permission check and then the GPS check; with network, location starts at once.
     * It then loads cities and districts plus the filter conditions, and subscribes to area-list
     * bus events delivered on the main thread to accept.
     */
    @Override
    protected void initData() {
        if (new PermissionUtil().checkSomePermissiom(HomeActivity.this, permissions)) {
            mPresenter.start();
            if (!NetworkUtils.isNetworkAvailable(this)) {
                PermissionUtils.checkSelfPermission(this, PermissionUtils.RequestBean.build(1000, permissions), new PermissionUtils.PermisssionListener() {
                    @Override
                    public void granted() {
                        checkGPS();
                    }

                    @Override
                    public void rejected(int requestCode, List<String> rejectPermissions) {
                    }
                });

            } else {
                initLocation();
            }

            mPresenter.getCityAndCountry(null);
            mPresenter.getSelectCondition();

            subscribeSubject(
                    CityRepository.getInstance().getCitySubject()
                            .join(SearchVillageModel.class, RxSubjectEvents.UPDATE_CURRENT_CITY_AREA_LIST)
                            .compose(RxSchedulerHelper.<EventObject<SearchVillageModel>>io_main())
                            .subscribe(HomeActivity.this));

        }

    }

    /**
     * A single denied result shows the settings dialog and stops there. When everything is
     * granted, initData runs again. Clearing isCreateChecking lets later starts, such as a return
     * from the settings screen, recheck permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionUtil.REQUEST_CODE:
                isCreateChecking = false;

                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        showPermissionDialog();
                        return;
                    }
                }
                initData();

                break;

        }
    }

    /**
     * Kept so that repeated denials reuse one dialog instead of building new ones.
     */
    private AlertDialog mAlertDialog;

    /**
     * The dialog is built only once and is shown only when it is not already showing. The negative
     * button opens this app's settings page, and the positive button closes the screen.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = null;
        if (mAlertDialog == null) {
            builder = new AlertDialog.Builder(this)
                    .setMessage("缺少定位权限将无法正常工作，是否手动打开？")
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtil.toSelfSetting(HomeActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        }
        if (builder != null && mAlertDialog == null) {
            mAlertDialog = builder.create();
        }
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * After the first permission result, each start rechecks permission and reruns initData when
     * it is granted; this picks up permission granted in the settings screen.
     */
    @Override
    protected void onHoriStart() {
        super.onHoriStart();
        if (!isCreateChecking) {
            if (new PermissionUtil().checkSomePermissiom(HomeActivity.this, permissions)) {
                initData();
            }
        }
    }

    /**
     * Set on every fix and empty until the first one; callers fall back to a fixed default city
     * and district while they are empty.
     */
    protected String locationCity;
    protected String locationDistrict;

    /**
     * initData can run several times, for example from the permission result and from onHoriStart,
     * and the guard below keeps the one manager.
     */
    private void initLocation() {
        // One manager for the screen: the one already locating goes on, and pause and resume act on it.
        if (mLocationManager != null) {
            return;
        }
        // Every fix refreshes mCurrentLatLng and the city and district names. Only the first fix
        // loads areas, with the fixed defaults standing in for empty names.
        mLocationManager = new BDLocationManager(this, mMapView, new BDLocationManager.OnLocationLister() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                locationCity = location.getCity();
                locationDistrict = location.getDistrict();

            }

            @Override
            public void onFirstReceiveLocation(BDLocation location) {
                mPresenter.firstLoadAreaByCity(TextUtils.isEmpty(locationCity) ? "广州市" : locationCity,
                        TextUtils.isEmpty(locationDistrict) ? "番禺区" : locationDistrict);
            }
        });
        mLocationManager.setSensorEventListener(null);
        mLocationManager.create();
    }

    /**
     * When GPS is off, a dialog either opens the system location settings or, on cancel, loads the
     * default or last-known city without locating. In the first case, location starts later
     * through gpsStateObserver once GPS is on.
     */
    private void checkGPS() {
        boolean checkGPSIsOpen = PermissionUtils.checkGPSIsOpen(HomeActivity.this);
        if (!checkGPSIsOpen) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(HomeActivity.this);
            builder.setOnConfirmListener(new ConfirmDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.setOnCancelListener(new ConfirmDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    mPresenter.firstLoadAreaByCity(TextUtils.isEmpty(locationCity) ? "广州市" : locationCity,
                            TextUtils.isEmpty(locationDistrict) ? "番禺区" : locationDistrict);

                    dialog.dismiss();
                }
            });
            builder.setTitle(ResourceUtils.getTextRes(HomeActivity.this, R.string.location_title));
            builder.setMessage(ResourceUtils.getTextRes(HomeActivity.this, R.string.location_tip));
            builder.create();
            builder.show();

        } else {
            initLocation();
        }
    }

    @OnClick({R.id.fl_city, R.id.fl_area, R.id.fl_filters, R.id.et_search, R.id.iv_back,
            R.id.tv_select, R.id.iv_locate_community, R.id.iv_hand_paint,
            R.id.iv_measure_distance, R.id.iv_personal, R.id.tv_select_reset, R.id.tv_select_confirm,
            R.id.export})
    void onClick(View view) {
        // The camera target and zoom are read before the switch so that the three tool screens
        // open on the same view, together with the current area list.
        LatLng latLng = mBaiduMap.getMapStatus().target;
        float mZoom = mBaiduMap.getMapStatus().zoom;
        switch (view.getId()) {
            case R.id.fl_city:
                Intent intent = new Intent(this, CityPickerActivity.class);
                intent.putExtra(IntentConstants.CURRENT_CITY, StringUtils.isEmptyInit(locationCity));
                startActivityForResult(intent, SELECT_CITY_RESULT);
                break;
            case R.id.fl_area:
                // The popup is created on first tap with the current districts; later district
                // refreshes reach it through updateSelectCityAdapter. Each tap toggles it.
                if (mAreaPopup == null) {
                    mAreaPopup = new AreaPopup(this, ll_filter, this, mPresenter);
                    mAreaPopup.setData(districts);
                }
                if (mAreaPopup.isShowing()) {
                    mAreaPopup.dismiss();

                } else {
                    mAreaPopup.show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select:
                mDrawerLayout.openDrawer(mLlSelectView);
                break;
            case R.id.et_search:
                // In community mode the search happens in SearchActivity and its result comes back
                // as a bus event to accept; in address mode the field just takes focus.
                if (searchType == 0) {
                    startActivity(new Intent(this, SearchActivity.class));
                } else {
                    et_search.requestFocus();
                }
                break;
            case R.id.fl_filters:
                // Created on first tap with the current filter list; each tap toggles it.
                if (mFilterPopup == null) {
                    mFilterPopup = new FilterPopup(this, ll_filter, this, mPresenter);
                    mFilterPopup.setData(filters);
                }
                if (mFilterPopup.isShowing()) {
                    mFilterPopup.dismiss();

                } else {
                    mFilterPopup.show();
                }
                break;
            case R.id.iv_locate_community:
                RadiusAreaActivity.start(this, latLng, mZoom, mAreaList);
                break;
            case R.id.iv_hand_paint:
                HandPaintAreaActivity.start(this, latLng, mZoom, mAreaList);
                break;

            case R.id.iv_measure_distance:
                MeasureDistanceActivity.start(this, latLng, mZoom, mAreaList);
                break;

            case R.id.export:
                // Exports by the comma-joined sequences of the current area list; the presenter
                // answers through startDownloadExcel.
                mPresenter.exportAreaInfo(getSeqs());
                break;
            case R.id.iv_personal:
                mPresenter.clickPersonal();
                break;

            //筛选重置
            case R.id.tv_select_reset:
                UIUtils.hiddenKeyBoard(HomeActivity.this, mEtTentMin);
                UIUtils.hiddenKeyBoard(HomeActivity.this, mEtTentMax);
                mPresenter.resetSelect();
                break;

            //筛选确认
            case R.id.tv_select_confirm:
                UIUtils.hiddenKeyBoard(HomeActivity.this, mEtTentMin);
                UIUtils.hiddenKeyBoard(HomeActivity.this, mEtTentMax);
                mDrawerLayout.closeDrawer(mLlSelectView);
                // The trimmed values may be empty; the presenter decides how to read them.
                String min = mEtTentMin.getText().toString().trim();
                String max = mEtTentMax.getText().toString().trim();
                mPresenter.confirmSelect(min, max);
                break;

        }
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    /**
     * Location updates and map rendering stop while the screen is paused.
     */
    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        SystemStateObservable.getInstance().addObserver(gpsStateObserver);
        if (mLocationManager != null) {
            mLocationManager.pause();
        }
        mMapView.onPause();
    }

    @Override
    protected void onHoriResume() {
        super.onHoriResume();
        SystemStateObservable.getInstance().addObserver(gpsStateObserver);
        if (mLocationManager != null) {
            mLocationManager.resume();
        }
        mMapView.onResume();
    }

    @Override
    protected void onHoriDestroy() {
        mMapView.onDestroy();
        progressBar.hide();
        mSearch.destroy();
        mDrawerLayout.removeDrawerListener(this);
        // Registered through pause too, so location switched on in the settings is heard.
        SystemStateObservable.getInstance().deleteObserver(gpsStateObserver);
        super.onHoriDestroy();
    }

    /**
     * Last fix from the location manager; null until the first one arrives.
     */
    private LatLng mCurrentLatLng;

    /**
     * Turning GPS on starts location; since initLocation keeps its first manager, repeated events
     * reuse it.
     */
    private GpsStateObserver gpsStateObserver = new GpsStateObserver() {
        @Override
        protected void onGpsEnabled() {
            initLocation();//定位
        }

        @Override
        protected void onGpsDisabled() {

        }
    };

    /**
     * Stores the list for the tools and export, replaces every cluster item, and reclusters.
     * Clearing isAuto means later geocode results do not trigger a reverse geocode.
     */
    @Override
    public void updateCityAreaList(List<AreaBean> areaList) {
        isAuto = false;
        this.mAreaList = areaList;

        List<CustomClusterItem> clusterList = ListUtils.areaListToCluster(this, areaList);

        mClusterManager.clearItems();
        mClusterManager.addItems(clusterList);
        mClusterManager.cluster();
    }

    /**
     * With no village name, the city name itself is geocoded so that the map centres on the city;
     * the result arrives in onGetGeoCodeResult.
     */
    @Override
    public void geoByCityName(String cityName, String villageName) {

        isAuto = false;
        if (TextUtils.isEmpty(villageName)) {
            mSearch.geocode(new GeoCodeOption().city(cityName).address(cityName));
        } else {
            mSearch.geocode(new GeoCodeOption().city(cityName).address(villageName));
        }
    }

    /**
     * Moves to the last fix and reverse geocodes it, so onGetReverseGeoCodeResult reloads areas
     * when the district differs from the current area. Without a fix, only the manager's location
     * call runs.
     */
    @Override
    public void locate() {
        if (mLocationManager != null) {
            mLocationManager.location(mCurrentLatLng);
            if (mCurrentLatLng != null) {
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(mCurrentLatLng));
            }
        }
    }

    /**
     * The list is cleared in place, so a list handed in through updateCityAreaList is emptied as
     * well.
     */
    @Override
    public void emptyCityAreaList() {
        mClusterManager.clearItems();
        mClusterManager.cluster();
        mAreaList.clear();
    }

    private String otherFilters;

    /**
     * Keeps the chosen filter string and asks the presenter to apply it.
     */
    @Override
    public void updateOtherFilters(String filters) {

        this.otherFilters = filters;

        mPresenter.selectFilter(otherFilters);
    }

    /**
     * A non-empty URL opens the download screen with the reported size.
     */
    @Override
    public void startDownloadExcel(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL with a size of "0" means the chosen area has no data. Any other empty
            // URL counts as a failed request.
            if (!TextUtils.isEmpty(size) && size.equals("0")) {
                ToastUtils.shortToast(this, "所选区域暂无数据，无法导出");
            } else {
                ToastUtils.shortToast(this, "获取下载链接失败，请重试");
            }
            return;
        }

        DownloadActivity.launch(this, url, size);

    }

    /**
     * Joins the sequences with commas and cuts the last one; for example, "A1" and "B2" give
     * "A1,B2," and then "A1,B2". A null or empty list gives "".
     */
    private String getSeqs() {
        String seqs = "";

        if (mAreaList != null && mAreaList.size() > 0) {
            StringBuffer sb = new StringBuffer();

            for (AreaBean areaBean : mAreaList) {
                sb.append(areaBean.getOrganizationSeq());
                sb.append(",");
            }

            seqs = sb.toString().substring(0, sb.length() - 1);
            Log.e(HomeActivity.class.getName(), seqs);
        }

        return seqs;
    }

    /**
     * One reusable marker view for search results, with its name label and icon; mInfoWindow holds
     * the window last shown from it.
     */
    private View mSearchResultView;
    private TextView mTvAreaName;
    private ImageView mIvLocated;
    private InfoWindow mInfoWindow;

    /**
     * Snapshots the marker view with the area name into a bitmap and shows it as an info window at
     * the area's point with no vertical offset, then zooms to 17 there. Tapping it opens the
     * detail screen unless the sequence is the "search" tag given to address-search points.
     */
    @Override
    public void updateSearchedArea(final AreaBean areaBean) {

        mTvAreaName.setText(areaBean.getAreaName());
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromView(mSearchResultView);

        mInfoWindow = new InfoWindow(mCurrentMarker, areaBean.getLatLng(), 0, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                if (!areaBean.getOrganizationSeq().equals("search")) {
                    VillageDetailActivity.start(HomeActivity.this, areaBean.getOrganizationSeq());
                }
            }
        });
        mBaiduMap.showInfoWindow(mInfoWindow);

        mMapStatus = new MapStatus.Builder()
                .target(areaBean.getLatLng())
                .zoom(17)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    /**
     * Only moves the camera to zoom 17 on the point, with no marker.
     */
    @Override
    public void updateSearchedAreaNotExit(AreaBean areaBean) {
        mMapStatus = new MapStatus.Builder()
                .target(areaBean.getLatLng())
                .zoom(17)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }


    @Override
    public void hideInfoWindow() {
        mBaiduMap.hideInfoWindow();
    }

    /**
     * The city and district currently shown; the reverse geocode callback compares against
     * currentAreaName to skip reloading the same district.
     */
    private String currentCityName;
    private String currentAreaName;

    /**
     * The filter popup is reset only when the city actually changes. cityName must not be null,
     * since equals is called on it. Both the cluster items and all map overlays are then removed.
     */
    @Override
    public void updateCurrentCityName(String cityName) {

        if (!cityName.equals(currentCityName) && mFilterPopup != null) {
            mFilterPopup.reset();
        }

        tvLocation.setText(cityName);
        this.currentCityName = cityName;
        emptyCityAreaList(); // 切换 城市 清空数据
        mBaiduMap.clear();

    }

    /**
     * Also removes the clusters, the list and all overlays, so the old district's markers don't
     * stay while the new list loads.
     */
    @Override
    public void updateCurrentAreaName(String areaName) {
        tv_area.setText(areaName);
        this.currentAreaName = areaName;
        emptyCityAreaList();//切换 区域 清空数据
        mBaiduMap.clear();
    }

    @Override
    public void jumpToPersonalActivity() {
        startActivity(new Intent(this, PersonalActivity.class));
    }

    @Override
    public void jumpToLoginActivity() {
        LoginActivity.start(this);
    }

    // 其它筛选弹出框
    private FilterPopup mFilterPopup;

    /**
     * Same list instance for the screen's life; updateSelectCondition refills it in place.
     */
    private ArrayList<FilterAdapter.FilterBean> filters = new ArrayList<>();


    /**
     * Order matches the spinner positions that searchType stores: 0 for community, 1 for address.
     */
    private final String[] searchTypes = new String[]{
            "搜小区",
            "搜地址"
    };
    private int searchType = 0;

    /**
     * A null list leaves the previous filters in place.
     */
    @Override
    public void updateSelectCondition(List<FilterAdapter.FilterBean> filterList) {
        if (filterList != null) {
            filters.clear();
            filters.addAll(filterList);
        }
    }

    @Override
    public void updateConvertAdapter(List<SelectCommonModel> list) {
        updateSelectBaseAdapter(mConvertAdapter, list);
    }

    @Override
    public void updateHouseLevelAdapter(List<SelectCommonModel> list) {
        updateSelectBaseAdapter(mHouseLevelAdapter, list);
    }

    @Override
    public void updateActiveLevelAdapter(List<SelectCommonModel> list) {
        updateSelectBaseAdapter(mActiveLevelAdapter, list);
    }

    /**
     * A null list means the shown items changed in place.
     */
    private void updateSelectBaseAdapter(SelectBaseAdapter adapter, List<SelectCommonModel> list) {
        if (list != null) {
            adapter.setData(list);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateVillageTypeAdapter() {
        mVillageTypeAdapter.setDatas(mDataSource.getVillageTypeList());
    }

    /**
     * On refresh, districts are replaced and pushed to the area popup and the grid; a null list on
     * refresh leaves districts empty and the grid unchanged. Without refresh, only the grid
     * redraws after a selection change.
     */
    @Override
    public void updateSelectCityAdapter(List<SelectCityModel.CountryListBean> cityList, boolean isRefresh) {
        if (isRefresh) {
            districts.clear();
            if (cityList != null) {
                districts.addAll(cityList);
                if (mAreaPopup != null) {
                    mAreaPopup.setData(districts);
                }
                mSelectCityAdapter.setDatas(cityList);
            }
        } else {
            mSelectCityAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void hideSelectProgressBar() {
        progressBar.hide();
    }

    @Override
    public void updateTentNum(String min, String max) {
        mEtTentMin.setText(min);
        mEtTentMax.setText(max);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showSpinner() {
        showLoading("加载中", false);
    }

    /**
     * Only successful results are handled. A picked suggestion becomes a "search"-tagged area at
     * its point, named from the search text; it is shown, and its point is reverse geocoded to
     * switch city and district. A picked city switches address mode back to community mode and
     * clears the map, then loads the whole city with no district and clears the stored tent range.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SearchSuggestionActivity.REQUEST_CODE:
                    if (data != null) {
                        SuggestionResult.SuggestionInfo info = data.getParcelableExtra("address");
                        if (info != null) {
                            AreaBean areaBean = new AreaBean();

                            areaBean.setAreaName(et_search.getText().toString());
                            areaBean.setOrganizationSeq("search");
                            areaBean.setLatitude(String.valueOf(info.pt.latitude));
                            areaBean.setLogitude(String.valueOf(info.pt.longitude));

                            updateSearchedArea(areaBean);
                            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                                    .location(info.pt));
                        }
                    }
                    break;
                case SELECT_CITY_RESULT:

                    String cityName = StringUtils.isEmptyInit(data.getStringExtra("cityName"));
                    String cityCode = StringUtils.isEmptyInit(data.getStringExtra("cityCode"));

                    tvLocation.setText(cityName);

                    if (searchType == 1) {
                        et_search.setText("");
                        et_search.setHint("请输入小区名称查询");
                        et_search.setFocusable(false);
                        et_search.setFocusableInTouchMode(false);
                        mSpinner.setSelection(0);
                        this.searchType = 0;

                        mBaiduMap.clear();
                        emptyCityAreaList();

                    }

                    mPresenter.getAreaListByCity(cityCode,
                            cityName, "", "");

                    PrefTools.putString(PreferenceConstants.TENT_MIN_NUM, "");
                    PrefTools.putString(PreferenceConstants.TENT_MAX_NUM, "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * If no fix has arrived yet, the map stays at its default view.
     */
    @Override
    public void onMapLoaded() {
        updateMapStatus(mCurrentLatLng);
    }

    private MapStatus mMapStatus;

    /**
     * Centres on the point at zoom 11 and keeps the status in mMapStatus; a null point does
     * nothing.
     */
    private void updateMapStatus(LatLng latLng) {
        if (latLng != null) {
            mMapStatus = new MapStatus.Builder()
                    .target(latLng)
                    .zoom(11)
                    .build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(mMapStatus));
        }

    }

    /**
     * Created in initView; map status and marker clicks from mBaiduMap go through it.
     */
    private ClusterManager<CustomClusterItem> mClusterManager;

    /**
     * Events with no content are ignored. isAuto is set before the presenter calls, so while it
     * stays true each geocode result is followed by a reverse geocode.
     */
    @Override
    public void accept(EventObject<SearchVillageModel> rxBusEventModel) throws Exception {
        if (rxBusEventModel.getContent() != null) {
            isAuto = true;
            mPresenter.getAreaListBySearchResult(rxBusEventModel.getContent());
            mPresenter.provincialCapital(rxBusEventModel.getContent());
        }

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * The progress bar shows while the drawer is open and hideSelectProgressBar hides it.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        progressBar.show();
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * When true, onGetGeoCodeResult also reverse geocodes its point. Only accept sets it;
     * updateCityAreaList and geoByCityName clear it.
     */
    private boolean isAuto = false;

    /**
     * 地理编码检索结果回调函数
     *
     * @param geoCodeResult 结果
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Only error-free results are used. Address mode drops a "search"-tagged marker at the
        // found point, while community mode only recentres at zoom 11.
        if (geoCodeResult != null
                && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

            if (searchType == 1) {
                AreaBean areaBean = new AreaBean();
                areaBean.setAreaName(et_search.getText().toString());
                areaBean.setOrganizationSeq("search");
                areaBean.setLatitude(String.valueOf(geoCodeResult.getLocation().latitude));
                areaBean.setLogitude(String.valueOf(geoCodeResult.getLocation().longitude));
                updateSearchedArea(areaBean);
            } else {
                updateMapStatus(geoCodeResult.getLocation());
            }

            if (isAuto) {
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(geoCodeResult.getLocation()));
            }

        }
    }

    /**
     * 反地理编码检索结果回调函数
     *
     * @param reverseGeoCodeResult 结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Nothing happens when the district equals the current area name, so a district is not
        // reloaded from its own result. Otherwise the city is looked up in the local table and the
        // district name is always passed, even when it has no number. The filter popup is reset,
        // and the area popup marks the district when its number is known.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddressDetail() != null &&
                !TextUtils.equals(currentAreaName, reverseGeoCodeResult.getAddressDetail().district)) {
            Log.e(HomeActivity.class.getName(), reverseGeoCodeResult.getAddressDetail().city);

            CityModel model = CityModelDBHelper.queryCityByName(reverseGeoCodeResult.getAddressDetail().city);
            if(model!= null){
                String countryNum = mPresenter.getCountryNumByName(reverseGeoCodeResult.getAddressDetail().district);

                mPresenter.getAreaListByCity(model.getCityCode(),
                        model.getCityName(),
                        TextUtils.isEmpty(countryNum) ? "" : countryNum,
                        reverseGeoCodeResult.getAddressDetail().district);

                if(mFilterPopup != null) {
                    mFilterPopup.reset();
                }

                if(mAreaPopup != null && !TextUtils.isEmpty(countryNum)){
                    mAreaPopup.findCheckPosition(countryNum);
                }
            }else{
                ToastUtils.shortToast(this, "账号无该地区权限");
            }



        }
    }

    /**
     * Clamps typed numbers to 1..10: "0" becomes "1", "15" becomes "10", and "5" stays. Text that
     * does not parse as an int, such as one too large for it, is cleared. Each setText runs this
     * watcher again, but the new value is in range or empty, so it stops there.
     */
    private void checkTentNum(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = 0;
                try {
                    if(!StringUtils.isStringEmpty(s.toString())){
                        num = Integer.parseInt(s.toString());
                        if(num <= 0){
                            updateTentText(editText, "1");
                        }else if(num > 10){
                            updateTentText(editText, "10");
                        }
                    }
                } catch (Exception e) {
                    editText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Moves the cursor to the end, because setText resets the selection.
     */
    private void updateTentText(EditText editText, String text){
        editText.setText(text);
        editText.setSelection(text.length());
    }
}
