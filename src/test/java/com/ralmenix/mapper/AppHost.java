/*
 * Drives the app inside Robolectric for the tests, acting as both the device and the user. baseUrl
 * supplies the server address that HostApplication stores for the app. start, signIn and openMap
 * walk the app from launch to the map. settle and until pump the main looper, and on every round
 * they grant any permission prompt and build any Activity the app asked to start. sCurrent is the
 * one piece of state that ties these together: every helper that waits or reads a screen works on
 * it, so start or launch must run before settle, waitFor or current return anything useful.
 */
package com.ralmenix.mapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.ui.HomeActivity;

import com.ralmenix.mapper.ui.homepage.HomePageActivity;
import com.ralmenix.mapper.ui.login.LoginActivity;
import com.ralmenix.mapper.ui.personal.Download.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import mapperserver.MapperServer;

/**
 * Robolectric as the app's host: the replacement server, the user's answer at a permission
 * prompt, the main looper run until the app settles, and each Activity the app starts built in turn.
 */
public final class AppHost {
    /**
     * Server started by baseUrl when no mapper.server property is set; it is kept for the whole
     * process, so every test talks to the same one.
     */
    private static MapperServer sServer;
    /**
     * Activity the helpers treat as on top, replaced by start, launch and each followed
     * startActivity; it is null until one of these runs.
     */
    private static Activity sCurrent;
    /**
     * Last permission request already answered, so the request Robolectric keeps reporting is
     * granted only once.
     */
    private static ShadowActivity.PermissionsRequest sAnswered;

    private AppHost() {
    }

