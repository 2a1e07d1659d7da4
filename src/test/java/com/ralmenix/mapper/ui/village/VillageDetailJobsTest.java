/*
 * Checks the village detail screen against the in-process server's village records: the fields it
 * displays, and edits to building level, tent number and forbidden categories made on the page.
 * open starts the screen directly for a seq, while openFromMap reaches it by tapping a marker on
 * the zoomed map. Tests that edit take a deep copy of the server's record first and put it back in
 * finally. That way later tests see the seeded values even when an assertion fails.
 */
package com.ralmenix.mapper.ui.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VillageDetailJobsTest {

    /** Job 21: the detail screen shows the server's fields; a non-A medium hides its card count and conversion rows. */
    @Test
    public void showsServersFields() {
        AppHost.signIn("test01", "test123");
        // The screen is started without going through the map; the helper waits until the name is
        // filled.
        VillageDetailActivity detail = open("V001");
        String[] shown = {"祈福新邨", "广东省广州市番禺区迎宾路88号", "A", "自有", "未转化", "15", "673", "11", "15137", "13",
                "21.5英寸", "1920×1080", "147"};
        int[] ids = {R.id.tv_village_name, R.id.tv_village_address, R.id.tv_media_type, R.id.tv_source_type,
                R.id.tv_village_change_state, R.id.tv_unit_count, R.id.tv_village_house_num, R.id.tv_floor_count,
                R.id.tv_reference_price, R.id.tv_village_media_count, R.id.tv_device_size, R.id.tv_device_resolution, R.id.tv_card_count};
        // shown[i] pairs with ids[i], so both arrays must keep the same order and length.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cardcount).getVisibility());

        // A second detail screen opens on top of the first; its views are read from its own
        // activity instance.
        VillageDetailActivity other = open("V003");
        assertEquals("华南碧桂园", ((TextView) other.findViewById(R.id.tv_village_name)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.ll_cardcount).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.ll_changestate).getVisibility());
    }

    /** Job 23: on a detail page opened from the map, the level dialog and the tent dialog change the server's village. */
    @Test
    public void editsHouseLevelAndTentNumberFromTheDetailPage() {
        // The deep copy keeps the edits below from changing the saved copy.
        JsonObject before = villages().get("V001").deepCopy();
        try {
            // These are the coordinates of V001's marker, which is why the assertions below read
            // V001.
            VillageDetailActivity detail = openFromMap(22.9512, 113.3795);
            String[] shown = {"住宅", "未转化", "A", "A", "1", ""};
            int[] ids = {R.id.tv_village_type, R.id.tv_village_change_state, R.id.tv_house_level, R.id.tv_active_level,
                    R.id.tv_tent_num, R.id.tv_forbid};
            for (int i = 0; i < ids.length; i++) {
                assertEquals(shown[i], AppHost.text(detail, ids[i]));
            }

            detail.findViewById(R.id.tv_house_level).performClick();
            // Choosing B stores buildingLevel 2 and leaves activityPlaceLevel and tentNum as they
            // were, as the next assertions check.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_house_level_b).performClick();
            // The server update and the label refresh happen asynchronously, so the test waits for
            // the label to change.
            AppHost.until(() -> "B".equals(AppHost.text(detail, R.id.tv_house_level)));
            assertEquals("B", AppHost.text(detail, R.id.tv_house_level));
            assertEquals("2", villages().get("V001").get("buildingLevel").getAsString());
            assertEquals("1", villages().get("V001").get("activityPlaceLevel").getAsString());
            assertEquals(1, villages().get("V001").get("tentNum").getAsInt());

            detail.findViewById(R.id.tv_tent_num).performClick();
            // The tent dialog is the latest one shown; its commit sends the number, and the dialog
            // is expected to close.
            Dialog tent = ShadowDialog.getLatestDialog();
            ((EditText) tent.findViewById(R.id.et_tent_num)).setText("6");
            tent.findViewById(R.id.btn_commit).performClick();
            AppHost.until(() -> "6".equals(AppHost.text(detail, R.id.tv_tent_num)));
            assertEquals("6", AppHost.text(detail, R.id.tv_tent_num));
            assertEquals(6, villages().get("V001").get("tentNum").getAsInt());
            assertEquals("2", villages().get("V001").get("buildingLevel").getAsString());
            assertFalse(tent.isShowing());
        } finally {
            // Restores the record even when an assertion failed, so other tests see V001 as
            // seeded.
            villages().put("V001", before);
        }
    }

    /** Job 24: 禁摆品类 opens its page, whose saved text the server holds and the detail page shows. */
    @Test
    public void savesForbiddenCategoriesFromTheDetailPage() {
        JsonObject before = villages().get("V004").deepCopy();
        try {
            VillageDetailActivity detail = openFromMap(22.9488, 113.4021);
            detail.findViewById(R.id.tv_forbid).performClick();
            VillageDetailForbidActivity forbid = AppHost.waitFor(VillageDetailForbidActivity.class);
            ((EditText) forbid.findViewById(R.id.et_forbid)).setText(" 烟花爆竹,宠物 ");
            // The save is a menu item, so it is clicked through the shadow rather than through a
            // view.
            shadowOf(forbid).clickMenuItem(R.id.hori_menu_just_text);
            // The page finishes only after the save.
            AppHost.until(forbid::isFinishing);
            // As the system does when the page finishes, its result goes back to the detail page.
            shadowOf(detail).receiveResult(forbid.getIntent(), shadowOf(forbid).getResultCode(), shadowOf(forbid).getResultIntent());
            // The spaces around the typed text are gone, both on the page and in what the server
            // keeps.
            assertEquals("烟花爆竹,宠物", AppHost.text(detail, R.id.tv_forbid));
            JsonObject saved = villages().get("V004");
            assertEquals("烟花爆竹,宠物", saved.get("prohibited").getAsString());
            // Fields the forbid page does not edit keep V004's values.
            assertEquals("", saved.get("buildingLevel").getAsString());
            assertEquals("4", saved.get("activityPlaceLevel").getAsString());
            assertEquals(4, saved.get("tentNum").getAsInt());
        } finally {
            villages().put("V004", before);
        }
    }

    /** Signs in, opens the map and taps the village's marker at the given place, as a user does. */
    private static VillageDetailActivity openFromMap(double lat, double lng) {
        HomeActivity home = AppHost.openMap();
        // Three presses on the zoom-in half leave the village's marker standing alone.
        AppHost.zoomIn(home, 3);
        // Taps the map at the marker's coordinates.
        AppHost.tap(home.findViewById(R.id.bmapView), lat, lng);
        VillageDetailActivity detail = AppHost.waitFor(VillageDetailActivity.class);
        // Waits for the village type so callers read filled fields.
        AppHost.until(() -> AppHost.text(detail, R.id.tv_village_type).length() > 0);
        return detail;
    }

    /** Opens a village's detail from the screen on top, as the list's and the map's taps do. */
    private static VillageDetailActivity open(String seq) {
        // AppHost.current() is the activity on top, used as the context the start helper launches
        // from.
        VillageDetailActivity.start(AppHost.current(), seq);
        AppHost.settle(100);
        VillageDetailActivity detail = AppHost.waitFor(VillageDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_village_name);
        AppHost.until(() -> name.length() > 0);
        return detail;
    }

    /** The server's villages by seq (the in-process server's state). */
    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> villages() {
        // The cast is unchecked; tests read records and put saved copies back through this map.
        return (Map<String, JsonObject>) AppHost.serverState("villages");
    }
}
