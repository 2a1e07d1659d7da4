/*
 * Checks the village list opened for the eleven Guangzhou villages: its totals, paging by pull-up,
 * and export with and without rights. open signs in as the given account, starts the list with the
 * seq list and its count, and waits until the first rows arrive. pullUp scrolls to the end and
 * drags upward with synthetic touches, returning the list's translation just before release. A
 * negative value means the layout let the list move to load more; zero means it no longer does.
 */
package com.ralmenix.mapper.ui.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;
import com.ralmenix.mapper.ui.personal.Download.DownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class VillageListJobsTest {
    /**
     * Eleven seqs joined by commas into one string, matching the count 11 that open passes to
     * start.
     */
    private static final String GUANGZHOU = "V001,V002,V003,V004,V005,V006,V007,V008,V009,V010,V011";

    /** Job 20: the first page and the totals from getAreaInfoList; a pull up loads the last page, then no more. */
    @Test
    public void showsFirstPageAndTotalsThenLoadsMoreUntilLastPage() {
        VillageListActivity list = open("test02", "test456");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("共 11 个小区", AppHost.text(list, R.id.tv_village_total));
        assertEquals("楼栋数：310", AppHost.text(list, R.id.tv_village_build_num));
        assertEquals("户数：27918", AppHost.text(list, R.id.tv_village_family_num));
        assertEquals("媒体数：178", AppHost.text(list, R.id.tv_village_media_num));
        assertEquals("门禁数：5152", AppHost.text(list, R.id.tv_village_door_num));
        assertEquals("APP用户数：3718", AppHost.text(list, R.id.tv_village_app_user_num));
        // Only 10 of the 11 rows load at first, so one more page remains.
        assertEquals(10, rows.getAdapter().getItemCount());

        // A negative translation during the drag shows the load-more gesture was taken.
        assertTrue(pullUp(list.findViewById(R.id.refreshLayout), rows) < 0);
        AppHost.until(() -> rows.getAdapter().getItemCount() > 10);
        assertEquals(11, rows.getAdapter().getItemCount());

        // The last page is in: a pull up no longer moves the list.
        assertEquals(0f, pullUp(list.findViewById(R.id.refreshLayout), rows), 0f);
    }

    /** Job 25: export hands the server's Excel link to the download screen. */
    @Test
    public void exportOpensDownloadOfServersExcel() {
        VillageListActivity list = open("test01", "test123");
        list.findViewById(R.id.tv_export).performClick();
        DownloadActivity download = AppHost.waitFor(DownloadActivity.class);
        // The link must point at the same server the app talks to.
        assertTrue(download.getIntent().getStringExtra("url").startsWith(AppHost.baseUrl() + "/mapms-api/download/area_"));
        assertTrue(download.getIntent().getStringExtra("size").endsWith("KB"));
    }

    /** Without export rights the export is hidden, and the server refuses it. */
    @Test
    public void exportHiddenAndRefusedWithoutRights() {
        // test02 has no export rights.
        VillageListActivity refused = open("test02", "test456");
        View export = refused.findViewById(R.id.tv_export);
        assertEquals(View.GONE, export.getVisibility());
        // Clicking the hidden view still runs its handler, which asks the server and ends in the
        // refusal toast checked below.
        export.performClick();
        String refusal = "获取下载链接失败，请重试";
        AppHost.until(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        // After the refusal the list stays on top and no download screen opens.
        assertSame(refused, AppHost.current());
    }

    /** Opens the list for Guangzhou's villages as the area tools do, signed in as the given user. */
    private static VillageListActivity open(String account, String password) {
        HomePageActivity home = AppHost.signIn(account, password);
        // The count 11 must match the number of seqs in GUANGZHOU.
        VillageListActivity.start(home, GUANGZHOU, 11);
        VillageListActivity list = AppHost.waitFor(VillageListActivity.class);
        AppHost.until(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return list;
    }

    /** Drags up from the bottom of the scrolled-to-end list; answers how far the list moved before the release. */
    private static float pullUp(View layout, RecyclerView rows) {
        // Scrolls to the last row first, so the drag starts at the end of the list.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppHost.settle(50);
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 pixels above the layout's bottom edge.
        float y = layout.getHeight() - 10;
        // The drag moves 40, then 200, then 400 pixels above the start; on an 800-pixel layout
        // that is from y=790 up to 390.
        float[] path = {y, y - 40, y - 200, y - 400};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, path[0], 0));
        for (int i = 1; i < path.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, path[i], 0));
        }
        // The translation is read before release, while the drag still holds it.
        float moved = rows.getTranslationY();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, path[path.length - 1], 0));
        return moved;
    }
}
