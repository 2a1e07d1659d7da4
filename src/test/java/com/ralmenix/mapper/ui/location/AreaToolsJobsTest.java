/*
 * Opens each map tool from the map screen and drives it with taps or touches placed at map
 * coordinates. The radius tool counts villages within a chosen distance of a tapped point and
 * reloads the city after a refused load. The freehand tool counts villages inside a drawn box, and
 * the distance tool sums the legs between tapped points. Touch pixels come from the map's current
 * projection, so any zooming must happen before the points are converted.
 */
package com.ralmenix.mapper.ui.location;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.model.village.AreaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Jobs 17-19: the map tools opened from the map screen, over the villages it shows (V001-V005 of
 * 番禺区 around the default location).
 */
@RunWith(RobolectricTestRunner.class)
public class AreaToolsJobsTest {

    /** Opens the map screen, then the tool behind the given button; answers the tool's screen. */
    private static <T extends Activity> T openTool(int button, Class<T> tool) {
        AppHost.openMap().findViewById(button).performClick();
        T screen = AppHost.waitFor(tool);
        AppHost.settle(200);
        return screen;
    }

    /** The pixel of a place on the map as it is now. */
    private static Point at(MapView mapView, double lat, double lng) {
        // The projection reflects the current zoom and centre, so a pixel taken before zoomIn
        // would point somewhere else.
        return mapView.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
    }

    private static String count(Activity screen) {
        return AppHost.text(screen, R.id.tv_area_count);
    }

    @Test
    public void radiusSelectionCountsTheVillagesInside() {
        RadiusAreaActivity screen = openTool(R.id.iv_locate_community, RadiusAreaActivity.class);
        // A point 5.1 km east of 番禺区's centre: V004 4.05 km, V002 4.22, V005 4.78, V003 5.83, V001 6.38.
        AppHost.tap((MapView) screen.findViewById(R.id.mapView), 22.9436, 113.4412);
        // The count label stays empty until the tap has been handled, hence the wait before the
        // first assert.
        AppHost.until(() -> !count(screen).isEmpty());
        // With the radius in force at first, none of the five villages, the nearest being 4.05 km
        // away, falls inside.
        assertEquals("没有找到任何小区", count(screen));
        // Children: the title "半径", then 1, 2, 3, 4, 5 and 10 km.
        ((ViewGroup) screen.findViewById(R.id.radiusLayout)).getChildAt(5).performClick();
        AppHost.settle(200);
        assertEquals("已选择3个小区", count(screen));
    }

    /** The locate button loads the city's villages; a refused load is asked again on the next press. */
    @Test
    @SuppressWarnings("unchecked")
    public void radiusToolAsksForTheCityAgainAfterARefusal() throws Exception {
        RadiusAreaActivity screen = openTool(R.id.iv_locate_community, RadiusAreaActivity.class);
        // The zoom layout's first child serves as the locate button.
        View locate = ((ViewGroup) screen.findViewById(R.id.zoomLayout)).getChildAt(0);
        // The server's user record is edited in place, and dropping 440100 from the city codes
        // makes the first press be refused.
        JsonObject user = ((Map<String, JsonObject>) AppHost.serverState("users")).get("test01");
        JsonArray scope = user.getAsJsonArray("cityCodes");
        JsonArray withoutGuangzhou = scope.deepCopy();
        withoutGuangzhou.remove(new JsonPrimitive("440100"));
        user.add("cityCodes", withoutGuangzhou);
        // The finally puts the original city codes back even if the first press throws, so the
        // second press and later tests see the full scope.
        try {
            locate.performClick();
            AppHost.settle(500);
        } finally {
            user.add("cityCodes", scope);
        }
        // The second press must ask the server again rather than keep the refusal.
        locate.performClick();
        AppHost.settle(500);
        Field areas = RadiusAreaActivity.class.getDeclaredField("mAreaList");
        areas.setAccessible(true);
        // All eleven villages of 广州市, not only the five of 番禺区 the map screen handed over.
        assertEquals(11, ((List<AreaBean>) areas.get(screen)).size());
    }

    @Test
    public void freehandSelectionCountsTheVillagesInside() {
        HandPaintAreaActivity screen = openTool(R.id.iv_hand_paint, HandPaintAreaActivity.class);
        // Zooming in makes one pixel cover fewer metres, so the box corners land close to the
        // intended coordinates.
        AppHost.zoomIn(screen, 4);
        MapView mapView = screen.findViewById(R.id.bmapView);
        // Touches go to mockMapView, the view that is drawn on, while pixels are taken from the
        // map underneath it.
        View pad = screen.findViewById(R.id.mockMapView);
        // A box over lat 22.930-22.960, lng 113.390-113.410 holds V002, V004 and V005, not V001 or V003.
        AppHost.touch(pad, MotionEvent.ACTION_DOWN, at(mapView, 22.930, 113.390));
        AppHost.touch(pad, MotionEvent.ACTION_MOVE, at(mapView, 22.930, 113.410));
        AppHost.touch(pad, MotionEvent.ACTION_MOVE, at(mapView, 22.960, 113.410));
        // Advancing the clock by 300 ms before the UP gives the stroke that much duration before
        // it ends.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        AppHost.touch(pad, MotionEvent.ACTION_UP, at(mapView, 22.960, 113.390));
        AppHost.until(() -> !count(screen).isEmpty());
        assertEquals("已选择3个小区", count(screen));
    }

    @Test
    public void measuringShowsTheGreatCircleDistanceAlongTheTappedPoints() {
        MeasureDistanceActivity screen = openTool(R.id.iv_measure_distance, MeasureDistanceActivity.class);
        AppHost.zoomIn(screen, 4);
        MapView mapView = screen.findViewById(R.id.mapView);
        BaiduMap map = mapView.getMap();
        AppHost.tap(mapView, 22.9420, 113.3850);
        AppHost.tap(mapView, 22.9420, 113.3900);
        // 512.6 m apart (taps land within a few metres at zoom 15).
        String shown = title(map);
        // Below a kilometre the title shows whole metres with 米, and the tolerance of 8 allows for
        // taps landing a few metres off.
        assertEquals(512, Integer.parseInt(shown.replace("米", "")), 8);
        AppHost.tap(mapView, 22.9480, 113.3900);
        // Then 667.9 m north: 1180.5 m in all.
        shown = title(map);
        // Past a kilometre the title switches to 公里, so 1180.5 m reads as about 1.18.
        assertEquals(1.18, Double.parseDouble(shown.replace("公里", "")), 0.011);
        // Closing the last point takes its leg off again.
        map.getInfoWindow().getView().findViewById(R.id.iv_close).performClick();
        assertEquals(512, Integer.parseInt(title(map).replace("米", "")), 8);
    }

    private static String title(BaiduMap map) {
        // Reads the title of the info window currently shown on the map, and throws if no window
        // is shown.
        return ((TextView) map.getInfoWindow().getView().findViewById(R.id.tv_title)).getText().toString();
    }
}
