/*
 * Signs in once on a fresh install, checks that the account was stored, then relaunches and
 * expects the home page with no login.
 */
package com.ralmenix.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.helper.UserDbHelper;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallSignsInThenSignsInAutomatically() {
        AppHost.signIn("test01", "test123");
        assertEquals("test01", LastLoginInfoDBHelper.queryLastUserAccount());
        assertNotNull(UserDbHelper.queryUser("test01"));

        // The second start must reach the home page; waitFor fails if it does not get there within
        // ten seconds.
        AppHost.start();
        AppHost.waitFor(HomePageActivity.class);
    }
}
