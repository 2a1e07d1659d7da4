/*
 * End-to-end tests of the villages map against the test server's data, each signing in through
 * AppHost and opening HomeActivity from the home page. Views are found by id, or by their visible
 * text with find after layOut. Popups are read from Robolectric's latest popup window. Results are
 * checked through shown, which reads the marker clusters out of HomeActivity's private cluster
 * manager, and name sets are TreeSets so that comparisons ignore the order in which markers are
 * drawn.
 */
package com.ralmenix.mapper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.helper.DownloadDBHelper;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;
import com.ralmenix.mapper.ui.city.CityPickerActivity;
import com.ralmenix.mapper.ui.personal.Download.DownloadActivity;
import com.ralmenix.mapper.ui.select.adapter.FilterAdapter;
import com.ralmenix.mapper.utils.bdmap.CustomClusterItem;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.Cluster;
import com.ralmenix.mapper.utils.bdmap.clusterutil.clustering.view.DefaultClusterRenderer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/** The villages map (HomeActivity), reached from the home page's site-selection tab as a user does. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapJobsTest {
    /**
     * Expected village names for each district, kept as sorted sets so equals ignores order.
     */
    private static final Set<String> PANYU = names("祈福新邨", "丽江花园", "华南碧桂园", "星河湾", "锦绣香江");
    private static final Set<String> TIANHE = names("天河北苑", "珠江新城花园", "天河东苑");

    /** Job 9: the villages of the device's city and district (广州市/番禺区) are on the map. */
    @Test
    public void villagesOfTheCurrentDistrictAreOnTheMap() throws Exception {
        HomeActivity home = openHome("test01", "test123");
        assertEquals("广州市", AppHost.text(home, R.id.tv_location));
        assertEquals("番禺区", AppHost.text(home, R.id.tv_area));
        // Equality means the markers hold these villages and no others.
        assertEquals(PANYU, shown(home));
    }

    /** Job 10: a city chosen in the city picker replaces the map's villages with that city's. */
    @Test
    public void pickingACityShowsItsVillages() throws Exception {
        HomeActivity home = openHome("test01", "test123");
        pickCity(home, "深圳市");
        assertEquals("深圳市", AppHost.text(home, R.id.tv_location));
        assertEquals(names("南山花园", "蛇口海景苑", "科技园公寓", "福田新村", "香蜜湖花园"), shown(home));
    }

    /** Job 11: a district chosen in the area popup leaves only its villages. */
    @Test
    public void pickingADistrictShowsOnlyItsVillages() throws Exception {
        HomeActivity home = openHome("test01", "test123");
        // The area button opens a popup; tap lays it out, clicks the row with the district's text
        // and settles.
        home.findViewById(R.id.fl_area).performClick();
        tap(popup(), "天河区");
        // popup() settles again and fetches the latest popup before the confirm button is clicked.
        popup().findViewById(R.id.tv_select_confirm).performClick();
        AppHost.settle(1000);
        assertEquals("天河区", AppHost.text(home, R.id.tv_area));
        assertEquals(TIANHE, shown(home));
    }

    /** Job 11, a city without districts (东莞市): picking the city itself in the area popup keeps it. */
    @Test
    public void aCityWithoutDistrictsCanBePickedInTheAreaPopup() throws Exception {
        HomeActivity home = openHome("test01", "test123");
        // 东莞市 is picked first so that the area popup lists that city, and its own name is the row
        // tapped.
        pickCity(home, "东莞市");
        home.findViewById(R.id.fl_area).performClick();
        tap(popup(), "东莞市");
        popup().findViewById(R.id.tv_select_confirm).performClick();
        AppHost.settle(500);
        assertEquals("东莞市", AppHost.text(home, R.id.tv_location));
    }

    /** Job 12: a server filter tag and a typed price bound, sent on dismiss, narrow the markers. */
    @Test
    public void serverFiltersAndAPriceBoundNarrowTheVillages() throws Exception {
        HomeActivity home = openHome("test01", "test123");
        home.findViewById(R.id.fl_filters).performClick();
        // layOut makes every row of the popup's list exist, so the section label can be found by
        // its text.
        assertNotNull(find(layOut(popup()), "媒体类型"));
        tap(popup(), "已转化");
        // The tap has bound the range rows again; a typed bound still reaches the popup once.
        FilterAdapter adapter = (FilterAdapter) ((RecyclerView) popup().findViewById(R.id.rcv_area)).getAdapter();
        // The popup's own listener is read from the adapter's private field, so the wrapper below
        // can count calls and still forward each one.
        FilterAdapter.SelectItemListener popupListener = (FilterAdapter.SelectItemListener) field(adapter, FilterAdapter.class, "mSelectItemListener");
        int[] calls = {0};
        adapter.setSelectItemListener((position, typed) -> {
            calls[0]++;
            popupListener.onSelectItemClick(position, typed);
        });
        // The price row comes before the household row; 已转化 alone would keep 丽江花园 and 锦绣香江 (27685).
        ((EditText) layOut(popup()).findViewById(R.id.max)).setText("20000");
        assertEquals(1, calls[0]);
        popup().findViewById(R.id.tv_select_confirm).performClick();
        AppHost.settle(1000);
        // Only 丽江花园 passes both the 已转化 tag and the 20000 bound.
        assertEquals(names("丽江花园"), shown(home));
    }

    /** Job 16: after the device moves to 天河区, the locate button re-centres there and shows its villages. */
    @Test
    public void locateButtonRecentresOnTheDevice() throws Exception {
        HomeActivity home = openHome("test01", "test123");
        LatLng fix = new LatLng(23.1352, 113.3621);
        // The new fix is passed through the mapper.location property, and its previous value is
        // kept so it can be restored in the finally block.
        String before = System.setProperty("mapper.location", fix.latitude + "," + fix.longitude);
        try {
            // Advancing the looper 1100 ms lets the app take up the new fix before child 0 of
            // zoomLayout, the locate button, is pressed; zoomIn in AppHost uses child 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            ((ViewGroup) home.findViewById(R.id.zoomLayout)).getChildAt(0).performClick();
            AppHost.settle(1000);
        } finally {
            if (before == null) {
                System.clearProperty("mapper.location");
            } else {
                System.setProperty("mapper.location", before);
            }
        }
        assertEquals("天河区", AppHost.text(home, R.id.tv_area));
        assertEquals(TIANHE, shown(home));
        // The map centre must lie within 1000 of the fix, as DistanceUtil measures it.
        assertTrue(DistanceUtil.getDistance(map(home).getMapStatus().target, fix) < 1000);
    }

    /** Job 25: export writes the shown villages to an .xls on the server, which the download list fetches. */
    @Test
    public void exportDownloadsAnExcelOfTheShownVillages() throws Exception {
        HomeActivity home = openHome("test01", "test123");
        home.findViewById(R.id.export).performClick();
        DownloadActivity download = AppHost.waitFor(DownloadActivity.class);
        String url = download.getIntent().getStringExtra("url");
        // The url is the assertion message, so a mismatch shows what was received.
        assertTrue(url, url.startsWith(AppHost.baseUrl() + "/mapms-api/download/") && url.endsWith(".xls"));
        DownloadDbBean saved = null;
        // Up to 50 rounds of settle(100) wait for the download row for this url to reach status 3;
        // a round can run longer than 100 ms when Activities start.
        for (int i = 0; i < 50 && (saved == null || saved.getStatue() != 3); i++) {
            AppHost.settle(100);
            saved = DownloadDBHelper.getDownloadList().stream().filter(b -> url.equals(b.getDownloadUrl())).findFirst().orElse(null);
        }
        assertEquals(Integer.valueOf(3), saved.getStatue());
        Set<String> rows = new TreeSet<>();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(saved.getLocalPath()))) {
            Sheet sheet = book.getSheetAt(0);
            // Rows from 1 on are read, leaving out row 0, and column 1 of each row holds the
            // village name compared with PANYU.
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                rows.add(sheet.getRow(r).getCell(1).getStringCellValue());
            }
        }
        // The export must hold the same Panyu villages the map shows when it opens.
        assertEquals(PANYU, rows);
    }

    /** Job 25, without rights: test02's map has no export button. */
    @Test
    public void exportIsHiddenWithoutExportRights() {
        HomeActivity home = openHome("test02", "test456");
        assertEquals(View.GONE, home.findViewById(R.id.export).getVisibility());
    }

    private static HomeActivity openHome(String account, String password) {
        // Unlike AppHost.openMap, this takes an account and waits a fixed 1000 ms rather than
        // waiting for overlays.
        AppHost.signIn(account, password).findViewById(R.id.ll_tab_site_selectionl).performClick();
        HomeActivity home = AppHost.waitFor(HomeActivity.class);
        AppHost.settle(1000);
        return home;
    }

    /** Picks a city in the city picker; its result reaches the map as the system hands it back. */
    private static void pickCity(HomeActivity home, String city) {
        home.findViewById(R.id.fl_city).performClick();
        CityPickerActivity picker = AppHost.waitFor(CityPickerActivity.class);
        AppHost.settle(500);
        tap(picker.findViewById(R.id.cities), city);
        assertTrue(picker.isFinishing());
        // The picker's recorded result code and intent are delivered to home by hand, as
        // onActivityResult would receive them.
        shadowOf(home).receiveResult(new Intent(home, CityPickerActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle(1000);
    }

    private static BaiduMap map(HomeActivity home) {
        return ((MapView) home.findViewById(R.id.bmapView)).getMap();
    }

    /** Names of the villages behind the map's markers and clusters. */
    @SuppressWarnings("unchecked")
    private static Set<String> shown(HomeActivity home) throws Exception {
        // field only sees fields declared on the class passed, so the renderer is read through the
        // manager's runtime class.
        Object manager = field(home, HomeActivity.class, "mClusterManager");
        DefaultClusterRenderer<CustomClusterItem> renderer =
                (DefaultClusterRenderer<CustomClusterItem>) field(manager, manager.getClass(), "mRenderer");
        Set<String> out = new TreeSet<>();
        for (Overlay overlay : map(home).getOverlays()) {
            // Only markers map to clusters through the renderer; other overlays, or markers it
            // does not know, give null and add nothing.
            Cluster<CustomClusterItem> cluster = overlay instanceof Marker ? renderer.getCluster((Marker) overlay) : null;
            // A marker standing for a cluster of three villages adds all three names.
            for (int i = 0; cluster != null && i < cluster.getSize(); i++) {
                out.add(cluster.getItems().get(i).getAreaBean().getAreaName());
            }
        }
        return out;
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField does not search superclasses, so type must be the class that declares
        // the field.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static Set<String> names(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    private static View popup() {
        // Settling first lets a popup opened by the last click appear before the latest popup is
        // fetched.
        AppHost.settle(200);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tap(View root, String text) {
        // When no view has the text, find returns null and the click throws a
        // NullPointerException, which fails the test.
        find(layOut(root), text).performClick();
        AppHost.settle(200);
    }

    /** Lays a list out tall enough that all its rows exist, as scrolling to them would. */
    private static View layOut(View view) {
        // An exact 720 x 3000 measure makes a RecyclerView bind rows down to 3000 pixels instead
        // of stopping at the screen's height.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 3000);
        return view;
    }

    private static View find(View v, String text) {
        // Depth-first search that checks a view before its children and returns the first TextView
        // whose text matches exactly, or null.
        View found = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
        // The loop stops as soon as a child's subtree yields a match.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }
}
