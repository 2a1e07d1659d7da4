// Stand-in for the app maker's MVP library (not the real library): screen size and dp conversion.
package com.almin.horimvplibrary.util;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
