/*
 * One shared channel from state producers to observers: producers call updateSystemState, and
 * observers add themselves.
 */
package com.ralmenix.mapper.utils.systemstate;

import java.util.Observable;

/**
 * App-wide observable of system state (NetworkState, GpsState). Observers are notified on the
 * caller's thread; adding the same observer twice has no effect.
 */
public class SystemStateObservable extends Observable {

    private static final SystemStateObservable INSTANCE = new SystemStateObservable();

    public static SystemStateObservable getInstance() {
        return INSTANCE;
    }

    public void updateSystemState(Object state) {
        // Observable only notifies after being marked changed, so without this no observer would
        // hear anything.
        setChanged();
        notifyObservers(state);
    }
}
