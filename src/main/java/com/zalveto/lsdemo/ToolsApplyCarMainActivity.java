/*
 * Shows the signed-in user's car-use application screen: on every resume it posts the user id to
 * the approval-info URL and fills in the avatar, amounts, balance hint, application list and
 * either an apply button or a start button. When preferences hold both "applyCarID" and "orderID",
 * initData queries that order. The result arrives in onBean, is posted as message 516 and reaches
 * updateOrderStatus, which maps the order status to a label on the matching list item and on the
 * start button. A click on the start button reads that label back in openOrderPage, or submits a
 * new application when no order is stored. AppConfig.carApplyState and the two preference keys are
 * the state shared across these steps.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.adapter.ApplyCarAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.CancelCarModel;
import com.zalveto.lsdemo.model.OrderDetailHolder;
import com.zalveto.lsdemo.model.OrderDetailRequest;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.CancelCarBean;
import com.zalveto.lsdemo.model.bean.OrderDetailBean;
import com.zalveto.lsdemo.model.bean.ToolsApplyCarListBean;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.LoadingDialog;

import org.json.JSONObject;

/**
 * Implements OnClickListener for the header and action buttons, and BeanListener so the
 * OrderDetailRequest and CancelCarModel singletons can deliver parsed results here.
 */
public class ToolsApplyCarMainActivity extends AbsActivity implements OnClickListener, BeanListener {
	/**
	 * onPause cancels requests under this tag. The Volley requests use the same literal string, so
	 * they are cancelled as well.
	 */
	private final String tag = "ToolsApplyCarMainActivity";
	/**
	 * Created on first use by showLoading and reused afterwards.
	 */
	private LoadingDialog pd;
	private View backButton;
	private TextView titleText;
	private TextView recordText;
	private CircleImageView avatarImage;
	private TextView nameText;
	private TextView remainAmountText;
	private TextView amountText;
	private View balanceLayout;
	private TextView balanceHintText;
	private View listLayout;
	private ListView listView;
	private View emptyLayout;
	private Button applyButton;
	private Button startCarButton;
	private ApplyCarAdapter adapter;
	/**
	 * Bound to the adapter in onCreate. updateOrderStatus edits its items in place and hands the
	 * same object back to the adapter.
	 */
	ToolsApplyCarListBean applyList = new ToolsApplyCarListBean();

