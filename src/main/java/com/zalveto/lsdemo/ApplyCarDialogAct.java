/*
 * Tracks one car order on a dialog-style screen. initData reads order_id from the Intent and
 * starts pollTask on pollTimer, running it at once and then every 10 s. updateOrderStatus turns
 * the server's order status into a message code, and handleMessage uses that code to switch
 * between the loading, order and result layouts and to fill in the driver and status text. The
 * first status received also starts a one-second countdown on countdownTimer. stopCountdown and
 * stopPolling stop both timers for good; they are called on end states, on the back key, on cancel
 * and in onDestroy. Every request carries this class's tag, so onPause can cancel them all
 * together.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.OrderDetailBean;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ApplyCarDialogAct extends AbsActivity implements View.OnClickListener {
    /**
     * This tag is attached to every Volley request sent from here, and onPause cancels requests by
     * the same value.
     */
    private final String tag = "ApplyCarDialogAct";
    /**
     * Set from the order_id Intent extra in initData. If the extra is missing this is null, and
     * JSONObject.put then leaves order_id out of the finish and cancel request bodies.
     */
    String orderId;

    @Override
    protected void handleMessage(Message msg) {

        // The codes come from updateOrderStatus: 515 for any unlisted status, 517 for 311, 519 for
        // 400, 521 for 410, 528 for 500, 529 for 600, 530 for 610 and 531 for 700.
        switch (msg.what) {
            // An unlisted status stops both timers and swaps the screen to the result layout.
            case 515:
                stopCountdown();
                stopPolling();
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.GONE);
                layoutResult.setVisibility(View.VISIBLE);
                break;
            case 516://倒计时
                // Shows the value held in countdownSeconds, which starts at 300, so the first
                // display reads "300 s".
                int second = countdownSeconds;
                countdownText.setText(second + " s");

                break;
            case 517:
                // Only the label changes here; neither timer is stopped in this case.
                countdownText.setText("订单超时");
                break;
            case 518:
                LogUtil.logError("debug--", ((OrderDetailBean) msg.obj).data.order.driver_name);
                break;
            case 519:
                stopCountdown();
                stopPolling();
                OrderDetailBean odb = (OrderDetailBean) msg.obj;
                driverNameText.setText(odb.data.order.driver_name + "--" + odb.data.order.driver_card);
                // The +"" turns driver_phone into a String; a null value displays as the text
                // null, and a null name displays as "null--" plus the card.
                driverPhoneText.setText(odb.data.order.driver_phone+"");
                break;
            case 520:
                // This is the same layout swap as 515, but it does not stop the timers.
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.GONE);
                layoutResult.setVisibility(View.VISIBLE);
                break;
            case 521:
                stopCountdown();
                stopPolling();
                hintText.setVisibility(View.GONE);
                OrderDetailBean orderDetailBean6 = (OrderDetailBean) msg.obj;
                statusText.setText("司机已到达");
                driverNameText.setText(orderDetailBean6.data.order.driver_name+"--" + orderDetailBean6.data.order.driver_card);
                driverPhoneText.setText(orderDetailBean6.data.order.driver_phone+"");
                break;
            case 528://行程中
                stopCountdown();
                stopPolling();
                hintText.setVisibility(View.GONE);
                // The button is disabled as well, so the click listener set in initViews does
                // not fire.
                btnRetry.setBackgroundResource(R.drawable.shape_button_orange);
                btnRetry.setEnabled(false);
                btnRetry.setFocusable(false);
                btnRetry.setFocusableInTouchMode(false);
                OrderDetailBean orderDetailBean = (OrderDetailBean) msg.obj;
                statusText.setText("行程中");
                driverNameText.setText(orderDetailBean.data.order.driver_name + "--" + orderDetailBean.data.order.driver_card);
                driverPhoneText.setText(orderDetailBean.data.order.driver_phone+"");
                break;
            case 529://行程结束
                stopCountdown();
                stopPolling();
                hintText.setVisibility(View.GONE);
                // Locks the button the same way as 528, so btnRetry can no longer send finish
                // requests.
                btnRetry.setBackgroundResource(R.drawable.shape_button_orange);
                btnRetry.setFocusable(false);
                btnRetry.setFocusableInTouchMode(false);
                btnRetry.setEnabled(false);
                OrderDetailBean ordDetailBean = (OrderDetailBean) msg.obj;
                statusText.setText("行程结束");
                driverNameText.setText(ordDetailBean.data.order.driver_name + "--" + ordDetailBean.data.order.driver_card);
                driverPhoneText.setText(ordDetailBean.data.order.driver_phone+"");
                break;
            case 530://行程异常结束
                stopCountdown();
                stopPolling();
                // The result layout shows the abnormal-end text and hides the usual hint line.
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.GONE);
                layoutResult.setVisibility(View.VISIBLE);
                routeEndText.setText("行程异常结束");
                routeEndHintText.setVisibility(View.GONE);
                break;
            case 531://支付成功
                stopCountdown();
                stopPolling();
                hintText.setVisibility(View.GONE);
                btnRetry.setBackgroundResource(R.drawable.shape_button_orange);
                btnRetry.setFocusable(false);
                btnRetry.setFocusableInTouchMode(false);
                btnRetry.setEnabled(false);
                OrderDetailBean orderDetailBean2 = (OrderDetailBean) msg.obj;
                statusText.setText("支付成功");
                driverNameText.setText(orderDetailBean2.data.order.driver_name + "--" + orderDetailBean2.data.order.driver_card);
                driverPhoneText.setText(orderDetailBean2.data.order.driver_phone+"");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate requests the no-title feature and registers the activity, so initViews
        // must come after it; initViews runs before initData so the views exist before polling
        // starts.
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause and re-registering sticky in onResume limits event
        // delivery to the resumed period.
        EventBus.getDefault().unregister(this);
        super.onPause();
        // Volley drops every queued or running request that carries this tag, and their responses
        // are not delivered.
        BZApplication.getInstance().cancelRequests(tag);
    }

    @Override
    protected void onResume() {
        EventBus.getDefault().registerSticky(this);
        super.onResume();
    }
    /**
     * The true argument makes this a daemon timer, so it does not keep the process alive; its task
     * is built from this activity.
     */
    Timer pollTimer = new Timer(true);
    TimerTask pollTask = new ApplyCarRefreshTask(this);
    // 倒计时
    private Timer countdownTimer = new Timer(true);
    private TimerTask countdownTask = new ApplyCarCountdownTask(this);
    /**
     * Starting countdown value in seconds, shown as-is by message 516.
     */
    int countdownSeconds = 300;
    /**
     * Stays true until the first updateOrderStatus call, which clears it and schedules the
     * countdown.
     */
    boolean firstStatusPending = true;
    @Override
    protected void onDestroy() {
        // Both timers are stopped before super.onDestroy, so neither task runs again after the
        // activity is gone.
        stopCountdown();
        stopPolling();
        super.onDestroy();
    }

    private TextView countdownText;
    private TextView driverNameText;
    private TextView driverPhoneText;
    private TextView statusText;
    private TextView hintText;
    private TextView routeEndText;
    private TextView routeEndHintText;
    private Button btnBack;
    private Button btnCancelOrder;
    private Button btnFinish;
    private Button btnRetry;
    private Button btnClose;
    private Button btnCancelFromDialog;
    LinearLayout layoutLoading;
    LinearLayout layoutOrder;
    LinearLayout layoutResult;

    @SuppressLint("NewApi")
	@Override
    protected void initViews() {
        // Taps outside the dialog window do not finish it. The call needs API 11, which the NewApi
        // suppression covers.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_question_dialog_yuyue);
        layoutLoading = (LinearLayout) findViewById(R.id.layout_loading);
        layoutOrder = (LinearLayout) findViewById(R.id.layout_order);
        layoutResult = (LinearLayout) findViewById(R.id.layout_result);

        countdownText = (TextView) findViewById(R.id.tv_countdown);
        driverNameText = (TextView) findViewById(R.id.tv_driver_name);
        driverPhoneText = (TextView) findViewById(R.id.tv_driver_phone);
        statusText = (TextView) findViewById(R.id.tv_status);
        hintText = (TextView) findViewById(R.id.tv_hint);
        routeEndText = (TextView) findViewById(R.id.tv_route_end);
        routeEndHintText = (TextView) findViewById(R.id.tv_route_end_hint);

        btnBack = (Button) findViewById(R.id.btn_back);
        btnCancelOrder = (Button) findViewById(R.id.btn_cancel_order);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        btnRetry = (Button) findViewById(R.id.btn_retry);
        btnClose = (Button) findViewById(R.id.btn_close);
        btnCancelFromDialog = (Button) findViewById(R.id.btn_cancel_from_dialog);

        btnBack.setOnClickListener(this);
        btnCancelOrder.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        // btnRetry and btnCancelOrder both lead to finishOrderRequest.
        btnRetry.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnCancelFromDialog.setOnClickListener(this);

        // Tapping the phone text places a call to that number (see onClick).
        driverPhoneText.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent orderIntent = getIntent();
        orderId = orderIntent.getStringExtra("order_id");
        // With a delay of 0 and a period of 10000 ms, the first run is immediate and later runs
        // follow every 10 s until stopPolling. A TimerTask can be scheduled only once, so initData
        // must not run twice.
        pollTimer.schedule(pollTask, 0, 10000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // When AppUtils.isRapidRepeat returns true, the tap is ignored; the other buttons
                // use the same guard.
                if (!AppUtils.isRapidRepeat()) {
                    this.finish();
                }
                break;

            case R.id.btn_cancel_from_dialog:
                if (!AppUtils.isRapidRepeat()) {
                    // Stops both timers, then asks the server to request a car again for this
                    // order.
                    cancelAndClose();
                }
                break;
            case R.id.btn_finish:
                if (!AppUtils.isRapidRepeat()) {
                    finish();
                }
                break;
            case R.id.btn_retry:
                if (!AppUtils.isRapidRepeat()) {
                    finishOrderRequest(orderId);
                }
                break;
            case R.id.btn_cancel_order:
                if (!AppUtils.isRapidRepeat()) {
                    finishOrderRequest(orderId);
                }
                break;
            case R.id.btn_back:
                if (!AppUtils.isRapidRepeat()) {
                    finish();
                }
                break;
            case R.id.tv_driver_phone:
                // ACTION_CALL dials at once using whatever text the phone field holds, and it
                // needs the CALL_PHONE permission.
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + driverPhoneText.getText().toString()));
                startActivity(phoneIntent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            // Back finishes at once and stops both timers; returning true marks the key as
            // handled.
            finish();
            firstStatusPending = true;
            stopCountdown();
            stopPolling();
            return true;
        }
        // 其他键一律 正常执行
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both timers stop before the request is sent, so no further poll or countdown tick starts
     * while the request is pending.
     */
    private void cancelAndClose() {
        firstStatusPending = true;
        stopCountdown();
        stopPolling();
        cancelOrderRequest(orderId);

    }

    /**
     * 停止倒计时
     */
    final void stopCountdown() {
        // Each part is cancelled and then set to null, so repeated calls do nothing. A cancelled
        // Timer cannot be scheduled again, and the null checks in updateOrderStatus keep the
        // countdown from restarting.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    /**
     * 停止轮询任务
     */
    final void stopPolling() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
    }

    void updateOrderStatus(OrderDetailBean odb) {
        int status = odb.data.order.status;
        // 第一次收到订单状态时开始倒计时
        if (firstStatusPending && countdownTimer != null && countdownTask != null) {
            firstStatusPending = false;
            // A delay of 0 and a period of 1000 ms give one tick at once and then one every
            // second.
            countdownTimer.schedule(countdownTask, 0, 1000);
        }
        // Each listed status except 311 and 300 also reveals the order layout before posting.
        // Status 300 does nothing, so the loading layout stays until a different status arrives.
        switch (status) {
            case 600:
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.VISIBLE);
                postMessage(529, odb);
                break;
            case 500:
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.VISIBLE);
                postMessage(528, odb);
                break;
            case 400:
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.VISIBLE);
                postMessage(519, odb);
                break;
            case 410:
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.VISIBLE);
                postMessage(521, odb);

                break;
            case 610:
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.VISIBLE);
                postMessage(530, odb);

                break;
            case 700:
                layoutLoading.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.VISIBLE);
                postMessage(531, odb);
                break;
            case 311:
                postMessage(517, odb);
                break;
            case 300:
                break;
            default:
                postMessage(515, odb);
                break;
        }
    }

    // ------------------
    // 订单处理流程完毕
    // ------------------

    // -----------------
    // 各种网络请求
    // -----------------

    /**
     * 查询订单详情
     */
    void queryOrder(String orderNo) {
        // A JSONException from put is only printed, and the request is still sent with whatever
        // fields were added.
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", AppConfig.sessionUserId);
            // This request uses the key order_no, while the finish and cancel requests use
            // order_id.
            jo.put("order_no", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApplyCarSignedRequest2 request = new ApplyCarSignedRequest2(this, Request.Method.POST,
                AppConfig.orderDetailUrl, jo, new ApplyCarDetailResponseListener(this), new ApplyCarBackHandler(this),jo);
        // The timeout starts at 30000 ms with one retry and a backoff of 1.0. Volley adds timeout
        // times multiplier on each retry, so the retry waits 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // The request is tagged with tag, so onPause can cancel it.
        BZApplication.getInstance().addToRequestQueue(request, tag);
    }

    private void finishOrderRequest(String orderId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", AppConfig.sessionUserId);
            jo.put("order_id", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posts to AppConfig.cancelOrderUrl, with CancelCarResponseListener handling success and
        // ApplyCarBackHandler2 handling errors.
        SignedJsonRequest2 request = new SignedJsonRequest2(this, Request.Method.POST, AppConfig.cancelOrderUrl, jo,
                new CancelCarResponseListener(this), new ApplyCarBackHandler2(this),jo);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        BZApplication.getInstance().addToRequestQueue(request, tag);
    }

    private void cancelOrderRequest(String orderId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", AppConfig.sessionUserId);
            jo.put("order_id", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posts to AppConfig.reRequestOrderUrl with the same userId and order_id body.
        ApplyCarSignedRequest request = new ApplyCarSignedRequest(this, Request.Method.POST,
                AppConfig.reRequestOrderUrl, jo, new ApplyCarResponseListener(this), new ApplyCarDialogBackHandler(this),jo);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        BZApplication.getInstance().addToRequestQueue(request, tag);
    }
}
