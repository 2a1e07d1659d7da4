/*
 * Lets the user pick a city from an alphabetical list and returns the chosen name and code to the
 * caller as an activity result. The presenter loads the city list and resolves a location city,
 * either from the city passed in the intent or from the first Baidu location fix after each
 * resume, and reports back through refreshCityList and refreshLocationCityList. Those two
 * callbacks share the locationCity fields and locationCityBean, so the located-city row is right
 * whichever one arrives first. The side index bar scrolls the list to the position the presenter
 * gives for a touched letter.
 */
package com.ralmenix.mapper.ui.city;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.util.NetworkUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.mvp.contract.city.CityPickerContract;
import com.ralmenix.mapper.mvp.presenter.city.CityPickerPresenterImpl;
import com.ralmenix.mapper.repository.datasource.city.CityPickerDataSourceImpl;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.city.adapter.ContactAdapter;
import com.ralmenix.mapper.utils.PermissionUtils;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.ToastUtils;
import com.lwkandroid.widget.indexbar.IndexBar;

import java.util.List;

public class CityPickerActivity extends AbstractHoriActivity implements CityPickerContract.ViewRenderer {
    @BindView(R.id.cities)
    RecyclerView rv_cities;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;//右边栏
    private ContactAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private String mCity;
    private Intent intent;
    private LocationClient mLocationClient;
    private LocationListener mLocationListener;
    /**
     * "0" means no location city has been reported yet, and refreshCityList shows a placeholder
     * name while it holds.
     */
    private String locationCity = "0";
    private String locationCityCode = "0";
    private CityModel locationCityBean;
    private CityPickerContract.Presenter mPresenter;

    /**
     * 初始化页面布局
     */
    @Override
    protected int getContentViewResource() {
        return R.layout.activity_pick_city;
    }

