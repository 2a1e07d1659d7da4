/*
 * Walks the coverage statistics screen down from province to district, checking the counts each
 * level's picker shows and then the district's villages. The picker is a popup window. popup
 * fetches the latest popup's content, and layOut measures and lays it out at a fixed 720 by 2000
 * so its rows exist as views. collect gathers the labels that hold a line break (name plus count),
 * and tap uses find to click the row whose text starts with a name.
 */
package com.ralmenix.mapper.ui.statisticsdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {

    /** Job 7: province → city → district → villages, each level's terminal counts from getCoverPCCAList. */
    @Test
    public void coverageDrillsDownFromProvinceToVillages() {
        HomePageActivity page = AppHost.signIn("test01", "test123");
        page.findViewById(R.id.ll_data_statistics).performClick();
        StatisticsDataActivity screen = AppHost.waitFor(StatisticsDataActivity.class);

        screen.findViewById(R.id.fl_province).performClick();
        AppHost.settle(500);
        // Each label is the name, a newline and the count in full-width parentheses.
        assertEquals(Arrays.asList("广东省\n（297）", "北京市\n（66）"), choices());
        tap("广东省");
        assertEquals(Arrays.asList("广州市\n（178）", "深圳市\n（90）", "佛山市\n（29）"), choices());
        tap("广州市");
        assertEquals(Arrays.asList("番禺区\n（85）", "天河区\n（57）", "海珠区\n（36）"), choices());
        tap("番禺区");

        assertEquals("广东省", AppHost.text(screen, R.id.tv_province_data));
        assertEquals("广州市", AppHost.text(screen, R.id.tv_city_data));
        assertEquals("番禺区", AppHost.text(screen, R.id.tv_area_data));
        // Once the district is picked, the equipment panel shows 85, the same count its picker row
        // showed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_equipment).getVisibility());
        assertEquals("85", AppHost.text(screen, R.id.tv_equipment_num));
        // The list is laid out by hand because RecyclerView creates child views only during
        // layout; the five rows are counted afterwards.
        ViewGroup villages = layOut(screen.findViewById(R.id.rcv_area_data));
        assertEquals(5, villages.getChildCount());
        assertNotNull(find(villages, "祈福新邨"));
    }

    /** The labelled rows of the picker popup now showing. */
    private static List<String> choices() {
        List<String> out = new ArrayList<>();
        collect(layOut(popup()), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only texts containing a newline are kept, which selects the name-and-count rows and
        // skips single-line texts.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains("\n")) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void tap(String name) {
        find(layOut(popup()), name).performClick();
        AppHost.settle(500);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Exact specs lay the view out at 720 by 2000 whatever the device size; the view is returned
     * for chaining.
     */
    private static <T extends View> T layOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
        return view;
    }

    private static View find(View v, String prefix) {
        // A prefix match lets a bare name such as 广东省 find the label 广东省\n（297）; the search is
        // depth-first and stops at the first match.
        View found = v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), prefix);
        }
        return found;
    }
}
