/*
 * Preference keys, plus an export folder path under external storage.
 */
package com.ralmenix.mapper.constants;

import android.os.Environment;

/**
 * PreferenceConstants
 */

public class PreferenceConstants {
    public static final String PREF_LOCAL_TIMES = "pref_local_times";
    /**
     * Computed once when the class loads, from the external storage root plus "/MapperExcel".
     */
    public static final String DOWBLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath().toString()+"/MapperExcel";

    public static final String TENT_MAX_NUM = "tentMaxNum";
    public static final String TENT_MIN_NUM = "tentMinNum";

    public static final String BASE_URL = "base_url";
}
