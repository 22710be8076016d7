/*
 * Drives the car-use screens with Robolectric against the live order service, each screen built
 * from the Intent the previous one started, so navigation and extras are tested as the app
 * produces them. build records every screen and order() or orderOverHttp records every order id in
 * static lists; the @After method backs out of the screens, resets the navigator singleton,
 * cancels queued requests and cancels the orders. The system property companyserver.taxiStepMs is
 * set per test to control how fast an order moves through its statuses. post calls the service
 * directly over HTTP, both to create orders for the list and map tests and to check status after a
 * cancel.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.adapter.ApplyCarAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.TaxiOrderDetailBean;
import com.zalveto.lsdemo.model.bean.ToolsApplyCarListBean$ApplyList;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;
import com.zalveto.lsdemo.model.common.EntryTool;
import com.zalveto.lsdemo.service.AppNavigator;
import com.zalveto.lsdemo.util.SpUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Car use (jobs 11-13): the exclusive-driver entry, ordering from searched addresses, waiting, the trip, the order list. */
@RunWith(RobolectricTestRunner.class)
public class CarUseTest {
    /**
     * Three seed users whose replies differ: one with quota, one without quota, one whose company
     * has no car rights.
     */
    static final String USER = "1001", NO_QUOTA_USER = "1002", NO_CAR_USER = "1005";

    /**
     * Static because the helpers are static; both lists are emptied in leave() after every test.
     */
    static final List<String> orders = new ArrayList<String>();
    static final List<Activity> screens = new ArrayList<Activity>();

    /**
     * Leaves the waiting and trip screens (stopping their polls), drops pending replies, and cancels this test's orders
     * (back at 300 on a slow clock) so finished ones don't use up the quota of later tests.
     */
    @After
    public void leave() throws Exception {
        for (Activity a : screens) {
            // Only screens with a back button in their top bar are backed out of; others are left
            // as built.
            if (a.findViewById(R.id.top_back) != null) {
                a.findViewById(R.id.top_back).performClick();
            }
        }
        screens.clear();
        freshNavigator();
        // The predicate accepts every request, so no reply from this test can reach a later test's
        // screens.
        BZApplication.getInstance().getRequestQueue().cancelAll(r -> true);
        // Set only around the cancel calls and cleared afterwards, so the next test starts without
        // the property and sets its own.
        System.setProperty("companyserver.taxiStepMs", "3600000");
        for (String id : orders) {
            post("approve_cancel_order.do", "order_id", id);
        }
        orders.clear();
        System.clearProperty("companyserver.taxiStepMs");
    }

