/*
 * Drives the login screen from app start through seven cases. It covers a sign-in refused because
 * the agreement is unticked, a wrong password and a good sign-in. It also covers a server switch
 * through a hidden menu, registration with an invitation code, the agreement page, and a sign-in
 * triggered by the network coming back. atLogin restarts the app each time and waits for the login
 * screen, and type sets field text directly without sending key events.
 */
package com.ralmenix.mapper.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;
import com.ralmenix.mapper.ui.personal.WebViewActivity;
import com.ralmenix.mapper.ui.registration.RegistrationActivity;
import com.ralmenix.mapper.utils.PrefTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the login screen: sign in, switch server, register, the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Test
    public void signsInAndShowsAWrongPassword() {
        LoginActivity login = atLogin();
        type(login, R.id.login_input_account, "test01");
        type(login, R.id.login_input_pwd, "test999");
        login.findViewById(R.id.login_submit).performClick();
        AppHost.settle(300);
        // Submitting before the agreement box is ticked is stopped with this toast before the
        // password is ever checked.
        assertEquals("同意用户协议后才能登录！", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.chk_isAgree)).setChecked(true);
        login.findViewById(R.id.login_submit).performClick();
        AppHost.settle(500);
        TextView error = login.findViewById(R.id.tv_error_login);
        // A wrong password shows in a visible error label on the page rather than as a toast.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("用户名或密码错误", error.getText().toString());

        AppHost.signIn("test01", "test123");
        // After a good sign-in the user manager holds an export flag of "1" and a non-empty token.
        assertEquals("1", UserManager.getInstance().getExportAuth());
        assertTrue(UserManager.getInstance().getToken().length() > 0);
    }

    @Test
    public void hiddenMenuSwitchesServer() {
        LoginActivity login = atLogin();
        // Three clicks on the same menu item open the server switch dialog, which is then read as
        // the latest alert dialog.
        for (int i = 0; i < 3; i++) {
            shadowOf(login).clickMenuItem(R.id.hori_menu_just_text);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("服务器切换", shadowOf(dialog).getTitle().toString());
        // Choosing the first entry stores its base address under base_url in preferences and
        // toasts the switch.
        shadowOf(dialog).clickOnItem(0);
        AppHost.settle(500);
        assertEquals("成功切换成TT服务器", ShadowToast.getTextOfLatestToast());
        assertEquals("http://server-a.example:8090", PrefTools.getString("base_url", null));
    }

    @Test
    public void registersWithInvitationCodeThenSignsIn() {
        atLogin().findViewById(R.id.tv_registration_portal).performClick();
        RegistrationActivity reg = AppHost.waitFor(RegistrationActivity.class);
        ((CheckBox) reg.findViewById(R.id.chk_isAgree)).setChecked(true);
        // The nanosecond time modulo 100,000,000 gives an account of at most ten letters and
        // digits that differs on each run, so the final registration does not hit 账号已存在.
        String account = "u" + Long.toString(System.nanoTime() % 100_000_000L) + "x";
        // Each row holds the account, invitation code, password, repeated password and expected
        // toast, covering a letters-only account, mismatched passwords, a three-character
        // password, an unknown code and an existing account.
        String[][] rejected = {
                {"abcdef", "INV2024GZ", "abc123", "abc123", "请输入数字+英文字母的账号"},
                {account, "INV2024GZ", "abc123", "abc124", "请确认两次输入的密码是否一致"},
                {account, "INV2024GZ", "ab1", "ab1", "请确认输入的密码6-15个字符以内"},
                {account, "NOSUCH1", "abc123", "abc123", "邀请码无效"},
                {"test01", "INV2024GZ", "abc123", "abc123", "账号已存在"}};
        // Each case refills all four fields, so no value carries over from the case before.
        for (String[] c : rejected) {
            register(reg, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        register(reg, account, "INV2024GZ", "abc123", "abc123");
        assertEquals("注册成功，请进行登录！", ShadowToast.getTextOfLatestToast());
        // A successful registration finishes the registration screen.
        assertTrue(reg.isFinishing());

        AppHost.signIn(account, "abc123");
        assertEquals(account, UserManager.getInstance().getUserAccount());
    }

    @Test
    public void agreementLinkLoadsItsPage() {
        atLogin().findViewById(R.id.tv_protocol).performClick();
        WebViewActivity page = AppHost.waitFor(WebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://bbs.service.example:8443/ctmsH5/homePage/service_agreement_map.html",
                shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The https page loads nothing over plain http.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    /** The network coming back signs in from the login page in view, not from one behind another screen. */
    @Test
    public void networkComingBackSignsInOnlyFromTheShownLoginPage() {
        LoginActivity login = atLogin();
        type(login, R.id.login_input_account, "test01");
        type(login, R.id.login_input_pwd, "test123");
        ((CheckBox) login.findViewById(R.id.chk_isAgree)).setChecked(true);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing takes the login screen out of view, and the broadcast that follows must leave it
        // where it is.
        instrumentation.callActivityOnPause(login);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // settle answers the screen in front, so assertSame shows that no home page came up while
        // the login screen was paused.
        assertSame(login, AppHost.settle(500));

        instrumentation.callActivityOnResume(login);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Once resumed, the same broadcast signs in with the filled fields and brings up the home
        // page.
        AppHost.waitFor(HomePageActivity.class);
    }

    private static LoginActivity atLogin() {
        AppHost.start();
        return AppHost.waitFor(LoginActivity.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills the four fields, submits, and settles so the toast is there when the caller reads it.
     */
    private static void register(RegistrationActivity reg, String account, String code, String pwd, String again) {
        type(reg, R.id.input_account, account);
        type(reg, R.id.input_invitation_code, code);
        type(reg, R.id.input_password, pwd);
        type(reg, R.id.input_confirm_password, again);
        reg.findViewById(R.id.register_now_submit).performClick();
        AppHost.settle(400);
    }
}
