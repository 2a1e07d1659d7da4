/*
 * Plain value object holding whether the device is connected; NetworkStateObserver reads it.
 */
package com.ralmenix.mapper.utils.systemstate;

/**
 * Network state posted by NetWorkStateReceiver through SystemStateObservable.
 */
public class NetworkState {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
