/*
 * Puts a 4096-byte file in a subfolder of the app's cache directory, signs in, and checks the
 * cache size shown on the personal page. It then clears the cache and waits for the toast saying
 * it is done. Only after that does it check that the label reads zero and that the file is gone.
 */
package com.ralmenix.mapper.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PersonalCacheJobsTest {

    /** Job 29: the personal page shows the cache's size; clearing the cache empties it and shows 0. */
    @Test
    public void clearCacheEmptiesCacheAndShowsZero() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answers/page.json");
        // mkdirs creates the answers folder, so the size shown must count files inside subfolders
        // too.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);

        HomePageActivity home = AppHost.signIn("test01", "test123");
        TextView size = home.findViewById(R.id.tv_cache_size);
        // The label is filled in later, so the test waits until it ends in KB; 4096 bytes divided
        // by 1024 gives 4.00KB.
        AppHost.until(() -> size.getText().toString().endsWith("KB"));
        assertEquals("4.00KB", size.getText().toString());

        home.findViewById(R.id.rl_clear_cache).performClick();
        AppHost.settle(50);
        // The first toast appears at once on the click, and the wait below holds until the done
        // toast replaces it before the label and file are checked.
        assertEquals("正在清理缓存", ShadowToast.getTextOfLatestToast());
        AppHost.until(() -> "缓存已清理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.0B", size.getText().toString());
        assertFalse(cached.exists());
    }

}
