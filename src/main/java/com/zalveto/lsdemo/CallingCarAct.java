/*
 * Shows a pending car call with its start and end addresses, polls the order detail every 5
 * seconds, and starts a countdown once the first successful status arrives. Each request method
 * builds a JSON body with the session user id and sends it through a shared singleton model whose
 * listener is this activity. Responses return through onBean, which dispatches on the bean type.
 * Status codes become message codes for handleMessage, which stops both timers and then opens the
 * driver page or the apply-car page. Timers are stopped before finishing on back, after a
 * successful cancel, and in onDestroy.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.model.AgainApplyCarModel;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.CancelCarModel;
import com.zalveto.lsdemo.model.OrderDetailRequest;
import com.zalveto.lsdemo.model.bean.AgainApplyCarBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.CancelCarBean;
import com.zalveto.lsdemo.model.bean.OrderDetailBean;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.Timer;

import org.json.JSONObject;

// 呼叫专车页面
public class CallingCarAct extends AbsActivity implements View.OnClickListener,
BeanListener {

	private View backView;
	private TextView titleText;

	/**
	 * Shows the remaining seconds on each 516 message, and the text 订单超时 after message 517.
	 */
	private TextView countdownText; // 剩余时间
	private TextView startNameText; // 出发地址
	private TextView endNameText; // 终点地址
	private TextView carTypeHint;
	private Button reapplyButton; // 重新呼叫按钮
	private Button cancelButton; // 取消订单按钮

	/**
	 * Sends the request to cancelOrderUrl. Its answer arrives in onBean as a CancelCarBean.
	 */
	private CancelCarModel carOrderModel;

	/** 再次呼叫 */
	private AgainApplyCarModel callCarModel;

	/**
	 * Sends the order-detail query. Its answer arrives in onBean as an OrderDetailBean.
	 */
	private OrderDetailRequest orderModel;

	private LoadingDialog loadingDialog;

	/**
	 * Passed as the tag of every ApiRequest here. onDestroy cancels requests by the same literal,
	 * so keep the two strings equal.
	 */
	private final String TAG = "CallingCarAct";

	// 延时任务
	private Timer countdownTimer;
	/**
	 * Daemon timer that drives the 5-second polling. It is null while stopped and is recreated in
	 * initData and after a successful reapply.
	 */
	private Timer pollTimer;

	ConfirmDialog cancelDialog;

	/**
	 * Replaced in initData by the intent extra "bean". Its orderID is used for the reapply request
	 * and is passed on to the driver page.
	 */
	UnipueCarBean carBean = new UnipueCarBean();

	/**
	 * Reduced by the seconds elapsed since the stored creatOrderTime when the countdown starts.
	 * For example, a time stored 90,500 ms earlier gives 300 - 90 = 210, because the int cast
	 * truncates. resetCountdown sets it back to 300.
	 */
	int countdownSeconds = 5 * 60; // 倒计时300秒
	/**
	 * True means the countdown has not started yet. The first successful detail sets it to false,
	 * and a successful reapply sets it back to true.
	 */
	boolean timerStarted = true;

	@Override
	protected void handleMessage(Message msg) {
		// Codes come from handleOrderStatus and from the 531 posts in initData and onClick. Status
		// 700 also maps to 531, so here a paid order only restarts the loading animation.
		switch (msg.what) {
		// 更新倒计时
		case 516:
			countdownText.setText(countdownSeconds + "");
			break;
		// 订单超时
		case 517:
			// Each ending case clears the animation and stops both timers before it changes the
			// page, so neither timer keeps running afterward.
			loadingView.clearAnimation();
			resetCountdown();
			stopPolling();
			countdownText.setText("订单超时");
			break;
		case 518:
			loadingView.clearAnimation();
			resetCountdown();
			stopPolling();
			// Enables reapply before opening the apply page, so the button is usable if the user
			// returns here.
			setReapplyEnabled(reapplyButton, true);
			openApplyCar();
			break;
		// 等待接驾，跳转到司机信息页
		case 519:
			loadingView.clearAnimation();
			resetCountdown();
			stopPolling();
			Intent intent = new Intent(this, CallingCarSucAct.class);
			// Passed under the key "orderid". CallingCarSucAct reads that extra when no "orderid"
			// value is stored.
			intent.putExtra("orderid", carBean.orderID);
			startActivity(intent);
			finish();
			break;
		// 订单异常结束
		case 530:
			loadingView.clearAnimation();
			resetCountdown();
			stopPolling();
			openApplyCar();
			break;
		// 显示加载动画
		case 531:
			runOnUiThread(new LoadingAnimationThread(this));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Uses the same string as TAG, which every ApiRequest in this class is built with.
		BZApplication.getInstance().cancelRequests("CallingCarAct");
		resetCountdown();
		stopPolling();
		super.onDestroy();
	}

	View loadingView;

	@Override
	protected void initViews() {
		setContentView(R.layout.act_calling);
		backView = findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);

		countdownText = (TextView) findViewById(R.id.call_car_timer);
		startNameText = (TextView) findViewById(R.id.call_car_start_name);
		endNameText = (TextView) findViewById(R.id.call_car_end_name);

		carTypeHint = (TextView) findViewById(R.id.call_car_call_hint);
		loadingView = (View) findViewById(R.id.call_car_loading);

		reapplyButton = (Button) findViewById(R.id.call_car_reapply);
		cancelButton = (Button) findViewById(R.id.call_car_cancel);

		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);

		reapplyButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleText.setText("专属司机");

		// A stored carType of "1" selects the 快车 hint, and any other non-empty value selects the
		// 专车 hint. An empty value leaves the layout's own text.
		String rate = SpUtils.getString(getApplicationContext(), "carType");
		if (!StringUtils.isEmpty(rate)) {
			// 快车
			if (rate.equals("1")) {
				carTypeHint.setText("附近的快车会优先通知");
			} else {
				carTypeHint.setText("附近的专车会优先通知");
			}
		}

		// 再次重新呼叫的禁用
		setReapplyEnabled(reapplyButton, false);

		// 获取请求模型并设置监听
		orderModel = OrderDetailRequest.getInstance();
		// All three listeners are set before the poll timer is scheduled below.
		orderModel.setListener(this);
		carOrderModel = CancelCarModel.getInstance();
		carOrderModel.setListener(this);

		callCarModel = AgainApplyCarModel.getInstance();
		callCarModel.setListener(this);

		Intent localintent = getIntent();
		// Precondition: the starting intent carries a serializable UnipueCarBean under "bean",
		// because the next lines read its fields.
		carBean = (UnipueCarBean) localintent.getSerializableExtra("bean");

		startNameText.setText(carBean.startName);
		endNameText.setText(carBean.endName);

		// A delay of 0 polls at once, then every 5000 ms on a daemon thread.
		pollTimer = new Timer(true);
		// 每5秒查询一次订单状态
		pollTimer.schedule(new OrderStatusPollTask(this), 0, 5000);
		handler.sendEmptyMessage(531);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 左上角返回
		case R.id.top_back:
			// Stores the leave time. When the countdown next starts, it subtracts the seconds
			// elapsed since this moment.
			SpUtils.putString(getApplicationContext(), "creatOrderTime",
					System.currentTimeMillis() + "");
			resetCountdown();
			stopPolling();
			finish();
			break;
		// 取消打车
		case R.id.call_car_cancel:
			showCancelConfirm();
			break;
		// 重新呼叫
		case R.id.call_car_reapply:
			// Starts the loading animation and sends the reapply request for the current order id.
			handler.sendEmptyMessage(531);
			cancelOrder(carBean.orderID);
			break;
		}
	}

	/** 停止倒计时并重置 */
	final void resetCountdown() {
		// cancel plus purge, then null, so handleOrderStatus can create a fresh timer later. The
		// seconds reset to 300 even when no timer existed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
		}
		countdownSeconds = 300;
	}

	/** 停止每5秒钟获取一次数据 */
	final void stopPolling() {
		// A second call does nothing, because the field is already null.
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer.purge();
			pollTimer = null;
		}
	}

	/** 打开呼叫页面 */
	private void openApplyCar() {
		startActivity(new Intent(this, ApplyCarDialogActBak.class));
	}

	@SuppressLint("NewApi")
	private void setReapplyEnabled(View view, boolean enabled) {
		// Always acts on the reapplyButton field, whatever view is passed. The drawable and the
		// enabled state change together.
		if (enabled) {
			reapplyButton.setBackground(getResources().getDrawable(
					R.drawable.blue_bg_green_press_corner_15));

			reapplyButton.setEnabled(true);
		} else {
			reapplyButton.setBackground(getResources().getDrawable(
					R.drawable.blue_bg_disabled_corner_15));

			reapplyButton.setEnabled(false);
		}
	}

	/** 按订单号查询订单详情 */
	final void requestCancelByNo(String orderNo) {
		// Posts order_no to orderDetailUrl through orderModel. The answer returns to onBean as an
		// OrderDetailBean.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", AppConfig.sessionUserId);
			jsonObject.put("order_no", orderNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(
				1, AppConfig.orderDetailUrl, jsonObject,
				TAG);
		orderModel.sendRequest(request);
	}

	/** 执行取消订单操作 */
	final void queryOrderDetail(String orderId) {
		// Shows the loading dialog, then posts order_id to cancelOrderUrl through carOrderModel.
		// onBean or onError hides the dialog.
		showLoading();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", AppConfig.sessionUserId);
			jsonObject.put("order_id", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(
				1, AppConfig.cancelOrderUrl, jsonObject,
				TAG);
		carOrderModel.sendRequest(request);
	}

	/** 重新呼叫 */
	private void cancelOrder(String orderId) {
		// Posts order_id to reRequestOrderUrl through callCarModel. The answer returns as an
		// AgainApplyCarBean.
		showLoading();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", AppConfig.sessionUserId);
			jsonObject.put("order_id", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(
				1, AppConfig.reRequestOrderUrl, jsonObject, TAG);
		callCarModel.sendRequest(request);
	}

	/** 判断当前状态，根据状态跳往不同界面 */
	private void handleOrderStatus(OrderDetailBean bean) {
		// Holds the order's status code, not an order number.
		int orderNo = bean.data.order.status;
		if (timerStarted) {
			// 计时器只启动一次
			timerStarted = false;

			String creatTime = SpUtils.getString(getApplicationContext(),
					"creatOrderTime");

			if (!StringUtils.isEmpty(creatTime)) {
				// Long.parseLong throws NumberFormatException if the stored text is not numeric.
				countdownSeconds -= (int) ((System.currentTimeMillis() - Long
						.parseLong(creatTime)) / 1000);
			}

			countdownTimer = new Timer(true);

			// Ticks at once, then every 1000 ms.
			countdownTimer.schedule(new CountdownTask(this), 0, 1000);
		}
		// 410, 500 and 600 post 521, 528 and 529, which fall to the default of this handleMessage.
		// Statuses not listed, such as 300, post nothing.
		switch (orderNo) {
		// 订单超时
		case 311:
			postMessage(517, bean);
			break;
		// 等待接驾
		case 400:
			postMessage(519, bean);
			break;
		// 司机已到达
		case 410:
			postMessage(521, bean);
			break;
		// 行程中
		case 500:
			postMessage(528, bean);
			break;
		// 行程结束
		case 600:
			postMessage(529, bean);
			break;
		// 订单异常结束
		case 610:
			postMessage(530, bean);
			break;
		// 已支付
		case 700:
			postMessage(531, bean);
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog is created lazily once and reused. It is not shown a second time while already
	 * visible.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	/**
	 * The dialog and its listener are created once. Message, colour and button texts are set again
	 * on every show.
	 */
	private void showCancelConfirm() {
		if (cancelDialog == null) {
			cancelDialog = ConfirmDialog.create(this,
					2, new CallingCarDialogListener(
							this));
		}
		cancelDialog.setMessage("是否取消当前订单？");
		int color = getResources().getColor(R.color.text_gray_v3);
		cancelDialog.setMessageColor(color);
		cancelDialog.setTitle("");
		cancelDialog.setPositiveText("确定");
		cancelDialog.setNegativeText("取消");
		if (!cancelDialog.isShowing()) {
			cancelDialog.show();
		}
	}

	@Override
	public void onBean(BeanBase bean) {
		// Every response hides the loading dialog first, whatever its type.
		hideLoading();
		if (bean instanceof OrderDetailBean) {
			OrderDetailBean orderBean = (OrderDetailBean) bean;
			// An unsuccessful detail is ignored, and polling carries on.
			if (orderBean.success) {

				handleOrderStatus(orderBean);
			}
		} else if (bean instanceof CancelCarBean) {
			CancelCarBean cancelBean = (CancelCarBean) bean;
			if (cancelBean.success) {
				// A successful cancel stops both timers and clears the stored creatOrderTime,
				// orderID and applyCarID before finishing.
				resetCountdown();
				stopPolling();
				SpUtils.removeValue(getApplicationContext(), "creatOrderTime");
				SpUtils.removeValue(getApplicationContext(), "orderID");
				SpUtils.removeValue(getApplicationContext(), "applyCarID");
				finish();
			}
		} else if (bean instanceof AgainApplyCarBean) {
			AgainApplyCarBean callCarBean = (AgainApplyCarBean) bean;

			if (callCarBean.success) {
				// A successful reapply resets the countdown to full: creatOrderTime is cleared and
				// timerStarted is set to true, so the next successful detail starts a new
				// 300-second countdown. Polling then restarts at once.
				setReapplyEnabled(reapplyButton, false);
				countdownSeconds = 300;
				SpUtils.removeValue(getApplicationContext(), "creatOrderTime");
				timerStarted = true;

				pollTimer = new Timer(true);
				pollTimer.schedule(new OrderStatusPollTask(this), 0, 5000);

			} else {
				// String concatenation turns a null message into the text "null".
				Toast.makeText(this, "" + callCarBean.message, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onError(int code, String message) {
		// Errors are only logged; the page state stays as it was.
		hideLoading();
		LogUtil.logError("debug--", message);
	}
}
