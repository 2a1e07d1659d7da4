// Stand-in for the Baidu Map SDK (not the real library): keeps the application context (for
// BitmapDescriptorFactory.fromResource) and the coordinate type; there is no key check.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;
    private static CoordType sCoordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Never read here; the Baidu SDK interprets coordinates by it.
     */
    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }

}
