/*
 * Shows one feedback entry handed over as a sticky EventBus event tagged settings_options_detail:
 * its date becomes the title and its text fills the content view. The activity subscribes only
 * between onResume and onPause, and both the back image and the close button finish it.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelMyCenterSettingsOptions;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 
 *点击意见列表——弹出意见详情
 */
public class MyCenterSettingsOptionsDetailActivity extends AbsActivity implements View.OnClickListener {

	private View backView;
	private TextView titleText;
	private TextView contentText;
	private Button closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_center_settings_options_detail);

		backView = findViewById(R.id.lsd_back_image);
		titleText = (TextView) findViewById(R.id.lsd_title_text);
		contentText = (TextView) findViewById(R.id.settings_options_detail_content);
		closeButton = (Button) findViewById(R.id.settings_options_feedback_close);

		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);

		closeButton.setOnClickListener(this);
		
	}

	@Override
	protected void onResume() {
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	/**
	 * Runs when a sticky ModelMyCenterSettingsOptions with this tag is delivered, which can happen
	 * as soon as onResume registers. The sticky copy is removed first, so a later registration
	 * does not receive it again. A null payload only shows a toast asking the user to go back.
	 */
	@Subscriber(tag = "settings_options_detail")
	public void onEventBusGetOptionDetail(ModelMyCenterSettingsOptions option){
		
		EventBus.getDefault().removeStickyEvent(ModelMyCenterSettingsOptions.class, "settings_options_detail");
		if(option != null){
			// 标题栏显示意见日期
			titleText.setText(option.getDate());
			contentText.setText(option.getOptions());
		}else{
			Toast.makeText(MyCenterSettingsOptionsDetailActivity.this, "数据获取失败，请返回", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	protected void initViews() {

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
		case R.id.settings_options_feedback_close:
			finish();
			break;
		default:
			break;
		}	
	}

}
