/*
 * Shows the online payment screen: a PayRadioGroup of payment choices and a pay button that opens
 * PayOrderAct. initViews sets the layout and puts the text 1000 on the radioAliPay option. It also
 * hands choice changes to a PayWayCheckedListener built with this activity. onClick either
 * finishes on the back image or starts the order screen.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalveto.lsdemo.view.PayRadioGroup;
import com.zalveto.lsdemo.view.PayRadioPurified;

public class PayWayAct extends AbsActivity implements View.OnClickListener {

	// title bar
	private View backView;
	private TextView titleText;

	private final String tag = "PayWayAct";



	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}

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
		setContentView(R.layout.pay_way_act);

		backView = findViewById(R.id.lsd_back_image);
		titleText = (TextView) findViewById(R.id.lsd_title_text);
		// These views are held only in locals, so after initViews returns they are reached only
		// through the listeners attached here.
		PayRadioGroup group = (PayRadioGroup) this.findViewById(R.id.myGroup);
		PayRadioPurified bOne = (PayRadioPurified) this.findViewById(R.id.radioAliPay);
		Button payPriceButton = (Button) this.findViewById(R.id.pay_way_pay_price);


		bOne.setTextDesc("1000");
		group.setOnCheckedChangeListener(new PayWayCheckedListener(this));

		backView.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("在线支付");
		backView.setOnClickListener(this);
		payPriceButton.setOnClickListener(this);
		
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
		case R.id.pay_way_pay_price:
			// This activity is not finished here, so pressing back on the order screen returns to
			// this one.
			Intent intent = new Intent(PayWayAct.this, PayOrderAct.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}




}
