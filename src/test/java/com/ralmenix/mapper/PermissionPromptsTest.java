/*
 * Two tests of the app's permission and location prompts. The first builds MainActivity directly,
 * bypassing AppHost, so its permission request stays unanswered and the test can deny it by hand.
 * The second goes through AppHost, which grants permissions, and instead switches off the network
 * and both location providers before the map opens.
 */
package com.ralmenix.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ralmenix.mapper.ui.HomeActivity;
import com.ralmenix.mapper.widiget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The start's permission prompt denied, and the map page's prompt when location is off. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPromptsTest {

    @Test
    public void deniedPermissionShowsTheDialogAndCancelCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup has already made MainActivity ask for its permissions, and the request Robolectric
        // recorded is read back here.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1597, asked.requestCode);
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every permission is answered as denied, as if the user refused them all.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Idling the main looper runs whatever the callback posted, so the dialog is showing
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("APP缺少部分权限将无法正常工作，是否手动打开？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The click's posted work runs here, after which MainActivity is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mapPageAsksToTurnOnLocationWhenItIsOff() {
        AppHost.signIn("test01", "test123");
        Context app = RuntimeEnvironment.getApplication();
        // No active network and both providers off are the conditions under which the assertions
        // below expect the location dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        // AppHost.current() is the home page that signIn reached, and its tab opens HomeActivity.
        AppHost.current().findViewById(R.id.ll_tab_site_selectionl).performClick();
        AppHost.waitFor(HomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals("定位服务未开启", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请打开GPS定位，以便获取您所在的位置", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }
}
