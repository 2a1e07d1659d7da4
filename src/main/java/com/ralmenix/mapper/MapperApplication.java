/*
 * Application subclass that publishes itself as a static instance and sets up shared services at
 * process start. These are a receiver for connectivity, Wi-Fi and location-provider changes, the
 * Baidu map SDK with BD09LL coordinates, preferences, Retrofit configured with AppConfig, and the
 * local database. Teardown unregisters the receiver and closes the database.
 */
package com.ralmenix.mapper;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.almin.horimvplibrary.AbstractHoriApplication;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.receiver.NetWorkStateReceiver;
import com.ralmenix.mapper.repository.helper.DBHelper;
import com.ralmenix.mapper.utils.PrefTools;

/**
 * Application
 */
public class MapperApplication extends AbstractHoriApplication {
    private static MapperApplication sInstance;

    public static MapperApplication getInstance(){
        return sInstance;
    }

    private NetWorkStateReceiver netWorkStateReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so AppConfig and other callers of getInstance get a
        // context; before this line getInstance returns null.
        sInstance = this;

        registerNetStateReceiver();

        //注册地图key
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);

        PrefTools.init(this);//初始化pref
        RetrofitManager.getInstance().init(AppConfig.getInstance()); //Retrofit初始化
        DBHelper.getInstance().initDB(this);//初始化本地数据库
    }

    private void registerNetStateReceiver(){
        netWorkStateReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(android.location.LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
    }

    private void destroyNetStateReceiver(){
        unregisterReceiver(netWorkStateReceiver);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        destroyNetStateReceiver();
        DBHelper.getInstance().close();
    }
}
