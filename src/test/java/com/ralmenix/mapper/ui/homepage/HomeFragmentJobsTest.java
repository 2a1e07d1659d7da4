package com.ralmenix.mapper.ui.homepage;

import static org.junit.Assert.assertEquals;


import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.statisticsdata.StatisticsDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentJobsTest {

    /** Job 6: the home page shows the server's coverage counts for the user's scope and hands them on. */
    @Test
    public void homePageShowsTheServersCoverageCounts() {
        // test02 sees only 广州市: one province, one city, villages V001..V011 with 178 terminals.
        HomePageActivity page = AppHost.signIn("test02", "test456");
        AppHost.settle(500);
        assertEquals("1个", AppHost.text(page, R.id.tv_province));
        assertEquals("1个", AppHost.text(page, R.id.tv_city));
        assertEquals("11个", AppHost.text(page, R.id.tv_residential_quarters));
        assertEquals("178台", AppHost.text(page, R.id.tv_equipment));

        page.findViewById(R.id.ll_data_statistics).performClick();
        StatisticsDataActivity statistics = AppHost.waitFor(StatisticsDataActivity.class);
        assertEquals("全国覆盖1个省，1个城市，11个小区，拥有设备178台", AppHost.text(statistics, R.id.data_statistics));
    }
}
