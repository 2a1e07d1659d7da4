package com.ralmenix.mapper.ui.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.presenter.village.VillageDetailPresenterImpl;
import com.ralmenix.mapper.repository.datasource.village.VillageDetailDataSourceImpl;
import com.ralmenix.mapper.widiget.dialog.SelectActiveLevelDialog;
import com.ralmenix.mapper.widiget.dialog.SelectHouseLevelDialog;
import com.ralmenix.mapper.widiget.dialog.VillageEditTentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VillageDetailJobsTest {

    /** Job 21: the detail screen shows the server's fields; a non-A medium hides its card count and conversion rows. */
    @Test
    public void showsServersFields() {
        AppHost.signIn("test01", "test123");
        VillageDetailActivity detail = open("V001");
        String[] shown = {"祈福新邨", "广东省广州市番禺区迎宾路88号", "A", "自有", "未转化", "15", "673", "11", "15137", "13",
                "21.5英寸", "1920×1080", "147"};
        int[] ids = {R.id.tv_village_name, R.id.tv_village_address, R.id.tv_media_type, R.id.tv_source_type,
                R.id.tv_village_change_state, R.id.tv_unit_count, R.id.tv_village_house_num, R.id.tv_floor_count,
                R.id.tv_reference_price, R.id.tv_village_media_count, R.id.tv_device_size, R.id.tv_device_resolution, R.id.tv_card_count};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cardcount).getVisibility());

        VillageDetailActivity other = open("V003");
        assertEquals("华南碧桂园", ((TextView) other.findViewById(R.id.tv_village_name)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.ll_cardcount).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.ll_changestate).getVisibility());
    }

    /** Job 23: the level dialogs and the tent dialog, handed to the detail presenter, change the server's village. */
    @Test
    public void editsLevelsAndTentNumberThroughDialogs() {
        JsonObject before = villages().get("V007").deepCopy();
        try {
            AppHost.signIn("test01", "test123");
            VillageDetailActivity detail = open("V007");
            VillageDetailPresenterImpl presenter = new VillageDetailPresenterImpl(detail, new VillageDetailDataSourceImpl(detail));
            presenter.initOrganizationSeq("V007");

            SelectHouseLevelDialog house = new SelectHouseLevelDialog(detail);
            house.setConfirmCallback((type, level) -> presenter.updateVillageHouseLevel(type, level, "B"));
            tap(house, R.id.tv_house_level_a, "V007");
            assertEquals("1", villages().get("V007").get("buildingLevel").getAsString());
            assertEquals("2", villages().get("V007").get("activityPlaceLevel").getAsString());

            SelectActiveLevelDialog active = new SelectActiveLevelDialog(detail);
            active.setConfirmCallback((type, level) -> presenter.updateVillageActiveLevel(type, level, "A"));
            tap(active, R.id.tv_village_active_level_n, "V007");
            assertEquals("1", villages().get("V007").get("buildingLevel").getAsString());
            assertEquals("4", villages().get("V007").get("activityPlaceLevel").getAsString());

            VillageEditTentDialog tent = new VillageEditTentDialog(detail);
            tent.setDialogListener(count -> {
                presenter.updateVillageTentNum("A", "N", count, "");
                tent.dismiss();
            });
            EditText number = tent.findViewById(R.id.et_tent_num);
            number.setText("25");
            assertEquals("10", number.getText().toString());
            tap(tent, R.id.btn_commit, "V007");
            assertEquals(10, villages().get("V007").get("tentNum").getAsInt());
        } finally {
            villages().put("V007", before);
        }
    }

    /** Job 24: the forbidden-categories screen saves them on the server and hands them back. */
    @Test
    public void savesForbiddenCategories() {
        JsonObject before = villages().get("V008").deepCopy();
        try {
            AppHost.signIn("test01", "test123");
            VillageDetailActivity detail = open("V008");
            VillageDetailForbidActivity.start(detail, "V008", "B", "C", "2", "", 100);
            VillageDetailForbidActivity forbid = AppHost.waitFor(VillageDetailForbidActivity.class);
            ((EditText) forbid.findViewById(R.id.et_forbid)).setText(" 烟花爆竹,宠物 ");
            shadowOf(forbid).clickMenuItem(R.id.hori_menu_just_text);
            AppHost.until(forbid::isFinishing);
            JsonObject saved = villages().get("V008");
            assertEquals("烟花爆竹,宠物", saved.get("prohibited").getAsString());
            assertEquals("2", saved.get("buildingLevel").getAsString());
            assertEquals("3", saved.get("activityPlaceLevel").getAsString());
            assertEquals(2, saved.get("tentNum").getAsInt());
            assertTrue(forbid.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(forbid).getResultCode());
            assertEquals("烟花爆竹,宠物", shadowOf(forbid).getResultIntent().getStringExtra("villageForbidText"));
        } finally {
            villages().put("V008", before);
        }
    }

    /** Opens a village's detail from the screen on top, as the list's and the map's taps do. */
    private static VillageDetailActivity open(String seq) {
        VillageDetailActivity.start(AppHost.current(), seq);
        AppHost.settle(100);
        VillageDetailActivity detail = AppHost.waitFor(VillageDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_village_name);
        AppHost.until(() -> name.length() > 0);
        return detail;
    }

    /** Taps a view of the dialog and waits for the server's village to change. */
    private static void tap(Dialog dialog, int id, String seq) {
        JsonObject before = villages().get(seq).deepCopy();
        dialog.show();
        dialog.findViewById(id).performClick();
        AppHost.until(() -> !before.equals(villages().get(seq)));
        assertFalse(dialog.isShowing());
    }

    /** The server's villages by seq (the in-process server's state). */
    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> villages() {
        return (Map<String, JsonObject>) AppHost.serverState("villages");
    }
}
