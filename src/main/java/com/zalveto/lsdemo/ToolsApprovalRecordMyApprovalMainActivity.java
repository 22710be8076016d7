/*
 * Hosts the "my approvals" screen as two tabs, waiting and done, and swaps the matching fragment
 * into the flApprovalMain container. The intent extra open_my_approval_frag picks the first tab:
 * "done" opens the done tab, and a missing or any other value opens the waiting tab. Fragments are
 * created lazily and kept in fields, and currentFragment tracks the one on screen. After that, tab
 * changes reach switchFragment through ApprovalTabCheckedListener, which is given this activity.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalveto.lsdemo.home.ApprovalDoneFragment;
import com.zalveto.lsdemo.home.ApprovalWaitFragment;

import org.simple.eventbus.EventBus;

public class ToolsApprovalRecordMyApprovalMainActivity extends
		AbsFragmentAct implements View.OnClickListener {

	private View				backButton;			// 返回

	private TextView			titleText;			// 标题
	private RadioGroup			tabGroup;			// 切换按钮
	View						waitIndicator;
	View						doneIndicator;

	private FragmentTransaction	transaction;

	// Fragment
	private Fragment			waitFragment;		// 待审批
	private Fragment			doneFragment;		// 已审批
	private Fragment			currentFragment;	// 当前选中fragment

	@Override
	protected void handleMessage(Message msg) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tools_approval_record_my_approval_main);

		backButton = findViewById(R.id.ivBack);
		// Views are looked up directly in onCreate because initViews and initData are empty here.
		titleText = (TextView) findViewById(R.id.tvTitle);
		tabGroup = (RadioGroup) findViewById(R.id.rgApprovalMainTab);
		waitIndicator = findViewById(R.id.viewApprovalMainTab1);
		doneIndicator = findViewById(R.id.viewApprovalMainTab2);
		
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		titleText.setText("我审批的");

		// A value other than "wait" or "done" falls through selectTab to showWaitTab as well.
		String open0 = getIntent().getStringExtra("open_my_approval_frag");
		if(TextUtils.isEmpty(open0)){
			showWaitTab();
		} else {
			selectTab(open0);
		}
		
		// The listener is attached only after the first tab has been checked, so the programmatic
		// check above does not go through the listener.
		tabGroup.setOnCheckedChangeListener(new ApprovalTabCheckedListener(this));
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:// 返回键
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initData() {
		
	}

	private void showWaitTab(){
    	// Checking the radio button and setting the indicators keeps the tab bar matching the
    	// fragment placed below.
    	tabGroup.check(R.id.rbApprovalMainWait);
    	waitIndicator.setVisibility(View.VISIBLE);
    	doneIndicator.setVisibility(View.INVISIBLE);
		transaction = getSupportFragmentManager().beginTransaction();
		if (waitFragment == null) {
			waitFragment = new ApprovalWaitFragment();
		}
		// The first fragment replaces whatever the container holds, including a restored one.
		transaction.replace(R.id.flApprovalMain, waitFragment);
		currentFragment = waitFragment;
		transaction.commit();
	}
	
	/**
	 * Each path checks the radio button, shows one indicator, hides the other with INVISIBLE so
	 * the bar keeps its layout, and then commits a replace.
	 */
	private void selectTab(String open0){
		if(open0.equals("wait")){
			tabGroup.check(R.id.rbApprovalMainWait);
	    	waitIndicator.setVisibility(View.VISIBLE);
	    	doneIndicator.setVisibility(View.INVISIBLE);
			transaction = getSupportFragmentManager().beginTransaction();
			if (waitFragment == null) {
				waitFragment = new ApprovalWaitFragment();
			}
			transaction.replace(R.id.flApprovalMain, waitFragment);
			currentFragment = waitFragment;
			transaction.commit();
		} else if(open0.equals("done")){
			tabGroup.check(R.id.rbApprovalMainDone);
	    	doneIndicator.setVisibility(View.VISIBLE);
	    	waitIndicator.setVisibility(View.INVISIBLE);
			transaction = getSupportFragmentManager().beginTransaction();
			if (doneFragment == null) {
				doneFragment = new ApprovalDoneFragment();
			}
			transaction.replace(R.id.flApprovalMain, doneFragment);
			currentFragment = doneFragment;
			transaction.commit();
		} else {
			showWaitTab();
		}
	}

    /**
     * Index 1 is the waiting tab and index 2 the done tab; both branches first create the fragment
     * if needed, then open a fresh transaction that the shared commit at the end sends.
     */
    void switchFragment(int index) {
    	
    	switch (index) {
		case 1:
			if (waitFragment == null) {
				waitFragment = new ApprovalWaitFragment();
			}
			transaction = getSupportFragmentManager().beginTransaction();
			if (waitFragment.isAdded()) {
				if (!(waitFragment instanceof ApprovalWaitFragment)) {
					transaction.hide(currentFragment).show(waitFragment);
				}
			} else {
				// replace removes every fragment in the container, including the hidden current
				// one, before adding the waiting fragment.
				transaction.hide(currentFragment).replace(R.id.flApprovalMain, waitFragment);
			}
			currentFragment = waitFragment;
			break;

		case 2:
			if (doneFragment == null) {
				doneFragment = new ApprovalDoneFragment();
			}
			transaction = getSupportFragmentManager().beginTransaction();
			if (doneFragment.isAdded()) {
				if (!(doneFragment instanceof ApprovalDoneFragment)) {
					transaction.hide(currentFragment).show(doneFragment);
				}
			} else {
				// Same as the waiting case: the done fragment replaces everything in the container
				// and then becomes currentFragment.
				transaction.hide(currentFragment).replace(R.id.flApprovalMain, doneFragment);
			}
			currentFragment = doneFragment;
			break;

		default:
			break;
		}
		transaction.commit();
    }

}