    @Test
    public void carMainShowsQuotaAndListsTheCarApplication() {
        // Waits until the quota reply has chosen which button to show.
        ToolsApplyCarMainActivity main = carMain(USER);
        assertEquals("张伟", text(main, R.id.tv_name));
        assertTrue(text(main, R.id.tv_balance_hint).startsWith("你当前的额度为"));
        // Filing the application stores its id under "applyCarID" in SpUtils, and the ordering
        // screen receives the same id as the "apply_id" extra.
        String applyId = startCarUse(main).getStringExtra("apply_id");
        assertEquals(applyId, SpUtils.getString(main, "applyCarID"));
        // the main screen shown again lists the application just filed
        ToolsApplyCarMainActivity again = build(main.getIntent());
        ListView list = again.findViewById(R.id.listview);
        // The list can fill before or after the layout becomes visible, so both are waited for.
        TestSupport.waitUntil(() -> again.findViewById(R.id.layout_list).isShown() && row(list, applyId) != null);
        assertEquals("打车", row(list, applyId).applicant_reason);
        again.findViewById(R.id.tv_record).performClick();
        assertEquals(TaxiOrderListAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutQuotaTheMainScreenOffersTheCarApproval() {
        ToolsApplyCarMainActivity main = carMain(NO_QUOTA_USER);
        // With no quota the apply button replaces the start button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_apply).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_startcar).getVisibility());
        main.findViewById(R.id.btn_apply).performClick();
        assertEquals(ToolsApplyCarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompanyWithoutCarRightsIsRefused() throws Exception {
        login(NO_CAR_USER);
        // The singleton kept state from earlier tests, so it is reset before this user's entry is
        // opened.
        freshNavigator();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EntryTool entry = new EntryTool();
        entry.typeTag = "app_hrd_zssj";
        entry.name = "打车";
        // Cleared so the wait below can only match a toast raised by this entry.
        ShadowToast.reset();
        // what the tools grid's "打车" entry does (ToolsItemClickListener)
        AppNavigator.getInstance().openModel(host, entry, "ToolsFragment");
        TestSupport.waitUntil(() -> "您所属的公司没有用车权限".equals(ShadowToast.getTextOfLatestToast()));
        // No screen may be started when car rights are refused.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aSpecialCarIsOrderedFromSearchedAddressesWithItsPrice() {
        // One-hour steps keep the order waiting for the whole test.
        System.setProperty("companyserver.taxiStepMs", "3600000");
        CallingCarAct calling = build(order(true));
        assertEquals("附近的专车会优先通知", text(calling, R.id.call_car_call_hint));
        assertEquals("北京西站", text(calling, R.id.call_car_start_name));
        assertEquals("首都国际机场T3航站楼", text(calling, R.id.call_car_end_name));
        // the car main screen now leads back to the waiting order
        ToolsApplyCarMainActivity main = build(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyCarMainActivity.class));
        TestSupport.waitUntil(() -> text(main, R.id.btn_startcar).equals("等待应答"));
        main.findViewById(R.id.btn_startcar).performClick();
        // orders.get(0) is this test's only order, since leave() empties the list after every
        // test.
        assertEquals(orders.get(0), ((UnipueCarBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("bean")).orderID);
    }

    @Test
    public void waitingCallingAgainAndCancelling() throws Exception {
        System.setProperty("companyserver.taxiStepMs", "3600000");
        Intent intent = order(false);
        String orderId = ((UnipueCarBean) intent.getSerializableExtra("bean")).orderID;
        // the user left this screen 298 s ago, so two seconds of the 300 s wait remain
        SpUtils.putString(RuntimeEnvironment.getApplication(), "creatOrderTime", "" + (System.currentTimeMillis() - 298000));
        CallingCarAct calling = build(intent);
        View again = calling.findViewById(R.id.call_car_reapply);
        // The button stays disabled while the wait runs and enables when it runs out, about two
        // seconds here.
        assertTrue(!again.isEnabled());
        TestSupport.waitUntil(again::isEnabled);
        // When the wait runs out the screen starts a timeout dialog activity; closing it must
        // finish it.
        ApplyCarDialogActBak timedOut = build(shadowOf(calling).getNextStartedActivity());
        timedOut.findViewById(R.id.btn_close).performClick();
        assertTrue(timedOut.isFinishing());
        again.performClick();
        TestSupport.waitUntil(() -> !again.isEnabled());
        // Calling again restarts the count near 300, so any value from 290 to 300 passes.
        TestSupport.waitUntil(() -> text(calling, R.id.call_car_timer).matches("29\\d|300"));
        calling.findViewById(R.id.call_car_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.visibleTexts(confirm.getWindow().getDecorView()).contains("是否取消当前订单？"));
        // The confirm dialog's button is found by its text, searching the whole decor view.
        click(confirm.getWindow().getDecorView(), "确定");
        TestSupport.waitUntil(calling::isFinishing);
        // The status is read from the service itself, not from the screen.
        assertEquals(610, post("approve_order_detail.do", "order_no", orderId).getJSONObject("data").getJSONObject("order").getInt("status"));
    }

    @Test
    public void theTripGoesFromDriverFoundToFinishedWithItsPrice() {
        // Seven-second steps let each status show long enough for the waits below to see it.
        System.setProperty("companyserver.taxiStepMs", "7000");
        CallingCarAct calling = build(order(false));
        assertEquals("附近的快车会优先通知", text(calling, R.id.call_car_call_hint));
        // status 400: the driver is found
        TestSupport.waitUntil(() -> shadowOf(calling).peekNextStartedActivity() != null);
        CallingCarSucAct trip = build(shadowOf(calling).getNextStartedActivity());
        TestSupport.waitUntil(() -> text(trip, R.id.call_car_suc_tip).equals("司机已到达"));
        assertTrue(text(trip, R.id.call_car_suc_driver_name).endsWith("师傅"));
        TestSupport.waitUntil(() -> text(trip, R.id.call_car_suc_tip).equals("行程中"));
        // While the trip is under way the cancel button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, trip.findViewById(R.id.call_car_suc_cancel).getVisibility());
        TestSupport.waitUntil(() -> text(trip, R.id.call_car_suc_tip).equals("行程结束"));
        assertTrue(trip.findViewById(R.id.call_car_suc_completed_info).isShown());
        // The price has the currency sign, a full-width colon and two decimals.
        assertTrue(text(trip, R.id.call_car_suc_total_price).matches("¥：\\d+\\.\\d\\d"));
    }

    @Test
    public void theOrderListOpensTheScreenOfEachStatus() throws Exception {
        System.setProperty("companyserver.taxiStepMs", "3600000");
        // Both orders are created with one-hour steps, so one stays waiting and the other is
        // cancelled before the list loads.
        String waiting = orderOverHttp(), cancelled = orderOverHttp();
        post("approve_cancel_order.do", "order_id", cancelled);
        // orderOverHttp files for USER, because post always sends USER, so the list must be opened
        // as the same user.
        login(USER);
        TaxiOrderListAct list = build(new Intent(RuntimeEnvironment.getApplication(), TaxiOrderListAct.class));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.refreshListView)).getRefreshableView();
        // The list has loaded once the cancelled order's row is past the header at position 0.
        TestSupport.waitUntil(() -> position(rows, cancelled) > 0);
        // A waiting order opens the waiting screen with the order bean; a cancelled one opens the
        // trip screen with only its id.
        rows.performItemClick(null, position(rows, waiting), 0);
        Intent a = shadowOf(list).getNextStartedActivity();
        assertEquals(CallingCarAct.class.getName(), a.getComponent().getClassName());
        assertEquals(waiting, ((UnipueCarBean) a.getSerializableExtra("bean")).orderID);
        rows.performItemClick(null, position(rows, cancelled), 0);
        Intent b = shadowOf(list).getNextStartedActivity();
        assertEquals(CallingCarSucAct.class.getName(), b.getComponent().getClassName());
        assertEquals(cancelled, b.getStringExtra("orderid"));
    }

    @Test
    public void theMapShowsTheTrip() throws Exception {
        // Millisecond steps make the new order finished almost at once.
        System.setProperty("companyserver.taxiStepMs", "1");
        String finished = orderOverHttp();
        login(USER);
        // the Intent the order list builds for a finished order
        CallingCarSucAct trip = build(new Intent(RuntimeEnvironment.getApplication(), CallingCarSucAct.class).putExtra("orderid", finished));
        TestSupport.waitUntil(() -> text(trip, R.id.call_car_suc_tip).equals("行程结束"));
        trip.findViewById(R.id.call_car_suc_detail_btn).performClick();
        // as a device hands the Intent over: through a Parcel
        Parcel p = Parcel.obtain();
        // A Parcel round trip fails if an extra the map screen needs cannot be written and read
        // back.
        shadowOf(trip).getNextStartedActivity().writeToParcel(p, 0);
        p.setDataPosition(0);
        BaiduMapOverlayAct map = build(Intent.CREATOR.createFromParcel(p));
        assertEquals("专属司机", text(map, R.id.money_title_center_text));
        for (String marker : new String[] {"startMarker", "endMarker"}) {
            // The markers are private fields, read by reflection; both must be set once the trip
            // data has loaded.
            Field f = BaiduMapOverlayAct.class.getDeclaredField(marker);
            f.setAccessible(true);
            assertNotNull(f.get(map));
        }
    }

    // ---- the app's way there ----

    private static void login(String userId) {
        // what HomeAct.loadLocalUser copies from the Login row that the login screen saves
        AppConfig.sessionUserId = userId;
        // The token value is not checked by these tests.
        AppConfig.sessionToken = "t";
        AppConfig.cityName = "13800138000";
        AppConfig.carApplyState = 0;
        // selectedAddress is set to AppConfig.taxiType, as the login copy does.
        AppConfig.selectedAddress = AppConfig.taxiType;
    }

    /** The screen AppNavigator opens once approve_taxi_check allows the "打车" tool (ToolsTest follows the grid there). */
    private static ToolsApplyCarMainActivity carMain(String userId) {
        login(userId);
        ToolsApplyCarMainActivity main = build(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyCarMainActivity.class));
        // Which button appears depends on the user's quota reply, so either ends the wait.
        TestSupport.waitUntil(() -> main.findViewById(R.id.btn_apply).isShown() || main.findViewById(R.id.btn_startcar).isShown());
        return main;
    }

    /** "启动用车": files the car application and opens the ordering screen with its id. */
    private static Intent startCarUse(ToolsApplyCarMainActivity main) {
        assertEquals("启动用车", text(main, R.id.btn_startcar));
        main.findViewById(R.id.btn_startcar).performClick();
        // peek waits without taking the Intent; the next line takes it so later peeks only see
        // newer screens.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ToolsApplyCarUniqueDriverActivityBak.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Orders from the car main screen, start and end searched, the empty ends refused first; returns the waiting screen's Intent. */
    private static Intent order(boolean specialCar) {
        // Always orders as USER, the user with quota.
        ToolsApplyCarUniqueDriverActivityBak car = build(startCarUse(carMain(USER)));
        // Submitting with both ends empty must be refused for the start first, then for the end
        // once the start is filled.
        submitExpecting(car, "请填写出发地");
        pick(car, R.id.item_car_start_txt, "北京西站");
        submitExpecting(car, "请填写目的地");
        // A prefix is enough because pick takes the first match and only checks that the row
        // starts with the search text.
        pick(car, R.id.item_car_end_txt, "首都");
        // A price appears only once both ends are set.
        TestSupport.waitUntil(() -> text(car, R.id.item_car_price_txt).matches("\\d+\\.\\d+"));
        // the departure time comes from the options picker: today's first choice is "leave now"
        car.findViewById(R.id.item_car_start_time_txt).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the picker's callback so the chosen time reaches the text view.
        ShadowLooper.idleMainLooper();
        assertEquals("现在出发", text(car, R.id.item_car_start_time_txt));
        if (specialCar) {
            String taxiPrice = text(car, R.id.item_car_price_txt);
            car.findViewById(R.id.car_unique_btn).performClick();
            assertEquals("确认下单", text(car, R.id.item_car_submit_btn));
            // The special-car price comes from a new request, so the wait needs a number different
            // from the taxi price.
            TestSupport.waitUntil(() -> text(car, R.id.item_car_price_txt).matches("\\d+\\.\\d+") && !text(car, R.id.item_car_price_txt).equals(taxiPrice));
        }
        car.findViewById(R.id.item_car_submit_btn).performClick();
        TestSupport.waitUntil(() -> shadowOf(car).peekNextStartedActivity() != null);
        Intent next = shadowOf(car).getNextStartedActivity();
        assertEquals(CallingCarAct.class.getName(), next.getComponent().getClassName());
        // Recorded so leave() cancels it.
        orders.add(((UnipueCarBean) next.getSerializableExtra("bean")).orderID);
        return next;
    }

    private static void submitExpecting(Activity car, String toast) {
        // Reset so an earlier toast cannot satisfy the assertion.
        ShadowToast.reset();
        car.findViewById(R.id.item_car_submit_btn).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the address row, searches text in SearchAddressAct, takes the first place and hands the result back. */
    private static void pick(Activity car, int row, String text) {
        car.findViewById(row).performClick();
        // The screen is started for a result; this entry keeps the request Intent so the result
        // can be routed back to it.
        ShadowActivity.IntentForResult search = shadowOf(car).getNextStartedActivityForResult();
        SearchAddressAct s = build(search.intent);
        ((EditText) s.findViewById(R.id.edit_content)).setText(text);
        // Advances the main looper clock by 600 ms so work posted with a delay after typing runs
        // before the list is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ListView places = s.findViewById(R.id.listview);
        TestSupport.waitUntil(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        assertTrue(s.isFinishing());
        // Hands the search screen's result code and Intent to the ordering screen as the framework
        // would on return.
        shadowOf(car).receiveResult(search.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The search Intent also stays in the started list; clearing it makes order()'s later peek
        // see only the waiting screen.
        shadowOf(car).clearNextStartedActivities();
        assertTrue(text(car, row).startsWith(text));
    }

    /** An approved car application and a taxi order on it, as the screens above file them. */
    private static String orderOverHttp() throws Exception {
        // The application id from approve_add is what approve_create_order takes as its "id".
        String applyId = post("approve_add.do", "type", 2, "applicant_resone", "打车", "approve_user", "").getString("id");
        String id = post("approve_create_order.do", "id", applyId, "rule", "301", "require_level", "600", "type", 0, "flat", 39.894, "flng", 116.321,
                "tlat", 40.052, "tlng", 116.611, "start_name", "北京西站", "end_name", "首都国际机场T3航站楼").getJSONObject("data").getJSONObject("order").getString("id");
        orders.add(id);
        return id;
    }

    // ---- helpers ----

    /** The navigator is one for the process and keeps its dialogs: a fresh one, so none of a finished test's screen is reused. */
    private static void freshNavigator() throws Exception {
        Field instance = AppNavigator.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next getInstance() build a fresh navigator.
        instance.set(null, null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T build(Intent intent) {
        try {
            // The class comes from the Intent's component, so any Intent the app started can be
            // built directly; every built screen is recorded for leave().
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            screens.add(a);
            return a;
        } catch (ClassNotFoundException e) {
            // Turns a component that is not on the classpath into a test failure.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the application is not listed yet, which lets waitUntil poll it.
     */
    private static ToolsApplyCarListBean$ApplyList row(ListView list, String applyId) {
        ApplyCarAdapter adapter = (ApplyCarAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (applyId.equals(((ToolsApplyCarListBean$ApplyList) adapter.getItem(i)).id)) {
                return (ToolsApplyCarListBean$ApplyList) adapter.getItem(i);
            }
        }
        return null;
    }

    /** The list position (the pull header is 0) of the order's row, or -1. */
    private static int position(ListView rows, String orderId) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object o = rows.getAdapter().getItem(i);
            // Skips items that are not order beans, such as the pull header, and returns the first
            // row with a matching order id.
            if (o instanceof TaxiOrderDetailBean && orderId.equals(((TaxiOrderDetailBean) o).order_id)) {
                return i;
            }
        }
        return -1;
    }

    private static void click(View root, String text) {
        // Clicks every visible TextView with exactly this text, not only the first, then keeps
        // searching depth-first.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static JSONObject post(String endpoint, Object... keyValues) throws Exception {
        // Every body is sent as USER; keyValues alternate String keys and values, so an odd count
        // is out of range.
        JSONObject body = new JSONObject().put("userId", USER);
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Endpoints are resolved under hrdService/ on the app's own base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.baseUrl + "hrdService/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so a failed call fails the test
        // instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
