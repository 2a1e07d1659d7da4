/*
 * Tests what the map does when location is switched on after it opened without it. The first test
 * follows the user's path: sign in, open the map with the network and providers off, follow the
 * prompt to the settings, switch GPS on, and come back. The second opens a map with location
 * already working and fires the provider change again. It then checks that pausing stops updates
 * and that destroying the Activity unregisters it from SystemStateObservable.
 */
package com.ralmenix.mapper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.utils.systemstate.SystemStateObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GpsSwitchedOnTest {

    @Test
    public void locationSwitchedOnInTheSettingsStartsLocating() {
        AppHost.signIn("test01", "test123");
        Application app = RuntimeEnvironment.getApplication();
        // Without a network the map waits for location to be switched on.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        AppHost.current().findViewById(R.id.ll_tab_site_selectionl).performClick();
        HomeActivity home = AppHost.waitFor(HomeActivity.class);
        AppHost.settle(500);
        MapView mapView = home.findViewById(R.id.bmapView);
        // With no fix yet, the map has no location data.
        assertNull(mapView.getMap().getLocationData());

        // The prompt sends the user to the location settings, where location is switched on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // This is read straight after the click, because AppHost.settle would take this intent off
        // the queue and drop it, since it names no component.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Pausing home mirrors leaving the app for the settings screen; GPS is switched on and the
        // broadcast sent while home is paused.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        AppHost.settle(200);
        // Resuming after the change mirrors returning from the settings, and the map must get a
        // fix within the following settle.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppHost.settle(1500);
        assertNotNull(mapView.getMap().getLocationData());
    }

    /** Location switched on while the map shows keeps one locating client: a paused map gets no fixes, a destroyed one no state. */
    @Test
    public void locationSwitchedOnWhileShownStopsWithThePausedMapAndIsNotHeardOnceDestroyed() {
        HomeActivity home = AppHost.openMap();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        AppHost.settle(200);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(home);
        BaiduMap map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
        double latitude = map.getLocationData().latitude;
        // setProperty returns the previous value, so the finally block can put it back for later
        // tests in the same process.
        String before = System.setProperty("mapper.location", "23.1352,113.3621");
        try {
            // Advancing the looper clock 2100 ms gives any scheduled location update time to run
            // while the map is paused.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        } finally {
            if (before == null) {
                System.clearProperty("mapper.location");
            } else {
                System.setProperty("mapper.location", before);
            }
        }
        // A delta of 0 means the latitude must be exactly the value from before the pause.
        assertEquals(latitude, map.getLocationData().latitude, 0);

        int observers = SystemStateObservable.getInstance().countObservers();
        instrumentation.callActivityOnDestroy(home);
        // Destroying home removes exactly one observer.
        assertEquals(observers - 1, SystemStateObservable.getInstance().countObservers());
    }
}
