/*
 * Drives the app through Robolectric from sign-in to the personal screens and checks what the
 * in-process server answers: profile fields, password change outcomes, log-out, the privacy page
 * and token renewal. Each test starts with AppHost.signIn and reaches screens by clicking the
 * views a user would. It then waits on AppHost.waitFor for the activity it expects and gives
 * pending work time with AppHost.settle before reading views or toasts. The helpers openModify and
 * submit share the password-change flow. In changesPasswordThenChangesItBack the order matters:
 * the change back only succeeds once the first change has stored the new password.
 */
package com.ralmenix.mapper.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.ui.HomeActivity;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;
import com.ralmenix.mapper.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the personal pages: user info, password change, log out, privacy page, token renewal. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    @Test
    public void personalPageShowsTheServersUserInfo() {
        HomePageActivity home = AppHost.signIn("test01", "test123");
        // The site selection tab leads to HomeActivity, whose iv_personal icon opens
        // PersonalActivity; each step waits for its activity so the next click acts on the screen
        // actually on top.
        home.findViewById(R.id.ll_tab_site_selectionl).performClick();
        AppHost.waitFor(HomeActivity.class).findViewById(R.id.iv_personal).performClick();
        PersonalActivity personal = AppHost.waitFor(PersonalActivity.class);
        // The fields are read only after a settle, so the server's reply has had time to reach
        // them.
        AppHost.settle(300);
        assertEquals("测试管理员", AppHost.text(personal, R.id.tv_user_name));
        assertEquals("13800000001", AppHost.text(personal, R.id.tv_user_phone));
        assertEquals("男", AppHost.text(personal, R.id.tv_user_sex));
    }

    @Test
    public void changesPasswordThenChangesItBack() {
        HomePageActivity home = AppHost.signIn("test02", "test456");
        ModifyPsdActivity modify = openModify(home);
        // The new password and its confirmation differ (test789 vs test780), so this submit is
        // refused with a toast; the test then reuses the same screen for the next submit.
        submit(modify, "test456", "test789", "test780");
        assertEquals("两次输入的新密码不一致，请重新确认!", ShadowToast.getTextOfLatestToast());
        // The new passwords match but the original is wrong, so the server's refusal shows as
        // 原密码错误.
        submit(modify, "wrong456", "test789", "test789");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // Only a correct original with matching new passwords succeeds and finishes the screen.
        submit(modify, "test456", "test789", "test789");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());

        // The server takes the new one as the old password: the change back succeeds.
        modify = openModify(home);
        // With the roles swapped, the account returns to test456, so other tests that sign in as
        // test02 with test456 still work.
        submit(modify, "test789", "test456", "test456");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOutToLoginAndForgetsTheAccount() {
        HomePageActivity home = AppHost.signIn("test01", "test123");
        home.findViewById(R.id.ll_tab_personal).performClick();
        AppHost.settle(100);
        home.findViewById(R.id.tv_loginout).performClick();
        AppHost.settle(100);
        // The dialog is found as the latest one shown, so the log-out click just before must be
        // what opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();
        // The login page replaces the whole task, so Back cannot return to the signed-out pages.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // peekNextStartedActivity reads the started intent without consuming it, so waitFor below
        // still finds LoginActivity; masking with clearTask checks that both flags are set,
        // whatever other flags come with them.
        assertEquals(clearTask, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags() & clearTask);
        AppHost.waitFor(LoginActivity.class);
        // Log-out clears both the stored last account and the in-memory user.
        assertEquals("", LastLoginInfoDBHelper.queryLastUserAccount());
        assertNull(UserManager.getInstance().getUser());

        // A fresh start with nothing remembered must land on the login screen again.
        AppHost.start();
        AppHost.waitFor(LoginActivity.class);

        // The map's personal page forgets the account too: the next start asks for it.
        AppHost.signIn("test01", "test123").findViewById(R.id.ll_tab_site_selectionl).performClick();
        // The same log-out is now done from PersonalActivity, reached through the map screen
        // rather than the home page's tab.
        AppHost.waitFor(HomeActivity.class).findViewById(R.id.iv_personal).performClick();
        AppHost.waitFor(PersonalActivity.class).findViewById(R.id.tv_loginout).performClick();
        AppHost.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();
        AppHost.waitFor(LoginActivity.class);
        AppHost.start();
        AppHost.waitFor(LoginActivity.class);
    }

    @Test
    public void privacyLinkLoadsItsPage() {
        // The home page's protocol link opens the privacy page in WebViewActivity.
        AppHost.signIn("test01", "test123").findViewById(R.id.protocol).performClick();
        WebViewActivity page = AppHost.waitFor(WebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // Robolectric does not render the page; the shadow records the last URL passed to the
        // WebView, and that is what is compared.
        assertEquals("https://portal.example:8443/ctmsH5/homePage/privacy_map.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("服务隐私协议", AppHost.text(page, R.id.tv_title));
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallRetried() {
        AppHost.signIn("test01", "test123");
        // With a corrupted token in memory, the next authenticated call is rejected, so the
        // profile can only appear if the app renews the token and repeats the call.
        UserManager.getInstance().getUser().setToken("bogus");
        PersonalActivity personal = AppHost.launch(PersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class));
        // The longer settle covers the rejected call, the renewal and the retry.
        AppHost.settle(500);
        assertEquals("测试管理员", AppHost.text(personal, R.id.tv_user_name));
        assertNotEquals("bogus", UserManager.getInstance().getToken());
    }

    /**
     * Opens the password page from the home page and returns it once it is on top; it is called
     * once per change, so home must still be alive under the previous page.
     */
    private static ModifyPsdActivity openModify(HomePageActivity home) {
        home.findViewById(R.id.modifypsw).performClick();
        AppHost.settle(100);
        return AppHost.waitFor(ModifyPsdActivity.class);
    }

    /**
     * Fills the three fields and submits. The settle lets the validation or the server reply post
     * its toast before the caller reads ShadowToast's latest toast; without it the caller would
     * still read the previous submit's toast.
     */
    private static void submit(ModifyPsdActivity modify, String old, String pwd, String again) {
        ((TextView) modify.findViewById(R.id.original)).setText(old);
        ((TextView) modify.findViewById(R.id.newone)).setText(pwd);
        ((TextView) modify.findViewById(R.id.confirm)).setText(again);
        modify.findViewById(R.id.confirmbutton).performClick();
        AppHost.settle(400);
    }
}
