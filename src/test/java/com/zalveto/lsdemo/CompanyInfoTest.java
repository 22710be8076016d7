/*
 * Robolectric tests that open the salary slip, contacts and announcement screens directly, against
 * the company server replacement, with a session already placed in static AppConfig fields. The
 * helpers row and collect reduce a list row to its visible texts, in order, so assertions can
 * compare plain lists. clickText presses dialog buttons by their label. Each test polls with
 * waitUntil because these screens load their data asynchronously.
 */
package com.zalveto.lsdemo;

import static com.zalveto.lsdemo.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.MultiLineRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 18 to 20: the salary slip, contacts by department, company announcements; each screen opens with the Intent AppNavigator.dispatchRoute builds. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Seed user 1001 (张伟), as the login stores the session. */
    @Before
    public void session() {
        // These are the static fields a login fills. AppConfig.cityName holds the user's phone
        // number here, matching user 1001.
        AppConfig.sessionUserId = "1001";
        AppConfig.sessionToken = "token1001";
        AppConfig.cityName = "13800138000";
    }

    /** The texts of a list row as the adapter makes it. */
    private static List<String> row(ListView list, int position) {
        List<String> texts = new ArrayList<String>();
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is pruned along with all its children, and
     * empty TextViews are left out, so hidden labels and blank fields never show up in the result.
     */
    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    @Test
    public void salarySlipOfAChosenMonthAndToastWhenThereIsNone() {
        final ToolsCheckSalaryActivity a = Robolectric.buildActivity(ToolsCheckSalaryActivity.class,
                new Intent(app, ToolsCheckSalaryActivity.class)).setup().get();
        // Before any month is picked, the month label shows the current year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), ((TextView) a.findViewById(R.id.tools_ckss_month)).getText().toString());
        MultiLineRadioGroup months = (MultiLineRadioGroup) a.findViewById(R.id.tools_ckss_month_radiogroup);
        months.getChildAt(1).performClick();
        // The slip for this month has four rows. Row 0 is the base pay and row 3 is the net pay.
        waitUntil(() -> a.listView.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("基本工资", "8000.00 元"), row(a.listView, 0));
        assertEquals(Arrays.asList("实发工资", "8320.00 元"), row(a.listView, 3));
        // Clears earlier toasts, so the wait below only succeeds on a toast caused by this click.
        ShadowToast.reset();
        // This month has no slip, so the screen shows a toast and adds no rows.
        months.getChildAt(11).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无该月工资条", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsByDepartmentWithTheCallDialog() {
        final ToolsContactsActivity a = Robolectric.buildActivity(ToolsContactsActivity.class,
                new Intent(app, ToolsContactsActivity.class)).setup().get();
        // Department names arrive from the server, with "全部" added first. Until a department is
        // picked, all three people are listed.
        waitUntil(() -> a.contactNames.size() == 3);
        assertEquals(Arrays.asList("全部", "技术部", "人事部"), a.contactNames);
        ListView people = (ListView) a.findViewById(R.id.tools_contacts_lv_selected);
        assertEquals(3, people.getAdapter().getCount());
        ((ListView) a.findViewById(R.id.tools_contacts_lv_contacts)).performItemClick(null, 1, 1);
        assertEquals(2, people.getAdapter().getCount());
        // Phone numbers are shown with the middle four digits masked. The call dialog below shows
        // the full number.
        assertEquals(Arrays.asList("张伟", "138****8000"), row(people, 0));
        assertEquals(Arrays.asList("王强", "137****7000"), row(people, 1));
        // The phone click listener is set on each view getView builds, so clicking a newly built
        // row reaches the same handler as the one on screen.
        people.getAdapter().getView(1, null, people).findViewById(R.id.contact_item_phone).performClick();
        ConfirmDialog call = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.visibleTexts(call.getWindow().getDecorView()).containsAll(Arrays.asList("13700137000", "呼叫", "取消")));
        clickText(call.getWindow().getDecorView(), "呼叫");
        // Pressing "呼叫" starts an ACTION_CALL intent with a tel: URI and dismisses the dialog.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13700137000", dial.getDataString());
        assertTrue(!call.isShowing());
    }

    /**
     * Does not check visibility, and it clicks every matching TextView in the tree, not only the
     * first one.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    @Test
    public void announcementsPagedRefreshedAndTheirDetail() {
        final ToolsCompanyAnnouncementActivity a = Robolectric.buildActivity(ToolsCompanyAnnouncementActivity.class,
                new Intent(app, ToolsCompanyAnnouncementActivity.class)).setup().get();
        waitUntil(() -> a.announcements.size() == 2);
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.comp_announcement_list);
        // Loading more from the end leaves the count at two, so the server has no second page. The
        // pull-down refresh below replaces the list instead of appending to it.
        list.setRefreshingFromEnd();
        waitUntil(() -> !list.isRefreshing());
        assertEquals(2, a.announcements.size());
        list.setRefreshing();
        waitUntil(() -> !list.isRefreshing());
        assertEquals(2, a.announcements.size());
        assertEquals("年度体检安排", a.announcements.get(0).getTitle());

        // a plain-text notice shows as text; the back button closes it
        list.getRefreshableView().performItemClick(null, 1, 1);
        // The detail screen is built from the Intent the list screen started, so it receives the
        // extras the list put in it.
        final ToolsCompanyAnnouncementDetailActivity first = Robolectric.buildActivity(ToolsCompanyAnnouncementDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> first.nameText.getText().toString().equals("年度体检安排"));
        assertEquals("请各位同事于本月内完成年度体检。", first.summaryText.getText().toString());
        first.findViewById(R.id.bannerBackbtn).performClick();

        // the older notice is HTML: it shows in the page view, not as text
        list.getRefreshableView().performItemClick(null, 2, 2);
        final ToolsCompanyAnnouncementDetailActivity d = Robolectric.buildActivity(ToolsCompanyAnnouncementDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> d.nameText.getText().toString().equals("春节放假通知"));
        assertEquals("示例科技有限公司", d.sourceText.getText().toString());
        assertEquals("2025-01-20 10:00:00", d.timeText.getText().toString());
        assertEquals(View.GONE, d.summaryText.getVisibility());
        assertEquals(View.VISIBLE, d.contentWebView.getVisibility());
        // HTML content goes through loadDataWithBaseURL, so the check reads the data the shadow
        // WebView recorded.
        assertTrue(shadowOf(d.contentWebView).getLastLoadDataWithBaseURL().data.startsWith("<p>春节"));
    }
}
