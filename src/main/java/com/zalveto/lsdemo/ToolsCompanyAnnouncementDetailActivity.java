/*
 * Shows the detail of one company announcement. The announcement id arrives as a sticky EventBus
 * String event tagged company_announcement_detail_id, and that event triggers a POST of the
 * session user id and the id to the notice info URL through the application's request queue. The
 * activity subscribes only while resumed, so an id posted before the screen opens is delivered on
 * the first onResume. Requests are queued under logTag so onDestroy can cancel any still in
 * flight. The reply goes to AnnouncementDetailListener and AnnouncementDetailBackHandler, which
 * are both given this activity.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.view.LoadingDialog;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*
 * 企业公告详情
 */
public class ToolsCompanyAnnouncementDetailActivity extends AbsActivity{
	/**
	 * Tag under which this screen's requests are queued; onDestroy cancels by the same value, so
	 * the two uses must stay equal.
	 */
	private final String logTag = "ToolsCompanyAnnouncementDetailActivity";

	private View backButton;
	private TextView titleView;
	private LoadingDialog loadingDialog;
	
	TextView nameText;
	TextView timeText;
	TextView sourceText;
	TextView summaryText;
	WebView contentWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tools_company_announcement_detail_layout);		
		
		backButton = findViewById(R.id.bannerBackbtn);
		titleView = (TextView) findViewById(R.id.title_tv_label);
		nameText = (TextView) findViewById(R.id.company_announcement_detail_title_tv);
		timeText = (TextView) findViewById(R.id.company_announcement_detail_time_tv);
		sourceText = (TextView) findViewById(R.id.company_announcement_detail_source_tv);
		summaryText = (TextView) findViewById(R.id.company_announcement_detail_summary_tv);
		
		contentWebView = (WebView) findViewById(R.id.company_announcement_detail_content_wv);
		// The content WebView is only configured here: single-column layout, no zoom, no wide
		// viewport, JavaScript and DOM storage on. Nothing in this class loads content into it.
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setUseWideViewPort(false); 
		contentWebView.getSettings().setSupportZoom(false);
		contentWebView.getSettings().setDomStorageEnabled(true);
		contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
		contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		contentWebView.getSettings().setLoadWithOverviewMode(true);
		
		titleView.setText("企业公告详情");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new DetailCloseClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		BZApplication application = BZApplication.getInstance();
		application.cancelRequests(logTag);
	}

	@Override
	protected void onResume() {
		// Registering here pairs with the unregister in onPause, so events reach the activity only
		// while it is in the foreground. registerSticky also replays an id that was posted before
		// the screen opened.
		EventBus.getDefault().registerSticky(this);
		
		super.onResume();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@SuppressWarnings("unused")
	@Subscriber(tag = "company_announcement_detail_id")
	public void onEventBusCompanyId(String ID) {
		// The sticky event is removed first so the same id is not delivered again on the next
		// onResume, which would reload the detail every time the screen returns to the foreground.
		EventBus.getDefault().removeStickyEvent(String.class, "company_announcement_detail_id");
		
		// A null or empty id sends no request and only shows a toast asking the user to choose
		// again.
		if (!TextUtils.isEmpty(ID)) {
			this.loadAnnouncementDetail(ID);
		}else {
			Toast.makeText(this, "获取公司公告id失败,请重新选择", Toast.LENGTH_LONG).show();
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
	
	private void loadAnnouncementDetail(String ID){
		// The dialog opened here is not closed in this class's request path. dismissLoadingDialog
		// is package-visible, so the listener classes in this package can call it.
		this.showLoadingDialog();
		
		JSONObject jsonBodyObj = new JSONObject();
		try {
			jsonBodyObj.put("userId", AppConfig.sessionUserId);
			jsonBodyObj.put("id", ID);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		// Method 1 is Volley's POST. The same body object is passed twice: once as the request
		// body and again as the last AnnouncementDetailRequest argument.
		com.android.volley.toolbox.JsonObjectRequest request = new AnnouncementDetailRequest(this, 1, AppConfig.noticeInfoUrl, jsonBodyObj,
				new AnnouncementDetailListener(this), new AnnouncementDetailBackHandler(this), jsonBodyObj);

		// Timeout 30 s, one retry, backoff multiplier 1. After the first timeout, the timeout
		// grows by itself times 1, so the two attempts wait 30 s and then 60 s.
		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30 * 1000,
				1, 1));
		BZApplication application = BZApplication.getInstance();
		application.addToRequestQueue(request, logTag);
	}
	
	/**
	 * One dialog is created lazily and reused; the isShowing check keeps show from being called on
	 * a dialog that is already visible.
	 */
	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	/**
	 * Does nothing if no dialog was ever created or if it is already hidden.
	 */
	final void dismissLoadingDialog() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			this.loadingDialog.cancel();
		}
	}
}
