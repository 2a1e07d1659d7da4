/*
 * Checks that tapping the village detail banner opens the full-screen photo pager on the photo
 * that was showing. The test starts VillageDetailActivity directly with the village seq extra and
 * turns the banner's inner ViewPager to the second image. It then sends a synthetic tap and
 * expects PhotoActivity's pager to hold both images, positioned at index 1.
 */
package com.ralmenix.mapper.ui.photo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.village.VillageDetailActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void bannerTapShowsThePhotosFullScreenFromTheTappedOne() {
        AppHost.signIn("test01", "test123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VillageDetailActivity.class);
        intent.putExtra("mOrganizationSeq", "V003");
        VillageDetailActivity detail = AppHost.launch(VillageDetailActivity.class, intent);
        AppHost.settle(1000);

        // The banner's first child is its ViewPager; setting item 1 without animation makes the
        // second image current at once.
        Banner banner = detail.findViewById(R.id.village_detail_banner);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1, false);
        AppHost.settle(100);
        tap(banner);

        PhotoActivity photo = AppHost.waitFor(PhotoActivity.class);
        ViewPager pager = photo.findViewById(R.id.vp_photo);
        // V003 has two images in the seed; the tapped second one is shown first.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Sends a down and an up 50 ms apart at the view's centre, which reads as a tap; the view must
     * already be laid out, otherwise width and height are 0 and the tap lands at 0,0.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle(100);
    }
}
