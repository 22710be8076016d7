/*
 * Shows the approval-records hub: a back button, two section icons and six status labels, each of
 * which opens one of two record screens. The "my requests" icon and four status labels start
 * ToolsApprovalRecordFromMeMainActivity with an open_from_me_frag extra naming the tab to open.
 * The "my approval" icon and two labels start ToolsApprovalRecordMyApprovalMainActivity with an
 * open_my_approval_frag extra.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveto.lsdemo.util.TouchListeners;

public class ToolsApprovalMainActivity extends AbsActivity implements View.OnClickListener {

    private View backButton;
    private TextView titleView;
    private ImageView myRequestsIcon;
    private ImageView myApprovalIcon;
    
    private TextView agreedCountView;
    private TextView refusedCountView;
    private TextView waitingCountView;
    private TextView cancelledCountView;
    private TextView waitingApprovalCountView;
    private TextView doneApprovalCountView;
    /**
     * Every clickable view is routed to onClick, where the view id alone picks the target screen
     * and extra value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_approval_main_frag);

        backButton = (View) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.common_head_title);
        myRequestsIcon = (ImageView) findViewById(R.id.iv_my_apply);
        myApprovalIcon = (ImageView) findViewById(R.id.iv_my_approval);
        
        agreedCountView = (TextView) findViewById(R.id.tv_agreed);
        refusedCountView = (TextView) findViewById(R.id.tv_refused);
        waitingCountView = (TextView) findViewById(R.id.tv_waiting);
        cancelledCountView = (TextView) findViewById(R.id.tv_cancel);
        waitingApprovalCountView = (TextView) findViewById(R.id.tv_waiting_approval);
        doneApprovalCountView  = (TextView) findViewById(R.id.tv_done_approval);

        titleView.setText("审批记录");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        myRequestsIcon.setOnClickListener(this);
        myApprovalIcon.setOnClickListener(this);
        agreedCountView.setOnClickListener(this);
        refusedCountView.setOnClickListener(this);
        waitingCountView.setOnClickListener(this);
        cancelledCountView.setOnClickListener(this);
        waitingApprovalCountView.setOnClickListener(this);
        doneApprovalCountView.setOnClickListener(this);
        
        // The two icons also get the shared TouchListeners.firstTouchListener; Android calls a
        // touch listener before click handling, so whether the click still fires depends on what
        // that listener returns.
        myRequestsIcon.setOnTouchListener(TouchListeners.firstTouchListener);
        myApprovalIcon.setOnTouchListener(TouchListeners.firstTouchListener);
    }

    @Override
    public void onClick(View v) {
    	Intent intent;
        // Each case builds a new Intent. The two target screens read different extra keys, and
        // "default" is sent when an icon rather than a status label is tapped.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.iv_my_apply:
            	intent = new Intent(ToolsApprovalMainActivity.this,ToolsApprovalRecordFromMeMainActivity.class);
            	intent.putExtra("open_from_me_frag", "default");// 默认打开 “我的申请”页
            	startActivity(intent);
            	break;
            // The four status labels differ only in the tab value: agree, refuse, wait or cancel.
            case R.id.tv_agreed:// 同意
            	intent = new Intent(ToolsApprovalMainActivity.this,ToolsApprovalRecordFromMeMainActivity.class);
            	intent.putExtra("open_from_me_frag", "agree");//  打开 “我的申请”页面，并且默认启动“同意”的tab。
            	startActivity(intent);
            	break;
            case R.id.tv_refused:// 拒绝
            	intent = new Intent(ToolsApprovalMainActivity.this,ToolsApprovalRecordFromMeMainActivity.class);
            	intent.putExtra("open_from_me_frag", "refuse");// 打开 “我的申请”页面，并且默认启动“拒绝”的tab。
            	startActivity(intent);
            	break;

            case R.id.tv_waiting:// 待定
            	intent = new Intent(ToolsApprovalMainActivity.this,ToolsApprovalRecordFromMeMainActivity.class);
            	intent.putExtra("open_from_me_frag", "wait");// 打开 “我的申请”页面，并且默认启动“待定”的tab。
            	startActivity(intent);
            	break;
            case R.id.tv_cancel:// 撤回
            	intent = new Intent(ToolsApprovalMainActivity.this,ToolsApprovalRecordFromMeMainActivity.class);
            	intent.putExtra("open_from_me_frag", "cancel");// 打开 “我的申请”页面，并且默认启动“撤回”的tab。
            	startActivity(intent);
            	break;
            case R.id.iv_my_approval:
            	intent = new Intent(ToolsApprovalMainActivity.this,ToolsApprovalRecordMyApprovalMainActivity.class);
            	intent.putExtra("open_my_approval_frag", "default");// 默认打开 “我的审批”页
            	startActivity(intent);
            	break;
            // The two approval labels send wait or done to the "my approval" screen.
            case R.id.tv_waiting_approval:// 待审批 
            	intent = new Intent(ToolsApprovalMainActivity.this,ToolsApprovalRecordMyApprovalMainActivity.class);
            	intent.putExtra("open_my_approval_frag", "wait");// 则打开 “我的审批”页面，并且默认启动“待审批”的tab。
            	startActivity(intent);
            	break;
            case R.id.tv_done_approval:// 已审批
            	intent = new Intent(ToolsApprovalMainActivity.this,ToolsApprovalRecordMyApprovalMainActivity.class);
            	intent.putExtra("open_my_approval_frag", "done");// 则打开 “我的审批”页面，并且默认启动“已审批”的tab。
            	startActivity(intent);
            	break;
        }
    }

    /**
     * Left empty: this screen does its view setup in onCreate and handles no messages.
     */
    @Override
	protected void handleMessage(Message msg) {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		
	}

}
