/*
 * Plain value object holding whether location is on; GpsStateObserver only reads it.
 */
package com.ralmenix.mapper.utils.systemstate;

/**
 * Location-service state (GPS or network provider on) posted by NetWorkStateReceiver.
 */
public class GpsState {
    private boolean opened;

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
