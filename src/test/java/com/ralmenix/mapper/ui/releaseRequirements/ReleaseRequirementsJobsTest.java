/*
 * Fills the requirement form reached from the home page, checks the date rule on submit, then
 * reads the in-process server's stored requirements to confirm what was sent. pickDate drives the
 * real DatePickerDialog and returns the text the field shows, so the expected dates take whatever
 * format the form writes. stored looks a requirement up by contact phone. The test makes that
 * phone unique per run, so records left by earlier runs in the same server state do not match.
 */
package com.ralmenix.mapper.ui.releaseRequirements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReleaseRequirementsJobsTest {

    /** Job 8: the form from the home page is published and the server keeps it; an end date not after the start is refused. */
    @Test
    public void publishesRequirementAndRefusesEndNotAfterStart() throws Exception {
        HomePageActivity home = AppHost.signIn("test01", "test123");
        home.findViewById(R.id.release_requirements).performClick();
        ReleaseRequirementsActivity form = AppHost.waitFor(ReleaseRequirementsActivity.class);
        // nanoTime modulo 100,000,000 appends up to eight digits after 139 (for example 139 then
        // 12345678), which keeps the phone distinct across runs; a small remainder gives fewer
        // digits.
        String phone = "139" + (System.nanoTime() % 100_000_000L);
        type(form, R.id.edt_requirements_name, "张三");
        type(form, R.id.edt_requirements_phone, phone);
        type(form, R.id.edt_requirements_budget, "50000");
        type(form, R.id.edt_requirements_city, "广州");
        type(form, R.id.edt_requirements_industry, "餐饮");
        type(form, R.id.edt_requirements_other, "周末");
        // Start is today+20 and end is today+10, so the end comes before the start and must be
        // refused.
        String start = pickDate(form, R.id.edt_requirements_start_time, 20);
        pickDate(form, R.id.edt_requirements_end_time, 10);

        form.findViewById(R.id.tv_requirements_submit).performClick();
        AppHost.settle(300);
        assertEquals("结束时间不能小于或者等于开始时间", ShadowToast.getTextOfLatestToast());
        // The refusal stores nothing under this phone.
        assertNull(stored(phone));

        // Moving the end to today+30 puts it after the start; the form stayed open after the
        // refusal, so the same fields are reused.
        String end = pickDate(form, R.id.edt_requirements_end_time, 30);
        form.findViewById(R.id.tv_requirements_submit).performClick();
        // Polls in 50 ms steps, at most 200 times, until the form finishes on success; the loop is
        // bounded, so a missing success ends in the failed assertions below instead of a hang.
        for (int i = 0; i < 200 && !form.isFinishing(); i++) {
            AppHost.settle(50);
        }
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JsonObject stored = stored(phone);
        assertEquals("张三", stored.get("contactName").getAsString());
        assertEquals(start, stored.get("putInStartDate").getAsString());
        assertEquals(end, stored.get("putInEndDate").getAsString());
        assertEquals("50000", stored.get("budget").getAsString());
        assertEquals("广州", stored.get("targetCity").getAsString());
        assertEquals("餐饮", stored.get("belongTrade").getAsString());
        assertEquals("test01", stored.get("userAccount").getAsString());
        assertEquals("周末", stored.get("otherNeeds").getAsString());
    }

    private static void type(ReleaseRequirementsActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps a date field and picks today + days in its date picker; answers the text the field then shows. */
    private static String pickDate(ReleaseRequirementsActivity form, int id, int days) {
        form.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // updateDate takes the zero-based month that Calendar returns, so the values pass through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button runs the field's date callback, which writes the text read back
        // below.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(50);
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** The requirement the server keeps with this contact phone, or null. */
    @SuppressWarnings("unchecked")
    private static JsonObject stored(String phone) {
        // A linear scan in which the first requirement with this phone wins; null means none
        // matched.
        for (JsonObject need : (List<JsonObject>) AppHost.serverState("requirements")) {
            if (phone.equals(need.get("contactPhone").getAsString())) {
                return need;
            }
        }
        return null;
    }
}
