package com.ralmenix.mapper.ui.location;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Jobs 17-19: the map tools opened from the map screen, over the villages it shows (V001-V005 of
 * 番禺区 around the default location).
 */
@RunWith(RobolectricTestRunner.class)
public class AreaToolsJobsTest {

    /** Opens the map screen, then the tool behind the given button; answers the tool's screen. */
    private static <T extends Activity> T openTool(int button, Class<T> tool) {
        AppHost.signIn("test01", "test123").findViewById(R.id.ll_tab_site_selectionl).performClick();
        HomeActivity home = AppHost.waitFor(HomeActivity.class);
        BaiduMap homeMap = ((MapView) home.findViewById(R.id.bmapView)).getMap();
        AppHost.until(() -> !homeMap.getOverlays().isEmpty());
        AppHost.settle(300);
        AppHost.until(() -> !homeMap.getOverlays().isEmpty());
        home.findViewById(button).performClick();
        T screen = AppHost.waitFor(tool);
        AppHost.settle(200);
        return screen;
    }

    /** Runs the app until the condition holds, or ten seconds have passed. */
    private static void touch(View view, int action, Point p) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p.x, p.y, 0));
    }

    /** The pixel of a place on the map as it is now. */
    private static Point at(MapView mapView, double lat, double lng) {
        return mapView.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
    }

    private static void tap(MapView mapView, double lat, double lng) {
        Point p = at(mapView, lat, lng);
        touch(mapView, MotionEvent.ACTION_DOWN, p);
        touch(mapView, MotionEvent.ACTION_UP, p);
        AppHost.settle(200);
    }

    /** Presses the zoom button's upper half, as often as given. */
    private static void zoomIn(Activity screen, int times) {
        View zoom = ((ViewGroup) screen.findViewById(R.id.zoomLayout)).getChildAt(1);
        for (int i = 0; i < times; i++) {
            touch(zoom, MotionEvent.ACTION_DOWN, new Point(zoom.getWidth() / 2, 1));
        }
        AppHost.settle(100);
    }

    private static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_area_count)).getText().toString();
    }

    @Test
    public void radiusSelectionCountsTheVillagesInside() {
        RadiusAreaActivity screen = openTool(R.id.iv_locate_community, RadiusAreaActivity.class);
        // A point 5.1 km east of 番禺区's centre: V004 4.05 km, V002 4.22, V005 4.78, V003 5.83, V001 6.38.
        tap((MapView) screen.findViewById(R.id.mapView), 22.9436, 113.4412);
        AppHost.until(() -> !count(screen).isEmpty());
        assertEquals("没有找到任何小区", count(screen));
        // Children: the title "半径", then 1, 2, 3, 4, 5 and 10 km.
        ((ViewGroup) screen.findViewById(R.id.radiusLayout)).getChildAt(5).performClick();
        AppHost.settle(200);
        assertEquals("已选择3个小区", count(screen));
    }

    @Test
    public void freehandSelectionCountsTheVillagesInside() {
        HandPaintAreaActivity screen = openTool(R.id.iv_hand_paint, HandPaintAreaActivity.class);
        zoomIn(screen, 4);
        MapView mapView = screen.findViewById(R.id.bmapView);
        View pad = screen.findViewById(R.id.mockMapView);
        // A box over lat 22.930-22.960, lng 113.390-113.410 holds V002, V004 and V005, not V001 or V003.
        touch(pad, MotionEvent.ACTION_DOWN, at(mapView, 22.930, 113.390));
        touch(pad, MotionEvent.ACTION_MOVE, at(mapView, 22.930, 113.410));
        touch(pad, MotionEvent.ACTION_MOVE, at(mapView, 22.960, 113.410));
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        touch(pad, MotionEvent.ACTION_UP, at(mapView, 22.960, 113.390));
        AppHost.until(() -> !count(screen).isEmpty());
        assertEquals("已选择3个小区", count(screen));
    }

    @Test
    public void measuringShowsTheGreatCircleDistanceAlongTheTappedPoints() {
        MeasureDistanceActivity screen = openTool(R.id.iv_measure_distance, MeasureDistanceActivity.class);
        zoomIn(screen, 4);
        MapView mapView = screen.findViewById(R.id.mapView);
        BaiduMap map = mapView.getMap();
        tap(mapView, 22.9420, 113.3850);
        tap(mapView, 22.9420, 113.3900);
        // 512.6 m apart (taps land within a few metres at zoom 15).
        String shown = title(map);
        assertEquals(512, Integer.parseInt(shown.replace("米", "")), 8);
        tap(mapView, 22.9480, 113.3900);
        // Then 667.9 m north: 1180.5 m in all.
        shown = title(map);
        assertEquals(1.18, Double.parseDouble(shown.replace("公里", "")), 0.011);
        // Closing the last point takes its leg off again.
        map.getInfoWindow().getView().findViewById(R.id.iv_close).performClick();
        assertEquals(512, Integer.parseInt(title(map).replace("米", "")), 8);
    }

    private static String title(BaiduMap map) {
        return ((TextView) map.getInfoWindow().getView().findViewById(R.id.tv_title)).getText().toString();
    }
}
