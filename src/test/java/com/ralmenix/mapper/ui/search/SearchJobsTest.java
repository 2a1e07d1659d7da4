/*
 * Runs a village-name search and an address search from the map screen and checks where the map
 * ends up. A village search goes through SearchActivity to SearchVillageResultActivity, whose
 * chosen row finishes and moves HomeActivity's map. The search term is kept as history, which the
 * test then clears from both the list and SearchHistoryDBHelper. An address search uses the
 * spinner's second type and SearchSuggestionActivity, and the test hands that result back to the
 * map screen itself. assertCentredOn requires both the camera target and the info window position
 * to match the village, at zoom 17.
 */
package com.ralmenix.mapper.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.helper.SearchHistoryDBHelper;
import com.ralmenix.mapper.ui.HomeActivity;
import com.ralmenix.mapper.ui.SearchSuggestionActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 14 and 15: searching a village by name, and an address, from the map screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** Types the text into the field and submits it from the keyboard. */
    private static void submit(Activity screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        edit.setText(text);
        // Sends the keyboard's search action, so the field's editor action listener runs as if the
        // user had pressed search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String text(Activity screen, int id) {
        // An Activity is searched through its decor view, so one overload serves both screens and
        // list rows.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static BaiduMap mapOf(HomeActivity home) {
        return ((MapView) home.findViewById(R.id.bmapView)).getMap();
    }

    private static void assertCentredOn(HomeActivity home, double lat, double lng) {
        BaiduMap map = mapOf(home);
        // The camera target and the info window must each lie within 1e-6 degrees of the expected
        // point; getInfoWindow must already be non-null, which is why callers wait for it first.
        for (LatLng point : new LatLng[]{map.getMapStatus().target, map.getInfoWindow().getPosition()}) {
            assertEquals(lat, point.latitude, 1e-6);
            assertEquals(lng, point.longitude, 1e-6);
        }
        assertEquals(17f, map.getMapStatus().zoom, 0f);
    }

    @Test
    public void villageSearchKeepsHistoryAndCentresTheMapOnTheVillage() {
        HomeActivity home = AppHost.openMap();
        home.findViewById(R.id.et_search).performClick();
        SearchActivity search = AppHost.waitFor(SearchActivity.class);
        // History is expected to be empty when this test starts.
        assertEquals("暂无搜索历史", text(search, R.id.tv_search_history_tip));
        submit(search, R.id.et_search, "香蜜湖");

        SearchVillageResultActivity results = AppHost.waitFor(SearchVillageResultActivity.class);
        RecyclerView found = results.findViewById(R.id.rcv_search_result);
        // Results arrive asynchronously, so rows exist only after the adapter has been filled.
        AppHost.until(() -> found.getChildCount() > 0);
        View row = found.getChildAt(0);
        assertEquals("香蜜湖花园", text(row, R.id.tv_village_name));
        row.findViewById(R.id.ll_search_item).performClick();
        assertTrue(results.isFinishing());
        AppHost.until(() -> mapOf(home).getInfoWindow() != null);
        // V016 香蜜湖花园, 深圳市福田区: the map moves to the searched village's city and centres on it.
        assertEquals("深圳市", text(home, R.id.tv_location));
        assertCentredOn(home, 22.525, 114.066);

        home.findViewById(R.id.et_search).performClick();
        search = AppHost.waitFor(SearchActivity.class);
        AppHost.settle(200);
        RecyclerView history = search.findViewById(R.id.rcv_history);
        assertEquals("历史搜索", text(search, R.id.tv_search_history_tip));
        // The term just searched is stored and shown as the first history row.
        assertEquals("香蜜湖", text(history.getChildAt(0), R.id.tv_search_content));
        search.findViewById(R.id.iv_clear_history).performClick();
        AppHost.settle(100);
        assertEquals("暂无搜索历史", text(search, R.id.tv_search_history_tip));
        // Clearing empties both the list adapter and the stored history, not just the tip text.
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(SearchHistoryDBHelper.getHistoryList().isEmpty());
    }

    @Test
    public void addressSearchCentresTheMapOnThePickedSuggestion() {
        HomeActivity home = AppHost.openMap();
        ((Spinner) home.findViewById(R.id.sp_searchtype)).setSelection(1);
        // The settle lets the spinner's selection of index 1 reach its listener before submit, so
        // the text goes to the address search.
        AppHost.settle(200);
        submit(home, R.id.et_search, "丽江");

        SearchSuggestionActivity suggestions = AppHost.waitFor(SearchSuggestionActivity.class);
        AppHost.settle(200);
        View row = ((RecyclerView) suggestions.findViewById(R.id.suggestions)).getChildAt(0);
        assertEquals("丽江花园", text(row, R.id.tv_village_name));
        row.findViewById(R.id.ll_search_item).performClick();
        assertTrue(suggestions.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself, so the suggestion
        // page's intent, result code and result intent are passed to the map screen here.
        shadowOf(home).receiveResult(suggestions.getIntent(), shadowOf(suggestions).getResultCode(),
                shadowOf(suggestions).getResultIntent());
        AppHost.until(() -> mapOf(home).getInfoWindow() != null);
        // V002 丽江花园 (番禺区): the picked place is marked and centred.
        assertCentredOn(home, 22.9401, 113.4002);
    }
}
