/*
 * Turns system broadcasts into state objects for SystemStateObservable. A connectivity broadcast
 * yields a NetworkState saying whether the active network is connected, and a location provider
 * broadcast yields a GpsState built from gpsIsOpen. Each broadcast creates a fresh state object
 * and pushes it to the shared observable singleton, so the fields only hold the most recent state
 * sent.
 */
package com.ralmenix.mapper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralmenix.mapper.utils.systemstate.GpsState;
import com.ralmenix.mapper.utils.systemstate.NetworkState;
import com.ralmenix.mapper.utils.systemstate.SystemStateObservable;

public class NetWorkStateReceiver extends BroadcastReceiver {
    private static final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    private NetworkState networkState;
    private GpsState gpsState;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            boolean connected = false;
            // With no active network the info is null, so connected stays false and a disconnected
            // state is still published.
            if (null != networkInfo) {
                connected = networkInfo.isConnected();
            }
            networkState = new NetworkState();
            networkState.setConnected(connected);
            SystemStateObservable.getInstance().updateSystemState(networkState);
        } else if (intent.getAction().matches(GPS_ACTION)) {
            // The opened flag is set on both branches, so every published GpsState carries an
            // explicit value.
            gpsState = new GpsState();
            if (gpsIsOpen(context)) {
                gpsState.setOpened(true);
            } else {
                gpsState.setOpened(false);
            }
            SystemStateObservable.getInstance().updateSystemState(gpsState);
        }
    }

    /**
     * Returns true when either the GPS provider or the network location provider is enabled, so
     * network-based location alone counts as open.
     */
    public boolean gpsIsOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context
                .getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProvider = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isGpsProvider || isNetworkProvider) {
            return true;
        }
        return false;
    }
}
