/*
 * Shows the order payment screen from the pay_order_act layout, titled 支付订单, with a back image
 * that finishes the activity.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

public class PayOrderAct extends AbsActivity implements View.OnClickListener {

	// title bar
	private View backView;
	private TextView titleText;


	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void initViews() {
		// The layout is set inside initViews, so onCreate has to call it before any view is looked
		// up.
		setContentView(R.layout.pay_order_act);

		backView = findViewById(R.id.lsd_back_image);
		titleText = (TextView) findViewById(R.id.lsd_title_text);

		backView.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("支付订单");
		backView.setOnClickListener(this);
	}

	@Override
	protected void initData() {


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lsd_back_image:
			finish();
			break;

		default:
			break;
		}

	}




}
