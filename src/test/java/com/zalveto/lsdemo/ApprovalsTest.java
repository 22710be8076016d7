/*
 * Seeds approvals directly through the server's hrdService endpoints, then walks the screens as
 * applicant, approver or colleague by switching the session in AppConfig. Each screen is reached
 * from a fresh approvals hub, and start follows the next started intent. List rows are found by
 * approval id, polling while the server answers. The tests cover tabs, detail texts and images,
 * withdrawal, agree, refuse, forward and the home badge count.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ApproveMyWaitBean;
import com.zalveto.lsdemo.util.SpUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 and 15: approvals the user filed, and approvals waiting for the user. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {
    // seed users of company c1: applicant 张伟, approver 李娜, colleague 王强
    static final String A = "1001", B = "1002", C = "1003";

    static JSONObject post(String path, JSONObject body) throws Exception {
        // The URL is baseUrl plus hrdService/<path>.do; for example, approve_add becomes
        // hrdService/approve_add.do.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.baseUrl + "hrdService/" + path + ".do").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // The \A delimiter matches only the start of input, so next() returns the whole reply.
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** A leave request from A to B with two images; returns its id. */
    static String file(String reason) throws Exception {
        String img = AppConfig.baseUrl + "uploads/";
        // Both image URLs go into one comma-separated leave_img value; the tabs test expects two
        // images from it.
        return post("approve_add", new JSONObject().put("userId", A).put("type", 0).put("type_child", 1)
                .put("applicant_resone", reason).put("approve_user", B).put("start_date", "2030-05-06 09:00:00")
                .put("end_date", "2030-05-06 18:00:00").put("leave_img", img + "a.png," + img + "b.png")).getString("id");
    }

    static void decide(String user, String id, int status, String toUser, String reason) throws Exception {
        // status and toUser are sent as given, and the call must report success.
        assertTrue(post("approve_status", new JSONObject().put("userId", user).put("id", id).put("status", status)
                .put("toUser", toUser).put("isOverTimeCount", 0).put("reason", reason)).getBoolean("success"));
    }

    /** Sets the session the way the login stores it (userId, token, typed phone). */
    static void login(String userId) {
        AppConfig.sessionUserId = userId;
        AppConfig.sessionToken = "token-" + userId;
        // A and B each get their own value; any other id, such as C, gets the third.
        AppConfig.cityName = userId.equals(A) ? "13800138000" : userId.equals(B) ? "13900139000" : "13700137000";
    }

    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // Takes the next intent the screen started and checks its target class before building it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the screen before it is returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    static Activity hub() {
        // Built anew on each call, after whatever login set last.
        return Robolectric.buildActivity(ToolsApprovalMainActivity.class).setup().get();
    }

    /** Clicks one of the approvals hub's entries. */
    static <T extends Activity> T fromHub(Activity hub, int entry, Class<T> type) {
        hub.findViewById(entry).performClick();
        return next(hub, type);
    }

    /** Waits until the shown list (pull-to-refresh view with the given id) has the approval; returns its row. */
    static int row(final Activity screen, final int listId, final String id) {
        // An array, so the lambda can write the found position.
        final int[] found = {-1};
        TestSupport.waitUntil(() -> {
            ListView list = list(screen, listId);
            for (int i = 0; i < list.getCount(); i++) {
                Object o = list.getItemAtPosition(i);
                // The instanceof check skips rows that are not approval beans, such as headers.
                if (o instanceof ApproveMyWaitBean.Approve && id.equals(((ApproveMyWaitBean.Approve) o).getId())) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        return found[0];
    }

    /** The shown list with the given id: a tab that was left stays in the tree, hidden. */
    static ListView list(Activity screen, int listId) {
        return shownList(screen.getWindow().getDecorView(), listId).getRefreshableView();
    }

    private static PullToRefreshListView shownList(View view, int listId) {
        // isShown also requires every ancestor to be visible, so a hidden tab's list with the same
        // id is passed over.
        if (view.getId() == listId && view.isShown()) {
            return (PullToRefreshListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PullToRefreshListView found = shownList(((ViewGroup) view).getChildAt(i), listId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tab(Activity screen, int radio) {
        screen.findViewById(radio).performClick();
        // Idles the main looper so the tab switch and its loading start before the next lookup.
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> ActivityController<T> openRow(Activity screen, int listId, String id, Class<T> type) {
        // Clicks by position with a null view and id 0; the click must start a screen of the given
        // type.
        list(screen, listId).performItemClick(null, row(screen, listId, id), 0);
        return start(screen, type);
    }

    @Test
    public void applicantSeesEachTabAndTheDetailWithImagesAndForwards() throws Exception {
        String agreed = file("tabs agreed"), refused = file("tabs refused"), waiting = file("tabs waiting"), withdrawn = file("tabs withdrawn");
        // The four approvals end in different states, so each applicant tab has one known entry to
        // find.
        decide(B, agreed, 3, C, "请C审批");
        decide(C, agreed, 1, "", "同意");
        decide(B, refused, 2, "", "不行");
        // The applicant withdraws this one through approve_cancel rather than decide.
        post("approve_cancel", new JSONObject().put("userId", A).put("aid", withdrawn));
        login(A);
        ToolsApprovalRecordFromMeMainActivity mine = fromHub(hub(), R.id.tv_refused, ToolsApprovalRecordFromMeMainActivity.class);
        row(mine, R.id.pullListViewId, refused);
        tab(mine, R.id.tools_approval_record_me_tab_wait);
        row(mine, R.id.pullListViewId, waiting);
        tab(mine, R.id.tools_approval_record_me_tab_cancel);
        // The cancel tab's list uses a different id from the other tabs.
        row(mine, R.id.listview, withdrawn);
        tab(mine, R.id.tools_approval_record_me_tab_agree);
        ToolsApprovalRecordFromMeDetailActivity detail = openRow(mine, R.id.pullListViewId, agreed, ToolsApprovalRecordFromMeDetailActivity.class).get();
        // Waits for the reason text, which appears once the detail has loaded.
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(detail.getWindow().getDecorView()).contains("tabs agreed"));
        List<String> texts = TestSupport.visibleTexts(detail.getWindow().getDecorView());
        // The list of texts serves as the failure message, showing what the screen held.
        assertTrue(texts.toString(), texts.contains("[已同意]") && texts.contains("已转发") && texts.contains("王强") && texts.contains("审批理由：请C审批"));
        AdapterView<?> images = (AdapterView<?>) detail.findViewById(R.id.tools_from_me_detail_img);
        assertEquals(2, images.getAdapter().getCount());
        // Lets pending main-looper work run for 100 ms before the image grid's second child is
        // taken.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        images.performItemClick(images.getChildAt(1), 1, 1);
        Intent pager = shadowOf(detail).getNextStartedActivity();
        // The pager gets all the image URLs and the index of the tapped one.
        assertEquals(2, pager.getStringArrayListExtra("image_urls").size());
        assertEquals(1, pager.getIntExtra("image_index", -1));
        detail.findViewById(R.id.web_backView).performClick();
        // Tapping web_backView must finish the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void applicantWithdrawsAPendingApproval() throws Exception {
        String id = file("to withdraw");
        login(A);
        ToolsApprovalRecordFromMeMainActivity mine = fromHub(hub(), R.id.tv_waiting, ToolsApprovalRecordFromMeMainActivity.class);
        ToolsApprovalRecordFromMeDetailActivity detail = openRow(mine, R.id.pullListViewId, id, ToolsApprovalRecordFromMeDetailActivity.class).get();
        View withdraw = detail.findViewById(R.id.tools_from_me_detail_cancel_apply);
        TestSupport.waitUntil(() -> withdraw.getVisibility() == View.VISIBLE);
        withdraw.performClick();
        TestSupport.waitUntil(detail::isFinishing);
        tab(mine, R.id.tools_approval_record_me_tab_cancel);
        // The withdrawn approval must then appear in the cancel tab, whose list id differs.
        row(mine, R.id.listview, id);
    }

    /** From B's approvals hub, opens the waiting approval in the approver's detail screen, with the remark typed. */
    static ActivityController<ToolsApprovalRecordMyApprovalDetailActivity> approverOpens(Activity hub, String id, String remark) {
        ToolsApprovalRecordMyApprovalMainActivity waiting = fromHub(hub, R.id.tv_waiting_approval, ToolsApprovalRecordMyApprovalMainActivity.class);
        ActivityController<ToolsApprovalRecordMyApprovalDetailActivity> detail = openRow(waiting, R.id.listView_approvala_list, id, ToolsApprovalRecordMyApprovalDetailActivity.class);
        // The agree layout becoming visible shows the detail has loaded; only then is the remark
        // typed.
        TestSupport.waitUntil(() -> detail.get().findViewById(R.id.layoutApprovalAgree).getVisibility() == View.VISIBLE);
        ((EditText) detail.get().findViewById(R.id.etApprovalRemark)).setText(remark);
        return detail;
    }

    static ToolsApprovalRecordMyApprovalDetailActivity approverOpens(String id, String remark) {
        // Switches to B before the hub is built, so the approver's lists come back.
        login(B);
        return approverOpens(hub(), id, remark).get();
    }

    /** The approval now shows in the applicant's tab with the given radio id. */
    static void applicantSeesIn(int tab, String id) {
        login(A);
        // Enters through the iv_my_apply entry, then switches to the given tab.
        ToolsApprovalRecordFromMeMainActivity mine = fromHub(hub(), R.id.iv_my_apply, ToolsApprovalRecordFromMeMainActivity.class);
        tab(mine, tab);
        row(mine, R.id.pullListViewId, id);
    }

    @Test
    public void approverAgreesAfterTheEmptyRemarkIsRefused() throws Exception {
        String id = file("to agree");
        // A remark of one space must count as empty, so the first agree only shows a toast.
        ToolsApprovalRecordMyApprovalDetailActivity detail = approverOpens(id, " ");
        detail.findViewById(R.id.bApprovalSubmitAgree).performClick();
        assertEquals("请输入审批理由", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.etApprovalRemark)).setText("好的");
        detail.findViewById(R.id.bApprovalSubmitAgree).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        // hub() here still runs as B, so the done list is the approver's.
        ToolsApprovalRecordMyApprovalMainActivity done = fromHub(hub(), R.id.tv_done_approval, ToolsApprovalRecordMyApprovalMainActivity.class);
        row(done, R.id.listView_approvala_list, id);
        applicantSeesIn(R.id.tools_approval_record_me_tab_agree, id);
    }

    @Test
    public void approverRefuses() throws Exception {
        String id = file("to refuse");
        ToolsApprovalRecordMyApprovalDetailActivity detail = approverOpens(id, "不同意");
        detail.findViewById(R.id.bApprovalSubmitReject).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        applicantSeesIn(R.id.tools_approval_record_me_tab_refuse, id);
    }

    @Test
    public void approverForwardsToAColleagueWhoThenSeesItWaiting() throws Exception {
        String id = file("to forward");
        ToolsApprovalRecordMyApprovalDetailActivity detail = approverOpens(id, "请C看看");
        detail.findViewById(R.id.bApprovalSubmitForward).performClick();
        // The forward picker is an AlertDialog; waiting on that type skips any other dialog shown
        // first.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdapterView<?> people = (AdapterView<?>) dialog.findViewById(R.id.lgForwardList);
        int pos = -1;
        // C's index in detail.forwardTargets is used as the list position, so both must be in the
        // same order.
        for (int i = 0; i < detail.forwardTargets.size(); i++) {
            if (C.equals(detail.forwardTargets.get(i).getUserId())) {
                pos = i;
            }
        }
        people.performItemClick(null, pos, pos);
        // Lets the item click's posted work finish before the submit is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        dialog.findViewById(R.id.tvContactSubmit).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        // C must then find the forwarded approval in its own waiting list.
        login(C);
        ToolsApprovalRecordMyApprovalMainActivity waiting = fromHub(hub(), R.id.tv_waiting_approval, ToolsApprovalRecordMyApprovalMainActivity.class);
        row(waiting, R.id.listView_approvala_list, id);
    }

    @Test
    public void homeBadgeFollowsTheApprovalsWaiting() throws Exception {
        file("badge one");
        String id = file("badge two");
        login(B);
        // With opened set, the splash is expected to start HomeAct after its delay.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "opened", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time lets the splash's delayed work run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        HomeAct home = next(splash, HomeAct.class);
        TextView badge = (TextView) home.findViewById(R.id.home_approval_badge_tv);
        TestSupport.waitUntil(() -> badge.isShown() && badge.getText().length() > 0);
        // The badge count before agreeing; B has at least the two approvals filed above.
        int before = Integer.parseInt(badge.getText().toString());
        home.findViewById(R.id.home_approval_rl).performClick();
        Intent[] started = {null}; // home first asks for permissions
        // Keeps polling past started intents that have no component until the approvals hub intent
        // arrives.
        TestSupport.waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null && started[0].getComponent() != null);
        ActivityController<ToolsApprovalRecordMyApprovalDetailActivity> detail = approverOpens(Robolectric.buildActivity(ToolsApprovalMainActivity.class, started[0]).setup().get(), id, "好");
        detail.get().findViewById(R.id.bApprovalSubmitAgree).performClick();
        TestSupport.waitUntil(detail.get()::isFinishing);
        // Runs the detail through pause, stop and destroy, as leaving it would, before the badge
        // is checked.
        detail.pause().stop().destroy();
        // Agreeing to one approval must lower the badge by exactly one; for example, 5 becomes 4.
        TestSupport.waitUntil(() -> badge.getText().toString().equals("" + (before - 1)));
    }
}
