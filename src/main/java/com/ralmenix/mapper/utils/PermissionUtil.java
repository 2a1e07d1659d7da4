/*
 * Checks runtime permissions and, if any are missing, starts the system request in the same call.
 * A false result means the request dialog is now pending, so the caller should stop and continue
 * from the result callback, matching on REQUEST_CODE. No state is kept between calls.
 */
package com.ralmenix.mapper.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Synchronous permission checks on top of PermissionUtils: a check answers at once whether all is
 * granted and, when not, requests the missing permissions with REQUEST_CODE. The answer then comes
 * to the activity's onRequestPermissionsResult.
 */
public class PermissionUtil extends PermissionUtils {

    /**
     * Passed to every request; onRequestPermissionsResult should compare its requestCode with this
     * value to know the answer belongs to this helper.
     */
    public static final int REQUEST_CODE = 1597;

    /**
     * What the app needs to start: location (Baidu location) and storage (Excel downloads).
     */
    private static final String[] APP_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public boolean checkPermissiom(Activity activity) {
        return checkSomePermissiom(activity, APP_PERMISSIONS);
    }

    /**
     * @return true when every permission is held (always below M); otherwise requests the missing
     * ones and returns false.
     */
    public boolean checkSomePermissiom(Activity activity, String[] permissions) {
        if (!isGreaterThanM()) {
            return true;
        }
        // Only the permissions not yet granted are asked for: with location granted and storage
        // not, the dialog covers just the two storage permissions.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here and returns true without a request.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Needed because context may be a non-activity Context, which cannot start an activity
        // outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
