/*
 * Shows attendance rules: the location passed in by the check-in screen as check_in_location_str,
 * plus a list of other rules requested by a POST to the late-rule endpoint. onCreate reads the
 * extra, binds views, queues the request through loadRules, then attaches CheckInRulesAdapter to
 * the rules list. The handler, initViews and initData overrides are empty, so all setup happens in
 * onCreate.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.adapter.CheckInRulesAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelCheckInRulesContent;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 工具箱 - 签到/签退  - 规则
 */
public class ToolsCheckInOrOutRulesActivity extends AbsActivity {
    /**
     * Used both to queue the rules request and to cancel it in onDestroy.
     */
    private final String tag = "ToolsCheckInOrOutRulesActivity";

    private View backButton;
    private TextView titleText;

    /** 考勤 - 考勤时间 */
    TextView ruleTimeText;
    /** 考勤 - 考勤地点 */
    TextView ruleLocationText;
    /** 考勤 - Wifi */
    TextView ruleWifiText;
    /** 考勤 - 打卡范围 */
    TextView ruleRangeText;

    /** 其他规则 */
    private MyListView rulesListView;


    private TextView locationText;

    private LoadingDialog loadingDialog;

    /**
     * Holds the check_in_location_str extra, shown as-is in locationText.
     */
    private String locationStr;

    //其他规则
    List<ModelCheckInRulesContent> rules = new ArrayList<ModelCheckInRulesContent>();

    /**
     * Wraps the rules list field created with the activity; it is built only after loadRules has
     * queued the request.
     */
    CheckInRulesAdapter rulesAdapter;


    /**
     * No message codes are handled here; request results go to CheckInRulesListener and
     * CheckInRulesBackHandler built in loadRules.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_tools_check_in_or_out_rules);

        // Requires an intent carrying extras, since getExtras() returns null otherwise; the
        // check-in screen always supplies this key, empty when no location is known.
        locationStr = getIntent().getExtras().getString("check_in_location_str");

        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);

        ruleTimeText = (TextView) findViewById(R.id.tools_cio_rules_v1_time);
        ruleLocationText = (TextView) findViewById(R.id.tools_cio_rules_v1_location);
        ruleWifiText = (TextView) findViewById(R.id.tools_cio_rules_v1_wifi);
        ruleRangeText = (TextView) findViewById(R.id.tools_cio_rules_v1_range);


        locationText = (TextView) findViewById(R.id.tools_cio_rule_location);

        rulesListView = (MyListView) findViewById(R.id.tools_cio_rules_list);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CloseRulesClickListener(this));

        titleText.setText("签到/签退规则");


        // Shows the received text unchanged, so an empty extra leaves the location line blank.
        locationText.setText(locationStr);

        // 规则接口
        loadRules();

        rulesAdapter = new CheckInRulesAdapter(rules, this);
        rulesListView.setAdapter(rulesAdapter);
    }


    @Override
    public void onPause() {
        // Unregistered here and re-registered with registerSticky in onResume, so sticky events
        // reach this screen only while it is resumed.
        EventBus.getDefault().unregister(this);
        super.onPause();
        // The rules request is made only in onCreate, so it is left running here and is
        // cancelled in onDestroy instead.
    }


    @Override
    protected void onDestroy() {
        // Cancels by tag before super.onDestroy, so Volley does not deliver a rules response still
        // pending when the screen closes.
        BZApplication.getInstance().cancelRequests(tag);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);/*注册事件*/
    }


    /**
     * Posts only userId with a 30 second timeout and one retry; a failed put is printed and the
     * request is still sent. CheckInRulesListener takes the response and CheckInRulesBackHandler
     * the error, each given this activity.
     */
    private void loadRules() {
        showLoading();

        JSONObject rulesObject = new JSONObject();
        try {
            rulesObject.put("userId", AppConfig.sessionUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest rulesRequest = new JsonObjectRequest(Method.POST, AppConfig.lateRuleUrl, rulesObject, new CheckInRulesListener(this), new CheckInRulesBackHandler(this));
        //30秒超时
        rulesRequest.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        BZApplication.getInstance().addToRequestQueue(rulesRequest, tag);
    }

    /**
     * The dialog is created once and reused; hideLoading checks for null, so it may be called
     * before any dialog exists.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(ToolsCheckInOrOutRulesActivity.this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
}
