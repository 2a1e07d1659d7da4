/*
 * Static wrapper over one private SharedPreferences file named after the app package. init must
 * run before any get or put, since both fields stay null until then; every put and remove goes
 * through the one shared Editor and commits synchronously. The time zone helpers read instead from
 * the default preferences, which do not need init.
 */
package com.ralmenix.mapper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralmenix.mapper.AppConfig;
import com.ralmenix.mapper.constants.PreferenceConstants;

import java.util.TimeZone;

public class PrefTools {
    private static SharedPreferences mPref;
    private static SharedPreferences.Editor mPrefEditor;

    public static void init(Context context) {
        mPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        mPrefEditor = mPref.edit();
    }

    public static void putLong(String key, long value) {
        mPrefEditor.putLong(key, value);
        // commit writes at once and blocks until the value is saved.
        mPrefEditor.commit();
    }

    public static long getLong(String key, long defaultVal) {
        return mPref.getLong(key, defaultVal);
    }

    public static void putInt(String key, int value) {
        mPrefEditor.putInt(key, value);
        mPrefEditor.commit();
    }

    public static int getInt(String key, int defaultVal) {
        return mPref.getInt(key, defaultVal);
    }

    public static void putString(String key, String value) {
        mPrefEditor.putString(key, value);
        mPrefEditor.commit();
    }

    public static String getString(String key, String defaultVal) {
        return mPref.getString(key, defaultVal);
    }


    public static void putBoolean(String key, boolean value) {
        mPrefEditor.putBoolean(key, value);
        mPrefEditor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultVal) {
        return mPref.getBoolean(key, defaultVal);
    }

    /**
     * Removes all given keys in one commit and returns whether it succeeded.
     */
    public static boolean remove(String... keys) {
        for (String key : keys) {
            mPrefEditor.remove(key);
        }
        return mPrefEditor.commit();
    }

    /**
     * Time zone for display: the local time zone when local times are enabled, otherwise the app's time zone
     *
     * @return Time zone
     */
    public static TimeZone getDisplayTimeZone(Context context) {
        // Falls back to AppConfig.TIMEZONE when local time is off or no default zone is available.
        TimeZone tz = TimeZone.getDefault();
        if (!isUsingLocalTime(context) || tz == null) {
            tz = AppConfig.TIMEZONE;
        }
        return tz;
    }

    public static boolean isUsingLocalTime(Context context) {
        // Reads the default preferences file, not the one opened by init; an absent setting means
        // false.
        SharedPreferences ptf = PreferenceManager.getDefaultSharedPreferences(context);
        return ptf.getBoolean(PreferenceConstants.PREF_LOCAL_TIMES, false);
    }
}
