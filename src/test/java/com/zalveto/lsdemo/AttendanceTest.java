/*
 * Drives the check-in screen, its rules screen and the attendance calendar through Robolectric
 * against the live attendance replies, with the geocoder shadowed to a fixed place. openCheckIn is
 * the shared entry: it writes the session into AppConfig, grants location, plants a last-known GPS
 * fix and waits until the first query has answered. The three tests use different seed users, so
 * one test's sign-ins don't decide another's starting state. Sign-ins are kept by the server,
 * which is why a reopened screen, or the calendar, can show the times recorded earlier.
 */
package com.zalveto.lsdemo;

import static com.zalveto.lsdemo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveto.lsdemo.model.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16 and 17: check in and out where the device stands, the rules, the attendance calendar (opened with AppNavigator's Intents). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.FixedGeocoder.class)
public class AttendanceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A seed user's session, as the login stores it, and a position fix at the office, whose street the geocoder names. */
    private ActivityController<ToolsCheckInOrOutActivity> openCheckIn(String userId, String phone) {
        // The FixedGeocoder shadow named in @Config returns whatever geocodeTo sets, so the
        // location text asserted later equals this street.
        TestSupport.geocodeTo("北京市", "北京市海淀区中关村大街1号");
        AppConfig.sessionUserId = userId;
        AppConfig.sessionToken = "token" + userId;
        // The phone argument is stored in AppConfig.cityName as it stands.
        AppConfig.cityName = phone;
        // Permission and the last-known fix are both set before setup(), so the activity finds a
        // usable position on its first request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        // Stamped with the current time so the fix counts as recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        final ActivityController<ToolsCheckInOrOutActivity> c = Robolectric.buildActivity(ToolsCheckInOrOutActivity.class,
                new Intent(app, ToolsCheckInOrOutActivity.class)).setup();
        // the first fix sends the query; its reply closes the loading dialog
        waitUntil(() -> c.get().checkedIn && !ShadowDialog.getLatestDialog().isShowing());
        return c;
    }

    private static String text(ActivityController<?> c, int id) {
        return ((TextView) c.get().findViewById(id)).getText().toString();
    }

    /** Signs in on the check-in screen and returns the time shown, HH:mm. */
    private String signIn(ActivityController<ToolsCheckInOrOutActivity> c) {
        c.get().findViewById(R.id.tools_cio_btn_check_in).performClick();
        waitUntil(() -> text(c, R.id.tools_cio_btn_check_in).startsWith("已签到"));
        // The button shows the prefix, spacing, then the time; stripping the prefix and trimming
        // leaves only HH:mm, whatever the number of spaces.
        return text(c, R.id.tools_cio_btn_check_in).replace("已签到", "").trim();
    }

    @Test
    public void checkInThenOutShowsTheTimesAndTheServerKeepsThem() {
        ActivityController<ToolsCheckInOrOutActivity> c = openCheckIn("1002", "13900139000");
        assertEquals("北京市海淀区中关村大街1号", text(c, R.id.tools_cio_location));
        assertEquals("签到", text(c, R.id.tools_cio_btn_check_in));
        // Captured before the click, so the sign-in time must be equal or later; zero-padded HH:mm
        // strings compare in time order.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        String in = signIn(c);
        assertTrue(in.compareTo(now) >= 0 && in.matches("\\d\\d:\\d\\d"));
        c.get().findViewById(R.id.tools_cio_btn_check_out).performClick();
        waitUntil(() -> text(c, R.id.tools_cio_btn_check_out).startsWith("已签退"));
        String out = text(c, R.id.tools_cio_btn_check_out).replace("已签退", "").trim();
        assertTrue(out.compareTo(in) >= 0);
        assertEquals("签退成功", ShadowToast.getTextOfLatestToast());
        // Destroying the screen drops all its state, so the reopened screen can only show these
        // times if the server reply carries them.
        c.pause().stop().destroy();

        // coming back, the query on the first fix shows both
        ActivityController<ToolsCheckInOrOutActivity> again = openCheckIn("1002", "13900139000");
        // The sign-in label has two spaces before the time and the sign-out label one, as the
        // screen formats them.
        assertEquals("已签到  " + in, text(again, R.id.tools_cio_btn_check_in));
        assertEquals("已签退 " + out, text(again, R.id.tools_cio_btn_check_out));
        again.pause().stop().destroy();
    }

    @Test
    public void rulesShowTheCompanyTimesAndDeductions() {
        ActivityController<ToolsCheckInOrOutActivity> c = openCheckIn("1001", "13800138000");
        c.get().findViewById(R.id.right_text).performClick();
        // Taking the Intent the click started and building the rules screen from it checks the
        // real navigation, not a hand-built Intent.
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop();
        final ToolsCheckInOrOutRulesActivity rules = Robolectric.buildActivity(ToolsCheckInOrOutRulesActivity.class, next).setup().get();
        waitUntil(() -> rules.rulesAdapter.getCount() > 0);
        assertEquals("北京市海淀区中关村大街1号", ((TextView) rules.findViewById(R.id.tools_cio_rule_location)).getText().toString());
        assertEquals("签到时间：09:00-18:00", rules.ruleTimeText.getText().toString());
        assertEquals("8小时", rules.ruleLocationText.getText().toString());
        assertEquals(3, rules.rulesAdapter.getCount());
        // Position 2 is the third rule, hence the title ending in 3.
        View row = rules.rulesAdapter.getView(2, null, (ViewGroup) rules.findViewById(R.id.tools_cio_rules_list));
        assertEquals("规则3", ((TextView) row.findViewById(R.id.chekin_rule_item_title)).getText().toString());
    }

    @Test
    public void calendarShowsTheMonthsSignInsADayAndAnotherMonth() {
        ActivityController<ToolsCheckInOrOutActivity> c = openCheckIn("1003", "13700137000");
        // The same user may already be signed in today from an earlier run against the same
        // server, so the test signs in only when the button still reads as not signed in.
        String in = text(c, R.id.tools_cio_btn_check_in).startsWith("已签到")
                ? text(c, R.id.tools_cio_btn_check_in).replace("已签到", "").trim() : signIn(c);
        c.pause().stop().destroy();

        final CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class, new Intent(app, CalendarActivity.class)).setup().get();
        waitUntil(() -> cal.workRecord != null && cal.workRecord.attens != null && !cal.workRecord.attens.isEmpty());
        Calendar today = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(today.getTime()), cal.headerText.getText().toString().trim());
        int pos = -1;
        for (int i = 0; i < cal.calendarAdapter.getCount() && pos < 0; i++) {
            View cell = cal.calendarAdapter.getView(i, null, cal.calendarGrid);
            // Only a day with a sign-in has sub-date text; the first such cell must be today and
            // must show the time just recorded.
            if (((TextView) cell.findViewById(R.id.tv_clendar_sub_date)).getText().length() > 0) {
                assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), cal.calendarAdapter.getDayLabel(i));
                assertEquals(in, ((TextView) cell.findViewById(R.id.tv_clendar_sub_date)).getText().toString());
                pos = i;
            }
        }
        // pos stays -1 when no cell had a time, so this fails if the month's records never reached
        // the grid.
        assertTrue(pos >= 0);
        // The position is also passed as the item id.
        cal.calendarGrid.performItemClick(null, pos, pos);
        assertEquals(in, cal.dayLabel2.getText().toString());

        cal.headerText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // One month back, set to day 1 so the picker never lands on a day the earlier month lacks.
        today.add(Calendar.MONTH, -1);
        picker.getDatePicker().updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The test waits for workRecord to become null again after the earlier month is requested.
        waitUntil(() -> cal.workRecord == null);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(today.getTime()), cal.headerText.getText().toString().trim());
        // Calendar.MONTH counts from zero, so adding one gives the month number the adapter
        // reports; for March, MONTH is 2 and the expected text is "3".
        assertEquals(String.valueOf(today.get(Calendar.MONTH) + 1), cal.calendarAdapter.getEndDate());
    }
}
