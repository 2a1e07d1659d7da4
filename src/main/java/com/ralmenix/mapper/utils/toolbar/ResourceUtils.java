/*
 * Resolves a string resource id to its text through the given Context's resources.
 */
package com.ralmenix.mapper.utils.toolbar;

import android.content.Context;
import android.support.annotation.StringRes;

public class ResourceUtils {

    public static String getTextRes(Context context, @StringRes int resId) {
        return context.getResources().getString(resId);
    }
}
