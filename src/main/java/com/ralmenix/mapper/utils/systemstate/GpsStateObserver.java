/*
 * Subclasses register with SystemStateObservable and get one callback for each change of
 * location-service state.
 */
package com.ralmenix.mapper.utils.systemstate;

import java.util.Observable;
import java.util.Observer;

/**
 * Reacts to GpsState updates; fires only when the location service differs from the last state
 * seen.
 */
public abstract class GpsStateObserver implements Observer {

    /**
     * Stays null until the first GpsState arrives, so that first state always fires a callback.
     */
    private Boolean lastOpened;

    @Override
    public void update(Observable observable, Object arg) {
        // Other state types share the observable and are ignored here.
        if (!(arg instanceof GpsState)) {
            return;
        }
        boolean opened = ((GpsState) arg).isOpened();
        if (lastOpened != null && lastOpened == opened) {
            return;
        }
        lastOpened = opened;
        if (opened) {
            onGpsEnabled();
        } else {
            onGpsDisabled();
        }
    }

    protected abstract void onGpsEnabled();

    protected abstract void onGpsDisabled();
}
