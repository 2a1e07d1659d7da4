/*
 * Names the coarse location permission the app checks for.
 */
package com.ralmenix.mapper.constants;

import android.Manifest;

/**
 * PermissionConstants
 */

public interface PermissionConstants {
    String PERMISSION_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
}
