/*
 * Drives the home map's filter drawer from start to finish in a signed-in session. It opens the
 * drawer and checks the default tags, then changes the city, conversion and tent range and
 * confirms. It then checks the stored filter values, the tent preferences and the villages left on
 * the map, and finally resets. The helpers read tag state straight from RecyclerView rows, so
 * every row asked for must already be laid out. seqsOnMap reads HomeActivity's private mAreaList
 * by reflection, so renaming that field breaks it.
 */
package com.ralmenix.mapper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.repository.helper.SelectInfoDBHelper;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.utils.PrefTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideDrawerFilterTest {

    @Test
    public void drawerShowsSelectsStoresReloadsAndResets() throws Exception {
        // Sign-in lands on the home page, and the click on the site-selection tab opens
        // HomeActivity, which the next line waits for.
        AppHost.signIn("test01", "test123").findViewById(R.id.ll_tab_site_selectionl).performClick();
        HomeActivity home = AppHost.waitFor(HomeActivity.class);
        AppHost.settle(1500);
        // tv_select opens the drawer, and the short settle lets its lists bind their rows before
        // tag() looks them up.
        home.findViewById(R.id.tv_select).performClick();
        AppHost.settle(300);

        // Defaults: the whole city, 已转化 and 部分转化, 住宅 (from the server's conditions).
        assertEquals("广州市 海珠区 天河区 番禺区", texts(home, R.id.rcv_city));
        assertEquals("[不限, 已转化+, 部分转化+, 未转化]", selection(home, R.id.rcv_convert));
        assertEquals("[住宅+, 商住, 写字楼]", selection(home, R.id.rcv_village_type));
        // Position 0 of the city list is the whole-city tag, so its being selected means no single
        // district is chosen.
        assertTrue(tag(home, R.id.rcv_city, 0).isSelected());

        // Picking the fourth tag, a district, clears the whole-city tag, and picking 不限 clears
        // both default conversion tags, as the next two asserts check.
        tag(home, R.id.rcv_city, 3).performClick();
        tag(home, R.id.rcv_convert, 0).performClick();
        AppHost.settle(200);
        assertFalse(tag(home, R.id.rcv_city, 0).isSelected());
        assertEquals("[不限+, 已转化, 部分转化, 未转化]", selection(home, R.id.rcv_convert));
        ((EditText) home.findViewById(R.id.et_tent_min)).setText("2");
        ((EditText) home.findViewById(R.id.et_tent_max)).setText("9");
        home.findViewById(R.id.tv_select_confirm).performClick();
        AppHost.settle(1500);

        // 番禺区, any conversion, 住宅, 2 to 9 tents: only 星河湾 (V004) of the seed.
        assertEquals("440113 -2 1 -2 -2", SelectInfoDBHelper.getSelectCityInfo() + " " + SelectInfoDBHelper.getSelectConvertInfo()
                + " " + SelectInfoDBHelper.getSelectVilageTypeInfo() + " " + SelectInfoDBHelper.getSelectHouseLevelInfo()
                + " " + SelectInfoDBHelper.getSelectActiveLevelInfo());
        // The tent bounds are kept as strings in preferences under tentMinNum and tentMaxNum, so 2
        // and 9 read back as "2-9".
        assertEquals("2-9", PrefTools.getString("tentMinNum", "") + "-" + PrefTools.getString("tentMaxNum", ""));
        assertEquals("[V004]", seqsOnMap(home).toString());

        // Reset brings back the server's defaults rather than clearing every tag: both conversion
        // tags and the whole-city tag are selected again, while the tent box is emptied.
        home.findViewById(R.id.tv_select_reset).performClick();
        AppHost.settle(200);
        assertEquals("[不限, 已转化+, 部分转化+, 未转化]", selection(home, R.id.rcv_convert));
        assertTrue(tag(home, R.id.rcv_city, 0).isSelected());
        assertEquals("", ((EditText) home.findViewById(R.id.et_tent_min)).getText().toString());
    }

    /**
     * Throws a NullPointerException if the row at that position has no view holder at the moment,
     * so callers must settle first.
     */
    private static TextView tag(HomeActivity home, int list, int position) {
        RecyclerView recyclerView = home.findViewById(list);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_attr_tag);
    }

    /**
     * Joins the tag texts of every adapter row with single spaces and puts no space before the
     * first.
     */
    private static String texts(HomeActivity home, int list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((RecyclerView) home.findViewById(list)).getAdapter().getItemCount(); i++) {
            sb.append(i == 0 ? "" : " ").append(tag(home, list, i).getText());
        }
        return sb.toString();
    }

    /** Each item's text, with "+" where it shows selected. */
    private static String selection(HomeActivity home, int list) {
        // With the default conversion list this yields [不限, 已转化+, 部分转化+, 未转化], the exact form the
        // asserts compare against.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) home.findViewById(list)).getAdapter().getItemCount(); i++) {
            items.add(tag(home, list, i).getText() + (tag(home, list, i).isSelected() ? "+" : ""));
        }
        return items.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<String> seqsOnMap(HomeActivity home) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on HomeActivity itself, and setAccessible
        // lets the test read the private list.
        Field field = HomeActivity.class.getDeclaredField("mAreaList");
        field.setAccessible(true);
        List<String> seqs = new ArrayList<>();
        // The unchecked cast is the reason for the SuppressWarnings, and a null list would throw
        // here.
        for (AreaBean bean : (List<AreaBean>) field.get(home)) {
            seqs.add(bean.getOrganizationSeq());
        }
        return seqs;
    }
}
