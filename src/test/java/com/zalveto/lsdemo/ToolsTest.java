/*
 * Checks the tools tab grid in three cases: which screen each tool opens for a logged-in user, the
 * join-company offer for a user without a company, and the login redirect when there is no
 * session. HomeTest.home gives a fresh HomeAct and HomeTest.login sets the user. toolsGrid opens
 * the tab and waits for the grid to fill, and tap clicks one item and collects the activity it
 * started. The @Before hook clears AppConfig.sessionUserId, so each test starts logged out unless
 * it logs in.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.common.EntryTool;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void loggedOut() {
        AppConfig.sessionUserId = null;
    }

    /**
     * Switching tab posts work, so the looper is idled before the grid is looked up; the wait then
     * covers the tools list arriving asynchronously.
     */
    static GridView toolsGrid(HomeAct home) {
        home.findViewById(R.id.tab_layanan).performClick();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) home.findViewById(R.id.grid_view);
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() > 0);
        return grid;
    }

    /** Taps tool i and waits for the screen it opens. */
    static Intent tap(HomeAct home, GridView grid, int i) {
        // Builds the item view from the adapter rather than a laid-out child, so tools beyond the
        // visible rows can be clicked too; the position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // peek leaves the intent in place, and getNextStartedActivity then consumes it, so the
        // next tap sees only its own start.
        TestSupport.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachToolOpensItsScreen() {
        Map<String, String> screens = new HashMap<String, String>();
        // Pairs of a type tag and its expected screen key, read two at a time into the map; some
        // keys end in a number that must match the intent's "type" extra.
        String[] table = {"app_hrd_qdqt", "ToolsCheckInOrOutActivity", "app_hrd_qjsq", "ToolsApplyLeaveActivity",
                "app_hrd_wcsq", "ToolsApplyWorkOverTimeActivity4", "app_hrd_jbsq", "ToolsApplyWorkOverTimeActivity1",
                "app_hrd_tcsq", "ToolsApplyTeamMealsActivity", "app_hrd_qtsq", "ToolsApplyOthersActivity",
                "app_hrd_spjl", "ToolsApprovalMainActivity", "app_hrd_zssj", "ToolsApplyCarMainActivity",
                "app_hrd_txl", "ToolsContactsActivity", "app_hrd_qyxx", "ToolsCompanyAnnouncementActivity",
                "app_hrd_ckgzt", "ToolsCheckSalaryActivity", "app_hrd_cqjl", "CalendarActivity", "app_hrd_jlrw", "WebViewLifeActivityBak"};
        for (int i = 0; i < table.length; i += 2) {
            screens.put(table[i], table[i + 1]);
        }
        HomeAct home = HomeTest.home();
        HomeTest.login(home, "13800138000", "张伟");
        GridView grid = toolsGrid(home);
        // The grid must hold exactly as many tools as the table lists, so an extra or missing tool
        // fails before any tap.
        assertEquals(screens.size(), grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String tag = ((EntryTool) grid.getAdapter().getItem(i)).typeTag;
            Intent opened = tap(home, grid, i);
            // Builds the key from the short class name with its dots removed, plus the int "type"
            // extra when present. For example ".ToolsApplyWorkOverTimeActivity" with type 4
            // becomes "ToolsApplyWorkOverTimeActivity4", while a screen without the extra keeps
            // its bare name.
            String screen = opened.getComponent().getShortClassName().replace(".", "")
                    + (opened.hasExtra("type") ? opened.getIntExtra("type", 0) : "");
            // The tag is the failure message, so a mismatch names the tool that went wrong.
            assertEquals(tag, screens.get(tag), screen);
        }
    }

    @Test
    public void withoutACompanyAToolOffersToJoinOne() {
        HomeAct home = HomeTest.home();
        HomeTest.login(home, "15800158000", "158****8000");
        GridView grid = toolsGrid(home);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // The offer appears only after the click's work completes, so the test waits until the
        // latest dialog is showing and carries the join question.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有加入公司，是否加入公司"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        HomeTest.click(dialog.getWindow().getDecorView(), "确定");
        // Confirming must start the web activity with the join title and AppConfig's register URL.
        Intent join = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("加入公司", join.getStringExtra("title"));
        assertEquals(AppConfig.registerAltUrl, join.getStringExtra("url"));
    }

    @Test
    public void loggedOutAToolAsksToLogIn() {
        HomeAct home = HomeTest.home();
        GridView grid = toolsGrid(home);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Logged out, the login activity is already started when performItemClick returns, so no
        // wait is used.
        assertEquals(LoginActivityBak.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
