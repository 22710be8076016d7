/*
 * Tests the splash, guide and home screens, and holds helpers that the other test classes reuse.
 * follow() takes the next started activity from a screen and builds it; home() starts the app past
 * the guide; login() signs in through the home header; post(), fileApprovalTo() and waiting() talk
 * to the server whose base URL comes from the lsdemo.baseUrl system property. The badge and
 * refresh test compares home against the count the server reports.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalveto.lsdemo.home.HomeFragment;
import com.zalveto.lsdemo.home.LifeFragment;
import com.zalveto.lsdemo.home.MineMainFragment2;
import com.zalveto.lsdemo.home.ToolsFragment;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.SpUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Consumes the next Intent the screen started, requires it to target the expected class, and
     * builds that activity from the same Intent so its extras carry over.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A later start: splash straight to home. */
    static HomeAct home() {
        // With "opened" set, splash goes straight to home; guideLeadsToHomeWithFourTabs leaves it
        // unset and is sent to GuideActivity instead.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "opened", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main-looper tasks due within the next 3 seconds, enough for splash to start the
        // next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        HomeAct home = follow(splash, HomeAct.class);
        // Empties home's started-activity queue, so later follow() calls on home see only screens
        // opened by the test's own clicks.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the runtime permission request
        }
        return home;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills the login screen's phone and password and submits in one step.
     */
    static void type(Activity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.l_phone_edit)).setText(phone);
        ((EditText) a.findViewById(R.id.l_password_edit)).setText(password);
        a.findViewById(R.id.l_login_submit).performClick();
    }

    /** Logs in from the home header's "请登录" and waits until home shows the user's name. */
    static void login(HomeAct home, String phone, String name) {
        // While logged out the header name opens the login screen; the password is fixed for every
        // test user.
        home.findViewById(R.id.home_top_name_tv).performClick();
        LoginActivityBak login = follow(home, LoginActivityBak.class);
        type(login, phone, "123456");
        // Requires both that the login screen closes and that home's header then shows the
        // expected name.
        TestSupport.waitUntil(() -> login.isFinishing() && text(home, R.id.home_top_name_tv).equals(name));
    }

    /** Clicks the shown view under root whose text is text. */
    static void click(android.view.View root, String text) {
        // Clicks every shown TextView with exactly this text, not only the first; hidden views are
        // skipped.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** What another client does on the server replacement (data for a test): POSTs JSON to an endpoint, returns the reply. */
    static String post(String path, String json) {
        try {
            // The base URL is read from a system property; callers pass the endpoint path only.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("lsdemo.baseUrl") + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole reply body as one string.
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            // Turns I/O failures into test failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Another user files a pending approval to approver. */
    static void fileApprovalTo(String approver) {
        // User 1003 files a pending type 4, type_child 2 approval addressed to approver.
        post("hrdService/approve_add.do", "{\"userId\":\"1003\",\"type\":4,\"type_child\":2,\"applicant_resone\":\"test\",\"approve_user\":\"" + approver + "\"}");
    }

    /** How many approvals wait for this user, as the server says. */
    static int waiting(String userId) {
        // Only the total field of the reply is used, so one record per page is enough.
        String reply = post("hrdService/approve_search.do", "{\"userId\":\"" + userId + "\",\"status\":0,\"page\":1,\"num\":1,\"approve_type\":1}");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"total\":(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The home badge for n waiting approvals: hidden for 0, the number below 100. */
    static boolean badgeShows(TextView badge, int n) {
        // Hidden for 0; shows the number for 1 to 99, e.g. 7 gives "7"; 100 or more shows "...".
        return n == 0 ? !badge.isShown() : badge.isShown() && badge.getText().toString().equals(n < 100 ? "" + n : "...");
    }

    @Before
    public void loggedOut() {
        AppConfig.sessionUserId = null;
    }

    @Test
    public void guideLeadsToHomeWithFourTabs() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        GuideActivity guide = follow(splash, GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.view_guide_pager)).setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.bt_detail_enter).performClick();
        assertTrue(guide.isFinishing());
        HomeAct home = follow(guide, HomeAct.class);
        assertTrue(home.currentFragment instanceof HomeFragment);
        int[] tabs = {R.id.tab_life, R.id.tab_layanan, R.id.tab_mine, R.id.tab_home};
        // Same order as tabs; ending on the home tab also checks switching back to the first
        // fragment.
        Class<?>[] shown = {LifeFragment.class, ToolsFragment.class, MineMainFragment2.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            Fragment f = home.currentFragment;
            assertTrue(shown[i].isInstance(f) && f.isVisible());
        }
    }

    @Test
    public void aClosedHomeNoLongerHearsTheCaches() {
        // A home that went through its full lifecycle to destroy before a new home is used.
        Robolectric.buildActivity(HomeAct.class).setup().pause().stop().destroy();
        // logging in changes every cache that the closed home and its tabs listened to
        login(home(), "13800138000", "张伟");
    }

    @Test
    public void pullToRefreshShowsANewApproval() {
        HomeAct home = home();
        login(home, "13800138000", "张伟");
        TextView badge = (TextView) home.findViewById(R.id.home_approval_badge_tv);
        int before = waiting("1001");
        TestSupport.waitUntil(() -> badgeShows(badge, before));
        fileApprovalTo("1001");
        PullToRefreshScrollView pull = (PullToRefreshScrollView) home.findViewById(R.id.home_refresh_scroll);
        pull.setRefreshing();
        TestSupport.waitUntil(() -> !pull.isRefreshing() && badgeShows(badge, before + 1));
    }

    @Test
    public void homeCardsAndGridOpenTheirScreens() {
        HomeAct home = home();
        login(home, "13800138000", "张伟");
        GridView grid = (GridView) home.findViewById(R.id.home_entries_gridview);
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() > 0);
        int[] views = {R.id.home_welfare_rl, R.id.home_approval_rl, R.id.home_contact_iv, 0};
        Class<?>[] opened = {WebViewLifeActivityBak.class, ToolsApprovalMainActivity.class, ToolsContactsActivity.class,
                ToolsCheckInOrOutActivity.class};
        for (int i = 0; i < views.length; i++) {
            if (views[i] != 0) {
                home.findViewById(views[i]).performClick();
            } else {
                grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            }
            // Waits for the start, then consumes it, so the next iteration's check sees only its
            // own click.
            TestSupport.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening the welfare card also leaves the benefits URL in the shared web-data singleton.
        assertEquals(AppConfig.benefitsPackageUrl, com.zalveto.lsdemo.model.bean.CurrentDataToWeb.getInstance().getUrl());
    }
}
