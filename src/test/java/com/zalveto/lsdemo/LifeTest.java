/*
 * Robolectric test of the life tab. openEntry opens the tab, waits for its sections and taps an
 * account entry, and LoginTest reuses it to reach a web page. The test checks that the page loads
 * the server URL with the logged-in user's id.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.model.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LifeTest {

    @Before
    public void loggedOut() {
        AppConfig.sessionUserId = null;
    }

    /** Opens the life tab's second section, checks it, and taps its second entry (修改登录密码). */
    static WebViewLifeActivityBak openEntry(HomeAct home) {
        home.findViewById(R.id.tab_life).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.fragment_life_list)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter. Unwrapping it
        // makes section positions start at 0.
        ListAdapter sections = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestSupport.waitUntil(() -> sections.getCount() == 2);
        View section = sections.getView(1, null, list);
        assertEquals("账户", ((TextView) section.findViewById(R.id.child_title)).getText().toString());
        GridView entries = (GridView) section.findViewById(R.id.child_grid);
        assertEquals(3, entries.getAdapter().getCount());
        // The entry's click listener is on the item view, so performClick on a built view opens
        // the page. A grid item click is not used here.
        entries.getAdapter().getView(1, null, entries).performClick();
        return HomeTest.follow(home, WebViewLifeActivityBak.class);
    }

    @Test
    public void aSectionsEntryOpensItsWebPage() {
        HomeAct home = HomeTest.home();
        HomeTest.login(home, "13800138000", "张伟");
        WebViewLifeActivityBak page = openEntry(home);
        String loaded = page.urlHistory.get(0);
        // The first URL loaded must be the password-reset page on the server with userId=1001
        // added to it.
        assertTrue(loaded, loaded.startsWith(AppConfig.baseUrl + "appAccess/user/resetpwd.do?&userId=1001"));
    }
}
