package com.ralmenix.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.CheckBox;
import android.widget.EditText;

import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.helper.UserDbHelper;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;
import com.ralmenix.mapper.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallSignsInThenSignsInAutomatically() {
        AppHost.start();
        LoginActivity login = AppHost.waitFor(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_input_account)).setText("test01");
        ((EditText) login.findViewById(R.id.login_input_pwd)).setText("test123");
        ((CheckBox) login.findViewById(R.id.chk_isAgree)).setChecked(true);
        login.findViewById(R.id.login_submit).performClick();

        AppHost.waitFor(HomePageActivity.class);
        assertEquals("test01", LastLoginInfoDBHelper.queryLastUserAccount());
        assertNotNull(UserDbHelper.queryUser("test01"));

        AppHost.start();
        AppHost.waitFor(HomePageActivity.class);
    }
}
