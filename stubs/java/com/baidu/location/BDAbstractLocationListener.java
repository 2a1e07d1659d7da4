// Stand-in for the Baidu Location SDK (not the real library): receives fixes from a LocationClient on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
