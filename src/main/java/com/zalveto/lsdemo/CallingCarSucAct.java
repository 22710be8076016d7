/*
 * Shows the matched driver and the trip state for one order. It polls the order detail every 5
 * seconds and turns each status into a status text and a message code. handleMessage then fills
 * the driver panel, starts an elapsed-trip timer, shows the completion block, or opens a reorder
 * dialog. The order id comes from the stored "orderid" first and the intent extra second. Requests
 * go through shared singleton models with this activity as listener, and onBean handles the detail
 * and cancel results. stopPolling ends both the poll timer and the elapsed timer. It runs on back,
 * on abnormal end, on completion, after a successful cancel, and in onDestroy.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.CancelCarModel;
import com.zalveto.lsdemo.model.OrderDetailRequest;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.CancelCarBean;
import com.zalveto.lsdemo.model.bean.OrderDetailBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.Timer;

import org.json.JSONObject;

public class CallingCarSucAct extends AbsActivity implements View.OnClickListener,
		BeanListener {
	private View backView;
	private TextView titleText;

	private CircleImageView driverAvatar;
	private TextView driverNameText; // 司机名
	private RatingBar driverRating; // 司机等级
	private TextView tipText; // 订单状态
	private TextView driverPhoneText;
	private TextView plateNumberText; // 车牌号
	private TextView driverCarTypeText;
	private TextView departureTimeText; // 出发时间
	private Button callButton; // 取消订单

	/**
	 * Made visible only by message 531, which statuses 600 and 700 both post.
	 */
	private LinearLayout completedLayout; // 订单完成后

	/**
	 * Filled with the formatted difference between finish_time and begin_charge_time.
	 */
	private TextView durationText; // 服务时长
	private TextView priceText; // 总价

	/**
	 * Set once a driver name has been shown.
	 */
	private boolean nameLoaded;

	private OrderDetailRequest orderRequestModel;

	private CancelCarModel carOrderModel;

	private Timer pollTimer;

	/**
	 * Created with new Timer(), so unlike pollTimer it does not run on a daemon thread.
	 * stopPolling cancels it.
	 */
	private Timer elapsedTimer;

	/**
	 * The latest successful detail. handleMessage reads this field rather than the message object,
	 * so it sees whatever detail was stored most recently. It is set before any status message is
	 * posted.
	 */
	OrderDetailBean orderDetail;
	String orderId;

	/**
	 * Shown in tipText by fillDriverInfo. It stays null until the first recognised status and is
	 * left unchanged by unknown statuses.
	 */
	private String statusText;
	private final String TAG = "CallingCarSucAct";

	/**
	 * Allows at most one elapsed timer. Nothing in this class sets it back to false, so the timer
	 * is not restarted after stopPolling.
	 */
	private boolean elapsedStarted;
	/**
	 * Starting value is the current time minus the parsed begin_charge_time.
	 */
	long elapsedMillis = 0;
	private LoadingDialog loadingDialog;

	@Override
	protected void handleMessage(Message msg) {
		// Case 519 fills driver data only when the name is not empty. Case 521 fills it
		// unconditionally.
		switch (msg.what) {
		case 519:
			// 加载司机信息
			if (!StringUtils.isEmpty(orderDetail.data.order.driver_name)) {
				fillDriverInfo(orderDetail);
			}

			break;
		case 521:
			fillDriverInfo(orderDetail);

			break;
		// 行程中
		case 528:
			// INVISIBLE keeps the button's layout space and also drops its focusability, unlike
			// the GONE used in case 531.
			setViewShown(callButton, false);
			// With an empty begin_charge_time no elapsed timer starts, but the driver panel is
			// still refilled.
			if (StringUtils.isEmpty(orderDetail.data.order.begin_charge_time)) {
			} else {
				startElapsedTimer(orderDetail.data.order.begin_charge_time);
			}

			fillDriverInfo(orderDetail);
			break;
		// 订单异常结束
		case 530:
			// An abnormal end stops both timers and then offers the reorder dialog.
			stopPolling();
			showReorderDialog();
			break;
		// 订单完成
		case 531:
			// Completion removes the cancel button and stops polling, but still refreshes the
			// panel once with the final detail.
			completedLayout.setVisibility(View.VISIBLE);
			callButton.setVisibility(View.GONE);
			stopPolling();
			fillDriverInfo(orderDetail);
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
		stopPolling();
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.act_calling_success);
		backView = findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		callButton = (Button) findViewById(R.id.call_car_suc_cancel);

		driverAvatar = (CircleImageView) findViewById(R.id.call_car_suc_driver_avatar);
		driverRating = (RatingBar) findViewById(R.id.call_car_suc_driver_level);
		driverNameText = (TextView) findViewById(R.id.call_car_suc_driver_name);
		tipText = (TextView) findViewById(R.id.call_car_suc_tip);

		driverPhoneText = (TextView) findViewById(R.id.call_car_suc_driver_phone);
		plateNumberText = (TextView) findViewById(R.id.call_car_suc_driver_plate_number);
		driverCarTypeText = (TextView) findViewById(R.id.call_car_suc_driver_car_type);
		departureTimeText = (TextView) findViewById(R.id.call_car_suc_departure_time);

		completedLayout = (LinearLayout) findViewById(R.id.call_car_suc_completed_info);
		durationText = (TextView) findViewById(R.id.call_car_suc_duration);
		priceText = (TextView) findViewById(R.id.call_car_suc_total_price);

		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);

		callButton.setOnClickListener(this);

		// The phone text is clickable and opens the call dialog with whatever number it shows.
		driverPhoneText.setOnClickListener(this);

		Button detailListener = (Button) findViewById(R.id.call_car_suc_detail_btn);

		detailListener.setOnClickListener(new MapOpenClickListener(this));
	}

	@Override
	protected void initData() {
		titleText.setText("专属司机");

		// The stored "orderid" wins, and the intent extra is used only when StringUtils.isEmpty(orderId) holds.
		orderId = SpUtils.getString(getApplicationContext(), "orderid");

		// The intent extra "orderid" is the one CallingCarAct sends when it opens this page.
		if (StringUtils.isEmpty(orderId)) {
			Intent localintent = getIntent();
			orderId = localintent.getStringExtra("orderid");
		}
		// Polls at once, then every 5000 ms.
		pollTimer = new Timer(true);
		pollTimer.schedule(new PendingTask(this), 0, 5000);

		orderRequestModel = OrderDetailRequest.getInstance();
		orderRequestModel.setListener(this);
		carOrderModel = CancelCarModel.getInstance();
		carOrderModel.setListener(this);
	}

	/** 填写司机信息 */
	private void fillDriverInfo(OrderDetailBean bean) {
		// Returns without changes when the bean lacks order or price data.
		if (bean == null || bean.data.order == null
				|| bean.data.price == null) {
		} else {
			// Loads the avatar from its URL through the shared image loader. With no URL, the
			// placeholder drawable is shown instead.
			if (!StringUtils.isEmpty(bean.data.order.driver_avatar)) {
				BZApplication.imageLoader.displayImage(bean.data.order.driver_avatar,
						driverAvatar, BZApplication.getDisplayOptions());
			} else {
				driverAvatar.setImageResource(R.drawable.driver_empty);
			}
			if (!StringUtils.isEmpty(bean.data.order.driver_name)) {
				driverNameText.setText(bean.data.order.driver_name + "");

				// 加载完姓名,修改标志
				nameLoaded = true;
			}

			// Float.parseFloat throws NumberFormatException out of this method if driver_level is
			// not numeric.
			if (!StringUtils.isEmpty(bean.data.order.driver_level)) {
				driverRating.setRating(Float
						.parseFloat(bean.data.order.driver_level));
			}

			// Each field is written only when non-empty, so a value shown earlier stays when a
			// later poll omits it.
			if (!StringUtils.isEmpty(bean.data.order.driver_phone)) {
				driverPhoneText.setText(bean.data.order.driver_phone + "");
			}

			if (!StringUtils.isEmpty(bean.data.order.driver_card)) {
				plateNumberText.setText(bean.data.order.driver_card + "");
			}

			if (!StringUtils.isEmpty(bean.data.order.driver_car_type)) {
				driverCarTypeText.setText(bean.data.order.driver_car_type + "");
			}

			// The duration needs both times. Their parsed difference is passed to
			// DateUtil.formatDuration.
			if (!StringUtils.isEmpty(bean.data.order.begin_charge_time)
					&& !StringUtils.isEmpty(bean.data.order.finish_time)) {
				long time = DateUtil.parseTime(bean.data.order.finish_time)
						- DateUtil
								.parseTime(bean.data.order.begin_charge_time);
				durationText.setText(DateUtil.formatDuration(time));
			}

			if (!StringUtils.isEmpty(bean.data.price.total_price)) {
				priceText.setText("¥：" + bean.data.price.total_price);
			}

			// tipText changes only after handleOrderStatus has set a status text.
			if (!StringUtils.isEmpty(statusText)) {
				tipText.setText(statusText + "");
				if (bean != null && bean.data.order != null
						&& bean.data.price != null
						&& !StringUtils.isEmpty(bean.data.price.total_price)) {
					priceText.setText("¥：" + bean.data.price.total_price);
				}
			}

			if (!StringUtils.isEmpty(bean.data.order.departure_time)) {
				departureTimeText.setText(bean.data.order.departure_time + "");
			}

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 顶部返回
		case R.id.top_back:
			stopPolling();
			finish();
			break;
		// 取消订单
		case R.id.call_car_suc_cancel:
			showCancelDialog();
			break;
		// Reads the displayed number rather than the bean, so it works only after fillDriverInfo
		// has filled the field. Empty text opens nothing.
		case R.id.call_car_suc_driver_phone:
			String phone = driverPhoneText.getText().toString();

			if (!TextUtils.isEmpty(phone)) {
				showCallDialog(phone);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Both timers are cancelled and nulled, so later calls find nothing to stop.
	 */
	private void stopPolling() {
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer.purge();
			pollTimer = null;
		}
		if (elapsedTimer != null) {
			elapsedTimer.cancel();
			elapsedTimer = null;
		}
	}

	private void setViewShown(View view, boolean shown) {
		if (shown) {
			view.setVisibility(View.VISIBLE);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
		} else {
			view.setVisibility(View.INVISIBLE);
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
		}
	}

	/** 开始计算行程已用时间 */
	private void startElapsedTimer(String beginChargeTime) {
		// begin_charge_time is parsed once. The task first runs after 1000 ms, then every 1000 ms.
		if (!elapsedStarted) {
			// This timer is stored, so stopPolling and onDestroy cancel it.
			elapsedTimer = new Timer();

			elapsedStarted = true;
			long begin = DateUtil.parseTime(beginChargeTime);

			// For example, a begin time parsed as 60,000 ms before now starts the count at 60000.
			elapsedMillis = System.currentTimeMillis() - begin;
			elapsedTimer
					.schedule(new ElapsedTimeTask(this), 1000, 1000);
		}
	}

	/**
	 * Posts order_no to orderDetailUrl without showing the loading dialog. The answer returns
	 * through onBean as an OrderDetailBean.
	 */
	final void requestOrderByNo(String orderNo) {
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
		orderRequestModel.sendRequest(request);
	}

	/** 取消订单 */
	final void requestOrderById(String orderId) {
		// Shows the loading dialog, then posts order_id to cancelOrderUrl through carOrderModel. A
		// successful CancelCarBean finishes the page.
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

	/** 判断当前状态，根据状态更新界面 */
	private void handleOrderStatus(OrderDetailBean bean) {
		// Stored first, because handleMessage reads this field rather than the message's object.
		orderDetail = bean;
		// 300 only sets the text. 600 and 700 both post 531. 311 posts 517 and other codes post
		// 515, and this handleMessage has no case for either.
		switch (bean.data.order.status) {
		case 300:
			statusText = "等待应答";
			break;
		case 311:
			statusText = "订单超时";
			postMessage(517, 
					bean);
			break;
		case 400:
			statusText = "等待接驾";
			postMessage(519,
					bean);
			break;
		case 410:
			statusText = "司机已到达";
			postMessage(521,
					bean);
			break;
		case 500:
			statusText = "行程中";
			postMessage(528,
					bean);
			break;
		case 600:
			statusText = "行程结束";
			postMessage(531,
					bean);
			break;
		case 610:
			statusText = "行程异常结束";
			postMessage(530,
					bean);
			break;
		case 700:
			statusText = "已支付";
			postMessage(531,
					bean);
			break;
		default:
			postMessage(515, bean);
			break;
		}
	}

	/** 显示加载dialog */
	public void showLoading() {
		// The dialog is created lazily and shown only if it is not already visible.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/** 移除加载dialog */
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	ConfirmDialog callDialog;
	/**
	 * The last number passed to showCallDialog.
	 */
	String phoneNumber;

	/** 电话呼叫dialog */
	private void showCallDialog(String phoneNumber) {
		// The call dialog is created once. Its message is replaced with the new number on each
		// show.
		this.phoneNumber = phoneNumber;
		if (callDialog == null) {
			callDialog = ConfirmDialog.create(this,
					2, new CallPhoneDialogListener(
							this));
		}
		callDialog.setMessage(phoneNumber);
		callDialog.setTitle("");
		callDialog.setPositiveText("呼叫");
		callDialog.setNegativeText("取消");
		if (!callDialog.isShowing()) {
			callDialog.show();
		}
	}

	ConfirmDialog reorderDialog;

	/** 重新呼叫dialog */
	private void showReorderDialog() {
		// Created with type 1, and only the negative text is set, as 确定.
		if (reorderDialog == null) {
			reorderDialog = ConfirmDialog.create(this,
					1,
					new LoadingDismissListener(this));
		}
		reorderDialog.setMessage("订单已取消请重新叫车");
		reorderDialog.setMessageColor(getResources().getColor(
				R.color.text_gray_v3));
		reorderDialog.setTitle("");
		reorderDialog.setNegativeText("确定");
		if (!reorderDialog.isShowing()) {
			reorderDialog.show();
		}
	}

	ConfirmDialog cancelDialog;

	/** 取消打车 */
	private void showCancelDialog() {
		// Created once. Its texts and colour are set again on every show.
		if (cancelDialog == null) {
			cancelDialog = ConfirmDialog.create(this,
					2, new WeChatDialogListener(
							this));
		}
		cancelDialog.setMessage("是否取消当前订单？");
		cancelDialog.setMessageColor(getResources().getColor(
				R.color.text_gray_v3));
		cancelDialog.setTitle("");
		cancelDialog.setPositiveText("确定");
		cancelDialog.setNegativeText("取消");
		if (!cancelDialog.isShowing()) {
			cancelDialog.show();
		}
	}

	@Override
	public void onBean(BeanBase bean) {
		// Every response hides the loading dialog first.
		hideLoading();
		if (bean instanceof OrderDetailBean) {
			OrderDetailBean orderBean = (OrderDetailBean) bean;
			// A failed detail shows a toast, and polling continues.
			if (orderBean.success) {
				handleOrderStatus(orderBean);
			} else {
				Toast.makeText(CallingCarSucAct.this, "获取详情失败",
						Toast.LENGTH_SHORT).show();
			}
		} else if (bean instanceof CancelCarBean) {
			CancelCarBean cancelBean = (CancelCarBean) bean;
			// A successful cancel clears the stored creatOrderTime, orderID and applyCarID, stops
			// both timers and finishes.
			if (cancelBean.success) {
				SpUtils.removeValue(getApplicationContext(), "creatOrderTime");
				SpUtils.removeValue(getApplicationContext(), "orderID");
				SpUtils.removeValue(getApplicationContext(), "applyCarID");
				stopPolling();
				finish();
			}
		}
	}

	@Override
	public void onError(int code, String message) {
		// An error only hides the loading dialog; nothing is logged or shown.
		hideLoading();
	}
}