    /** The running server named by -Dmapper.server, else one started in this process. */
    public static synchronized String baseUrl() {
        String url = System.getProperty("mapper.server");
        if (url != null) {
            return url;
        }
        try {
            // synchronized makes the null check and the start a single step, so callers on
            // different threads still share one server.
            if (sServer == null) {
                sServer = MapperServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sServer.getBaseUrl();
    }

    /** What the in-process server now holds under the given field (its users, villages, requirements ...). */
    public static Object serverState(String field) {
        // Called for its side effect: it starts the in-process server if none runs yet, so sServer
        // has something to read.
        baseUrl();
        try {
            // getDeclaredField reaches the server's private fields by name; a misspelt name ends
            // as an IllegalStateException.
            java.lang.reflect.Field state = MapperServer.class.getDeclaredField(field);
            state.setAccessible(true);
            return state.get(sServer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher Activity, as a tap on the app's icon does. */
    public static void start() {
        // A device creates a bound service on request; Robolectric hands out the one named here.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created through Robolectric, and the binder from its onBind is what any
        // bindService for DownloadService receives.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        // setup takes the launcher through create, start and resume so it is shown; whatever it
        // starts next is picked up by settle.
        sCurrent = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Signs in through the login screen from a fresh start; answers the home page it reaches. */
    public static HomePageActivity signIn(String account, String password) {
        start();
        // waitFor runs the app through any screens the launcher starts, granting permissions on
        // the way, until the login screen is on top.
        LoginActivity login = waitFor(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_input_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_input_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.chk_isAgree)).setChecked(true);
        login.findViewById(R.id.login_submit).performClick();
        // Fails with an AssertionError if the submit leads anywhere else within ten seconds.
        return waitFor(HomePageActivity.class);
    }

    /** Signs in as test01 and opens the map screen from the home page; answers it once its villages are on the map. */
    public static HomeActivity openMap() {
        signIn("test01", "test123").findViewById(R.id.ll_tab_site_selectionl).performClick();
        HomeActivity home = waitFor(HomeActivity.class);
        BaiduMap map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
        // The first wait returns once any overlay exists. settle(300) then lets later redraws of
        // the markers run, and the second wait makes sure overlays are still present after them.
        until(() -> !map.getOverlays().isEmpty());
        settle(300);
        until(() -> !map.getOverlays().isEmpty());
        return home;
    }

    /** The text a screen's TextView shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Sends one touch event at the given pixel of the view. */
    public static void touch(View view, int action, Point p) {
        // Down time and event time are both now; the coordinates are relative to the view, and
        // meta state 0 means no modifier keys.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p.x, p.y, 0));
    }

    /** Taps the map at a place, as a finger does, and runs the app on. */
    public static void tap(MapView mapView, double lat, double lng) {
        // The projection converts the place to a pixel on the view, so the tap hits wherever the
        // current zoom and centre put it.
        Point p = mapView.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        touch(mapView, MotionEvent.ACTION_DOWN, p);
        // A DOWN followed by an UP at the same pixel makes one tap.
        touch(mapView, MotionEvent.ACTION_UP, p);
        settle(200);
    }

    /** Presses the zoom button's upper half, as often as given. */
    public static void zoomIn(Activity screen, int times) {
        View zoom = ((ViewGroup) screen.findViewById(R.id.zoomLayout)).getChildAt(1);
        for (int i = 0; i < times; i++) {
            // x is the middle of the button and y = 1 its top row of pixels, so every press lands
            // in the upper half.
            touch(zoom, MotionEvent.ACTION_DOWN, new Point(zoom.getWidth() / 2, 1));
        }
        settle(100);
    }

    /** Starts an Activity as another screen's startActivity would, and makes it the one on top. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Unlike followStartedActivity, this builds the Activity from the test's own intent, for
        // screens not reached through a startActivity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        sCurrent = activity;
        return activity;
    }

    /** The Activity on top. */
    public static Activity current() {
        return sCurrent;
    }

    /** Runs the app until it has been quiet (no Activity started) for quietMs; answers the Activity on top. */
    public static Activity settle(long quietMs) {
        // The quiet window restarts whenever something happens; for example, settle(300) with an
        // Activity started at 250 ms runs until about 550 ms.
        long quietUntil = System.currentTimeMillis() + quietMs;
        while (System.currentTimeMillis() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idle();
            // The non-short-circuit | runs both steps every round, so a prompt answered in the
            // same round as a started Activity is not left for later.
            if (grantRequestedPermissions() | followStartedActivity()) {
                quietUntil = System.currentTimeMillis() + quietMs;
            }
            try {
                // The sleep lets work on other threads, such as server calls, move on between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interrupt visible to the caller, while
                // the loop keeps running until the app is quiet.
                Thread.currentThread().interrupt();
            }
        }
        return sCurrent;
    }

    /** Runs the app until the Activity on top is of the given class, or fails after ten seconds. */
    public static <T extends Activity> T waitFor(Class<T> type) {
        // until gives up silently after ten seconds, so the check below is what turns a timeout
        // into a failure.
        until(() -> type.isInstance(sCurrent));
        if (!type.isInstance(sCurrent)) {
            throw new AssertionError("reached " + sCurrent + " instead of " + type.getSimpleName());
        }
        return type.cast(sCurrent);
    }

    /** Runs the app until done is true, or for ten seconds at the most. */
    public static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        // Each round is a settle(50), so the condition is checked every 50 ms or more often, or
        // later when started Activities extend a round.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            settle(50);
        }
    }

    private static boolean grantRequestedPermissions() {
        // Robolectric keeps returning the last request until a new one is made, hence the
        // comparison with sAnswered.
        ShadowActivity.PermissionsRequest request = shadowOf(sCurrent).getLastRequestedPermission();
        if (request == null || request == sAnswered) {
            return false;
        }
        sAnswered = request;
        // Granting at the application level makes later permission checks pass, and the callback
        // below tells the Activity, as a user's Allow would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        sCurrent.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private static boolean followStartedActivity() {
        // getNextStartedActivity takes the intent off the queue, so each started Activity is built
        // once; intents with no component, such as a settings action, are dropped here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return false;
        }
        try {
            // The component's class is loaded in this process, and asSubclass rejects a class that
            // is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            sCurrent = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Draws the Activity's window to a PNG file. */
    public static void saveScreen(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The fixed, exact 720 x 1280 measure and layout give the view tree a size to draw at.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
