/*
 * Subclasses register with SystemStateObservable and get onNetworkAvailable or onNetworkLost once
 * for each change of connectivity.
 */
package com.ralmenix.mapper.utils.systemstate;

import java.util.Observable;
import java.util.Observer;

/**
 * Reacts to NetworkState updates; fires only when connectivity differs from the last state seen.
 */
public abstract class NetworkStateObserver implements Observer {

    /**
     * Stays null before the first NetworkState, so the first state always fires; repeats of the
     * same value after that are dropped.
     */
    private Boolean lastConnected;

    @Override
    public void update(Observable observable, Object arg) {
        // GpsState and any other posts are skipped.
        if (!(arg instanceof NetworkState)) {
            return;
        }
        boolean connected = ((NetworkState) arg).isConnected();
        if (lastConnected != null && lastConnected == connected) {
            return;
        }
        lastConnected = connected;
        if (connected) {
            onNetworkAvailable();
        } else {
            onNetworkLost();
        }
    }

    protected abstract void onNetworkLost();

    protected abstract void onNetworkAvailable();
}