    /**
     * 初始化页面view
     */
    @Override
    protected void initView() {
        mAdapter = new ContactAdapter();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter.setItemClickListener(new ContactAdapter.CityItemClickListener() {
            @Override
            public void ItemClick(int position, CityModel cityBean) {
                // Rows without a city code, such as the header row whose code is "", are ignored,
                // so only real cities end the activity with RESULT_OK. The extras are written onto
                // the launching intent, which is returned as the result data.
                if (!TextUtils.isEmpty(cityBean.getCityCode())) {
                    intent.putExtra("cityName", cityBean.getCityName());
                    intent.putExtra("cityCode", cityBean.getCityCode());
                    setResult(RESULT_OK, intent);
                    CityPickerActivity.this.finish();
                }
            }
        });
        rv_cities.setAdapter(mAdapter);
        rv_cities.setLayoutManager(mLinearLayoutManager);
        //设置IndexBar的字母表
        mIndexBar.setTextArray(new CharSequence[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z"});
        //IndexBar字母改变监听
        mIndexBar.setOnIndexLetterChangedListener(new IndexBar.OnIndexLetterChangedListener() {
            @Override
            public void onTouched(boolean touched) {
            }

            @Override
            public void onLetterChanged(CharSequence letter, int position, float y) {
                //letter:当前字母
                //position:该字母在IndexBar所有字母中的位置
                //根据字母查找到城市列表中对应的位置
                int index = mPresenter.getIndex(letter.toString());
                //移动到指定位置
                if ((mLinearLayoutManager != null) && (mAdapter.getItemCount() > index)&& (position != -1)) {
                    mLinearLayoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        });
    }

    @Override
    public void refreshLocationAdapter(List<CityModel> cityList) {

    }

    /**
     * 初始化页面逻辑
     */
    @Override
    protected void initData() {
        intent = getIntent();
        mCity = intent.getStringExtra(IntentConstants.CURRENT_CITY);
        // Without a network the incoming city is cleared, so the presenter is asked to resolve an
        // empty name.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mCity = "";
            ToastUtils.shortToast(this, getResources().getString(R.string.netword_error));
        }
        // Relies on createPresenter having already set mPresenter. The flag is true for this
        // intent-based request and false for the one made from a location fix.
        mPresenter.getLocationCity(mCity, true);
        // onHoriResume and onHoriPause use the client and listener created here.
        initBDLocation();
        //加载城市列表
        mPresenter.loadCityList();
    }

    /**
     * 初始化百度定位
     */
    private void initBDLocation() {
        mLocationListener = new LocationListener();
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");//设置坐标类型
        option.setIsNeedAddress(true);//定位检索到具体街道
        // With a 1000 ms interval the client keeps reporting fixes, but the listener acts only on
        // the first fix after each resume.
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        // Stopping and unregistering on pause halts location updates while the screen is not in
        // front; onHoriResume registers the listener again.
        if (mLocationClient.isStarted()){
            //取消注册定位监听
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
    }

    /**
     * 页面标题
     */
    @Override
    public String getPageTitle() {
        return "选择城市";
    }

    /**
     * 百度定位监听
     */
    private class LocationListener extends BDAbstractLocationListener {
        /**
         * Reset to true in onHoriResume, so each resume triggers one more city lookup.
         */
        private boolean isFirstLoc = true;
        //当前监听定位位置
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && isFirstLoc) {//首次定位时获取当前城市
                mCity = bdLocation.getCity();
                // An empty city from the fix sends no request but still uses up the first fix.
                if (!StringUtils.isStringEmpty(mCity)) {
                    mPresenter.getLocationCity(mCity,false);
                }
                isFirstLoc = false;
            }
        }
    }

    /**
     * 获取当前activity的presenter
     */
    @Override
    protected AbstractContract.Presenter createPresenter() {
        mPresenter=new CityPickerPresenterImpl(this,new CityPickerDataSourceImpl(this));
        return mPresenter;
    }

    public void onListen() {

    }

    /**
     * 加载城市列表
     *
     * @param cityList
     */
    @Override
    public void refreshCityList(List<CityModel> cityList) {
        if (mAdapter != null) {
            // The located-city row is built from the stored fields: "0" gives the placeholder, an
            // empty code adds the no-permission note, and an empty name overrides the text with
            // the failure message. Example: name "X" with code "" becomes "X" plus the note, with
            // code "".
            locationCityBean = new CityModel();
            if (locationCity.equals("0")) {
                locationCityBean.setCityName("获取中...");//初始化
            }else {
                locationCityBean.setCityName(locationCity);
                if (TextUtils.isEmpty(locationCityCode)){
                    locationCityBean.setCityName(locationCity+"(账号无该地区权限)");
                }
                locationCityBean.setCityCode(locationCityCode);
                if (TextUtils.isEmpty(locationCity)){
                    locationCityBean.setCityName("定位失败");
                }
            }

            // Both inserts go to index 0, so the final order is the title row, the located-city
            // row, then the loaded cities, all in the list the presenter passed in.
            cityList.add(0, locationCityBean);
            CityModel titleBean = new CityModel();
            titleBean.setCityName("当前定位城市");
            titleBean.setCityCode("");
            cityList.add(0, titleBean);
            mAdapter.setDatas(cityList);
        }
    }

    @Override
    public void refreshLocationCityList(String locationCity, String locationCityCode) {
        this.locationCity = locationCity;
        this.locationCityCode = locationCityCode;
        // If the list has not been shown yet the values are only stored, and refreshCityList uses
        // them later. Otherwise the existing row is updated in place and the adapter is redrawn.
        if (locationCityBean!=null) {
            locationCityBean.setCityName(locationCity);
            if (TextUtils.isEmpty(locationCityCode)){
                locationCityBean.setCityName(locationCity+"(账号无该地区权限)");
            }
            locationCityBean.setCityCode(locationCityCode);
            if (TextUtils.isEmpty(locationCity)){
                locationCityBean.setCityName("定位失败");
                // An empty name also clears the code here, so the failure row cannot be selected.
                locationCityBean.setCityCode("");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onHoriResume() {
        super.onHoriResume();
        // Location updates start only when the permission check passes. Without it, the row keeps
        // the city resolved from the intent.
        if (PermissionUtils.checkLocationPermission(this)) {
            mLocationListener.isFirstLoc = true;
            mLocationClient.registerLocationListener(mLocationListener);
            mLocationClient.start();
        }
    }
}