	private OrderDetailRequest carRequestManager;
	private CancelCarModel orderRequestManager;
	/**
	 * Assigned on every OrderDetailBean that reaches onBean, successful or not. openOrderPage
	 * reads the order id and place names from it.
	 */
	private OrderDetailBean orderDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tools_applycarmain);

		backButton = findViewById(R.id.returnbtn);
		titleText = (TextView) findViewById(R.id.tv_title);
		recordText = (TextView) findViewById(R.id.tv_record);

		avatarImage = (CircleImageView) findViewById(R.id.iv_avatar);
		nameText = (TextView) findViewById(R.id.tv_name);

		remainAmountText = (TextView) findViewById(R.id.tv_remain_amount);
		amountText = (TextView) findViewById(R.id.tv_amount);

		balanceLayout = findViewById(R.id.layout_balance);
		balanceHintText = (TextView) findViewById(R.id.tv_balance_hint);

		listLayout = findViewById(R.id.layout_list);
		listView = (ListView) findViewById(R.id.listview);
		emptyLayout = findViewById(R.id.layout_empty);
		applyButton = (Button) findViewById(R.id.btn_apply);
		startCarButton = (Button) findViewById(R.id.btn_startcar);

		adapter = new ApplyCarAdapter(applyList, this);
		listView.setAdapter(adapter);

		// The avatar URL comes from the "user_photo" preference.
		BZApplication.imageLoader.displayImage(SpUtils.getString(getApplicationContext(), "user_photo"), avatarImage, BZApplication.getDisplayOptions());
		titleText.setText("用车申请");
		recordText.setText("打车记录");
		backButton.setVisibility(View.VISIBLE);

		// The apply and start buttons get their listener only in bindApplyCarData, and only when
		// they are made visible.
		backButton.setOnClickListener(this);
		recordText.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pending requests are dropped when the screen leaves the foreground, so their callbacks
		// do not touch the views afterwards.
		BZApplication.getInstance().cancelRequests(tag);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the screen after returning from the apply, record or
		// order pages.
		loadApplyCarList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.returnbtn: {
				finish();
				break;
			}
			case R.id.tv_record: {
				Intent intent = new Intent(ToolsApplyCarMainActivity.this, TaxiOrderListAct.class);
				startActivity(intent);
				break;
			}
			case R.id.btn_apply: {
				Intent intent = new Intent(ToolsApplyCarMainActivity.this, ToolsApplyCarActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.btn_startcar: {
				String applyCarID = SpUtils.getString(getApplicationContext(), "applyCarID");
				String orderID = SpUtils.getString(getApplicationContext(), "orderID");
				// carApplyState is set to 1 by submitCarApply. Together with both stored ids it
				// means an order is in progress, so the order page opens. Otherwise a new
				// application is sent.
				if (AppConfig.carApplyState == 1 && !StringUtils.isEmpty(applyCarID) && !StringUtils.isEmpty(orderID)) {
					openOrderPage();
				} else {
					submitCarApply();
				}
				break;
			}
			default:
				break;
		}
	}

	private void showLoading() {
		if (pd == null) {
			pd = LoadingDialog.create(this);
		}
		if (!pd.isShowing()) {
			pd.show();
		}
	}

	final void dismissLoading() {
		if (pd != null && pd.isShowing()) {
			pd.cancel();
		}
	}

	private void loadApplyCarList() {
		showLoading();

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The request carries the JSON body twice: once as the Volley body and once as the last
		// argument.
		JsonObjectRequest jsonRequest2 = new ToolsApplyCarMainSignedRequest(ToolsApplyCarMainActivity.this, Method.POST, AppConfig.approveTaxiInfoUrl, jsonRequest, new ToolsApplyCarListResponseListener(ToolsApplyCarMainActivity.this),
				new ToolsApplyCarMainBackHandler(ToolsApplyCarMainActivity.this), jsonRequest);
		// 30 s timeout with one retry. Volley grows the timeout by timeout × multiplier, so the
		// retry waits 30000 + 30000 × 1.0 = 60000 ms.
		jsonRequest2.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(jsonRequest2, "ToolsApplyCarMainActivity");
	}

	private void submitCarApply() {
		showLoading();

		// The flag is set before the request is sent, whatever the response turns out to be.
		AppConfig.carApplyState = 1;

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("userId", AppConfig.sessionUserId);
			jsonRequest.put("type", 2);
			jsonRequest.put("end_date", "");
			jsonRequest.put("start_date", "");
			jsonRequest.put("remark", "");
			jsonRequest.put("applicant_resone", "打车");
			jsonRequest.put("approve_user", "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonRequest2 = new ToolsApplyCarMainRequest(ToolsApplyCarMainActivity.this, Method.POST, AppConfig.approveAddUrl, jsonRequest, new ToolsApplyCarMainSubmitResponseListener(ToolsApplyCarMainActivity.this),
				new ToolsApplyCarMainExitHandler(ToolsApplyCarMainActivity.this), jsonRequest);
		jsonRequest2.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(jsonRequest2, "ToolsApplyCarMainActivity");
	}

	private void openOrderPage() {
		// Picks the target by matching the button text against the labels set in
		// updateOrderStatus. The labels for statuses 300 and 311 open CallingCarAct with the
		// order's places and id. Those for 400, 410 and 500 open CallingCarSucAct. The default
		// start label matches neither, so the click does nothing.
		if (startCarButton.getText().toString().equals("等待应答") || startCarButton.getText().toString().equals("订单超时")) {
			UnipueCarBean item = new UnipueCarBean();
			item.startName = orderDetail.data.order.start_name;
			item.endName = orderDetail.data.order.end_name;
			item.orderID = orderDetail.data.order.id;
			Intent intent = new Intent(ToolsApplyCarMainActivity.this, CallingCarAct.class);
			intent.putExtra("bean", item);
			startActivity(intent);
		} else if (startCarButton.getText().toString().equals("等待接驾") || startCarButton.getText().toString().equals("司机已到达") || startCarButton.getText().toString().equals("行程中")) {
			Intent intent = new Intent(ToolsApplyCarMainActivity.this, CallingCarSucAct.class);
			intent.putExtra("orderid", orderDetail.data.order.id);
			startActivity(intent);
		}
	}

	/**
	 * A null name counts as a failed response: it shows a toast and skips initData.
	 */
	void bindApplyCarData(ToolsApplyCarListBean item) {
		if (item.name != null) {
			nameText.setText(item.name);

			if (!TextUtils.isEmpty(item.amount)) {
				// Only the exact string "0" is widened to "0.00". "12.5" is shown unchanged.
				if (TextUtils.equals(item.amount, "0")) {
					amountText.setText("0.00");
				} else {
					amountText.setText(item.amount);
				}
			}
			if (!TextUtils.isEmpty(item.remain_amount)) {
				String remain_amount = item.remain_amount;
				// remain_amount must parse as a double. The parsed value picks the layout, while
				// the raw string is what gets displayed.
				double tempAmount = Double.valueOf(item.remain_amount).doubleValue();
				{
					if (TextUtils.equals(remain_amount, "0")) {
						remainAmountText.setText("0.00");
					} else {
						remainAmountText.setText(remain_amount);
					}
				}

				// A zero or negative balance hides the balance area and the start button. It shows
				// either the list or the empty view, plus the apply button. For example, "0" or
				// "-3" takes this path and "5" takes the next one.
				if (tempAmount == 0 || tempAmount < 0) {
					balanceLayout.setVisibility(View.GONE);
					startCarButton.setVisibility(View.GONE);
					if (item.list != null && item.list.size() > 0) {
						emptyLayout.setVisibility(View.GONE);
						listLayout.setVisibility(View.VISIBLE);
						adapter.setData(applyList);
					} else {
						listLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					}
					applyButton.setVisibility(View.VISIBLE);
					applyButton.setOnClickListener(this);
				} else if (tempAmount > 0) {
					emptyLayout.setVisibility(View.GONE);
					applyButton.setVisibility(View.GONE);
					balanceLayout.setVisibility(View.VISIBLE);
					if (item.list != null && item.list.size() > 0) {
						listLayout.setVisibility(View.VISIBLE);
						adapter.setData(applyList);
					} else {
						listLayout.setVisibility(View.GONE);
					}
					balanceHintText.setText("你当前的额度为" + remain_amount + "元");

					// The button text resets to the default label on each bind. updateOrderStatus
					// may then replace it once the order query returns.
					startCarButton.setText("启动用车");
					startCarButton.setVisibility(View.VISIBLE);
					startCarButton.setOnClickListener(this);
				}
			}

			// The stored order is therefore re-checked after every successful list load.
			initData();
		} else {
			Toast.makeText(ToolsApplyCarMainActivity.this, "获取验证返回数据失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		String applyCarID = SpUtils.getString(getApplicationContext(), "applyCarID");
		String orderID = SpUtils.getString(getApplicationContext(), "orderID");

		// Registers this activity as the singleton's listener before any query, so the reply
		// reaches onBean.
		carRequestManager = OrderDetailRequest.getInstance();
		carRequestManager.setListener(this);
		if (!StringUtils.isEmpty(applyCarID) && !StringUtils.isEmpty(orderID)) {
			queryOrderByNo(orderID);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			// order detail loaded
			case 516: {
				OrderDetailBean orderDetailBean = (OrderDetailBean) msg.obj;
				updateOrderStatus(orderDetailBean);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Statuses 300, 311, 400, 410 and 500 get their own label. Every other status keeps the
	 * default start label.
	 */
	private void updateOrderStatus(OrderDetailBean orderDetailBean) {
		String orderStateText = "启动用车";
		if (orderDetailBean.data.order.status == 300) {
			orderStateText = "等待应答";
		} else if (orderDetailBean.data.order.status == 400) {
			orderStateText = "等待接驾";
		} else if (orderDetailBean.data.order.status == 410) {
			orderStateText = "司机已到达";
		} else if (orderDetailBean.data.order.status == 500) {
			OrderDetailHolder orderDetailHolder = OrderDetailHolder.getInstance();
			// Status 500 also stores the detail in the shared OrderDetailHolder.
			orderDetailHolder.setOrderDetail(orderDetailBean);
			orderStateText = "行程中";
		} else if (orderDetailBean.data.order.status == 600) {
			// Statuses 600 and 700 clear the stored ids. The check below then fails, so the list
			// and button keep their current state.
			SpUtils.removeValue(getApplicationContext(), "applyCarID");
			SpUtils.removeValue(getApplicationContext(), "orderID");
		} else if (orderDetailBean.data.order.status == 610) {
			// Status 610 sends the cancel-order call. The ids are cleared only later, in onBean,
			// so this pass still labels the item with the default text.
			requestOrderInfo();
		} else if (orderDetailBean.data.order.status == 700) {
			SpUtils.removeValue(getApplicationContext(), "applyCarID");
			SpUtils.removeValue(getApplicationContext(), "orderID");
		} else if (orderDetailBean.data.order.status == 311) {
			orderStateText = "订单超时";
		}

		// The ids are read again because the branches above may have removed them.
		String applyCarID = SpUtils.getString(getApplicationContext(), "applyCarID");
		String orderID = SpUtils.getString(getApplicationContext(), "orderID");
		if (!StringUtils.isEmpty(applyCarID) && !StringUtils.isEmpty(orderID)) {
			// The item whose id matches applyCarID gets the label and order id. Every other item
			// has both cleared. All items receive the detail bean.
			for (int i = 0; this.applyList.list != null && i < this.applyList.list.size(); i++) {
				if (TextUtils.equals(applyCarID, this.applyList.list.get(i).id)) {
					this.applyList.list.get(i).myState = orderStateText;
					this.applyList.list.get(i).orderID = orderID;
					this.applyList.list.get(i).bean = orderDetailBean;
				} else {
					this.applyList.list.get(i).myState = "";
					this.applyList.list.get(i).orderID = "";
					this.applyList.list.get(i).bean = orderDetailBean;
				}
			}
			adapter.setData(this.applyList);

			// The button is relabelled only when it is shown (positive balance) and an application
			// was submitted.
			if (startCarButton.getVisibility() == View.VISIBLE) {
				if (AppConfig.carApplyState == 1) {
					startCarButton.setText(orderStateText);
				}
			}
		}
	}

	private void requestOrderInfo() {
		// Without a stored order id no cancel request is sent. The reply comes back as a
		// CancelCarBean.
		String orderID = SpUtils.getString(getApplicationContext(), "orderID");
		if (!StringUtils.isEmpty(orderID)) {
			orderRequestManager = CancelCarModel.getInstance();
			orderRequestManager.setListener(this);

			JSONObject jsonRequest = new JSONObject();
			try {
				jsonRequest.put("userId", AppConfig.sessionUserId);
				jsonRequest.put("order_id", orderID);
			} catch (Exception e) {
				e.printStackTrace();
			}

			ApiRequest request = new ApiRequest(Method.POST, AppConfig.cancelOrderUrl, jsonRequest, tag);
			orderRequestManager.sendRequest(request);
		}
	}

	private void queryOrderByNo(String orderID) {
		showLoading();

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("userId", AppConfig.sessionUserId);
			// The stored order id is sent under the "order_no" key.
			jsonRequest.put("order_no", orderID);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ApiRequest request = new ApiRequest(Method.POST, AppConfig.orderDetailUrl, jsonRequest, tag);
		carRequestManager.sendRequest(request);
	}

	@Override
	public void onBean(BeanBase bean) {
		// Every delivered bean closes the loading dialog, whichever request produced it.
		dismissLoading();

		if (bean instanceof OrderDetailBean)
		{
			orderDetail = (OrderDetailBean) bean;
			if (orderDetail.success) {
				postMessage(516, orderDetail);
			}
		} else if (bean instanceof CancelCarBean) {
			CancelCarBean cancelCar = (CancelCarBean) bean;
			if (cancelCar.success) {
				// Once the cancel succeeds, the ids are removed so the next initData skips the
				// order query.
				SpUtils.removeValue(getApplicationContext(), "orderID");
				SpUtils.removeValue(getApplicationContext(), "applyCarID");
			}
		}
	}

	@Override
	public void onError(int tag, String msg) {
		// Failures only close the dialog. The screen keeps its previous content and shows no
		// message.
		dismissLoading();
	}
}
