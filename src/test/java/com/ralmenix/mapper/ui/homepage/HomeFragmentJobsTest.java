/*
 * Checks the home page against the server data for a user whose scope is a single city. The four
 * coverage counts must show with their units, and the same numbers must appear joined into one
 * sentence on the statistics screen opened from the page. A second test counts the application's
 * bound service connections around destroying a freshly set-up home page and expects exactly one
 * fewer afterwards.
 */
package com.ralmenix.mapper.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.statisticsdata.StatisticsDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentJobsTest {

    /** Job 6: the home page shows the server's coverage counts for the user's scope and hands them on. */
    @Test
    public void homePageShowsTheServersCoverageCounts() {
        // test02 sees only 广州市: one province, one city, villages V001..V011 with 178 terminals.
        HomePageActivity page = AppHost.signIn("test02", "test456");
        AppHost.settle(500);
        // Each count carries its unit as a suffix, 个 for places and 台 for terminals, so the
        // asserts compare whole strings.
        assertEquals("1个", AppHost.text(page, R.id.tv_province));
        assertEquals("1个", AppHost.text(page, R.id.tv_city));
        assertEquals("11个", AppHost.text(page, R.id.tv_residential_quarters));
        assertEquals("178台", AppHost.text(page, R.id.tv_equipment));

        page.findViewById(R.id.ll_data_statistics).performClick();
        StatisticsDataActivity statistics = AppHost.waitFor(StatisticsDataActivity.class);
        // The statistics sentence repeats the same four numbers: 1 province, 1 city, 11 villages
        // and 178 terminals.
        assertEquals("全国覆盖1个省，1个城市，11个小区，拥有设备178台", AppHost.text(statistics, R.id.data_statistics));
    }

    /** The home page lets go of the download service when it is destroyed. */
    @Test
    public void destroyedHomePageUnbindsTheDownloadService() {
        AppHost.signIn("test02", "test456");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // setup drives the new page through create, start and resume, so any service it binds is
        // bound before the count is taken.
        ActivityController<HomePageActivity> page = Robolectric.buildActivity(HomePageActivity.class).setup();
        int bound = app.getBoundServiceConnections().size();
        page.destroy();
        // bound also counts connections made outside this page, so the test checks for a drop of
        // one rather than for zero.
        assertEquals(bound - 1, app.getBoundServiceConnections().size());
    }
}
