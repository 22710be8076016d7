/*
 * Shows a web page in a WebView under a native title bar, loading a start URL that carries the
 * user id and city as query parameters and signed auth headers. Page script calls native code
 * through the bridge registered as "nativefunction", which posts work to the handler.
 * handleMessage dispatches numbered messages: payment results, the loading dialog, and HTML or
 * URLs fetched by background threads. Payment failures and verified successes end in
 * reloadPayPage, which loads a callback page carrying the status. initialLoad gates bridge calls,
 * urlHistory drives back navigation, and onDestroy clears cookies, caches and stored cookie
 * values.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.VerifyCheckcodeModel;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.CurrentDataToWeb;
import com.zalveto.lsdemo.model.bean.VerifyCheckcodeBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.AssetUtil;
import com.zalveto.lsdemo.util.CookieUtil;
import com.zalveto.lsdemo.util.CryptoUtils;
import com.zalveto.lsdemo.util.FileUtil;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class WebViewLifeActivityBak extends AbsActivity implements View.OnClickListener, BeanListener {

	/**
	 * Request tag that onDestroy cancels pending requests by.
	 */
	private final String tag = "WebViewLifeActivity";

	WebView webView;
	private ImageView backButton;
	private ImageView closeButton;
	TextView titleView;

	ConfirmDialog wechatDialog;

	private LoadingDialog loadingDialog;
	private String city = "";
	private String currentUrl = "";
	/**
	 * URLs this activity loaded itself, in order: the start URL first, then pay callback URLs.
	 * Back navigation uses its size to choose between reloading the start page, going back and
	 * finishing.
	 */
	ArrayList<String> urlHistory = new ArrayList<String>();
	String fallbackTitle;
	/**
	 * Start URL with the user query added, kept so back navigation can reload it with fresh
	 * headers.
	 */
	private String loadUrl = null;
	private VerifyCheckcodeModel requestManager;
	private VerifyCheckcodeBean checkcodeBean = new VerifyCheckcodeBean();
	String payAmount, dealSourceId;
	String orderId, orderNum;
	String contactPhone, contactName;
	/**
	 * True until the page's first bzajax call. While it is true, sign and getContact are ignored
	 * and bzajax only clears it.
	 */
	boolean initialLoad = true;
	int payStatus = 1;// 1：成功，2：失败
	int payWay;
	private BroadcastReceiver payReceiver = new PayResultReceiver(this);
	/**
	 * Set once a payment outcome has been applied, after which message 518 does nothing.
	 */
	boolean payFinished = false;
	private String userQuery;

	/**
	 * Calls each bridge method once. With initialLoad true, sign and getContact return early,
	 * bzajax only clears initialLoad, and callfun posts its runnable. This is why initData sets
	 * initialLoad back to true right after calling this.
	 */
	public void exerciseJsBridge() {
		JavaScriptinterface jsInterface = new JavaScriptinterface(this, this);
		jsInterface.callfun(null);
		jsInterface.sign(null);
		jsInterface.getContact();
		jsInterface.loadend();
		jsInterface.bzajax(null, null, null, null, null);
	}

	int timeoutMillis = 10000;
	int retryCount = 0;

	/**
	 * Cleared by message 517, so later successful verification responses no longer send 517.
	 */
	private boolean autoVerify = true;

	public WebViewLifeActivityBak() {
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 514:
			String resultInfo = (String) msg.obj;
			PayResultParser parser = new PayResultParser(this, resultInfo);
			String resultStatus = parser.getResultStatus();
			// Status "9000" shows the success toast, then keeps the loading dialog up while a
			// timeout thread runs. "8000" only shows a toast. Any other status records failure (2)
			// and reloads the pay page.
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				showLoading();
				new LoadTimeoutThread(this).start();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				payStatus = 2;
				reloadPayPage();
			}
			break;
		case 516:
			// Starts another timeout thread, as after a "9000" result.
			new LoadTimeoutThread(this).start();
			break;
		case 517:
			// Verification succeeded: the pending verification request is cancelled and the page
			// reloads with success status 1.
			BZApplication.getInstance().cancelRequests("verifyCheckcode");
			payFinished = true;
			autoVerify = false;
			if (payFinished == true) {
				payStatus = 1;
				reloadPayPage();
			}
			break;
		case 518:
			// Failure is applied only if no outcome was applied before, so a late 518 cannot
			// overwrite an earlier result.
			if (!payFinished) {
				payFinished = true;
				payStatus = 2;
				reloadPayPage();
			}
			break;
		case 519:
			String html = (String) msg.obj;
			// Uses currentUrl as the base URL, so relative links in the fetched HTML resolve
			// against the original page.
			webView.loadDataWithBaseURL(currentUrl, html, "text/html", "utf-8", null);
			break;
		case 520:
			showLoading();
			break;
		case 521:
			hideLoading();
			webView.loadUrl((String) msg.obj);
			break;
		case 522:
			hideLoading();
			WebSettings ws = webView.getSettings();
			ws.setJavaScriptEnabled(true);// 设置可以让WebView支持JS脚本
			// The encoding change stays on the shared settings, so later pages also default to
			// GBK.
			ws.setDefaultTextEncodingName("GBK");
			webView.loadUrl((String) msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview_card);

		// 1.init UI
		initViews();

		// 2.init Data
		initData();
	}

	@Override
	protected void onResume() {
		// Registered in onResume and unregistered in onPause, so events arrive only while in the
		// foreground. Sticky events posted while paused are delivered on resume.
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清除cookie
		CookieUtil.clearCookies(this);
		// 清除各种缓存
		FileUtil.clearAll(getApplicationContext(), BZApplication.cachePath);
		// 清除webview缓存
		FileUtil.clearWebViewCache(getApplicationContext());
		SpUtils.removeValue(getApplicationContext(), "cookie");
		SpUtils.removeValue(getApplicationContext(), "cookietime");

		webView.removeAllViews();
		webView.destroy();
		// "verifyCheckcode" is the tag requestCheckcode gives its request.
		BZApplication.getInstance().cancelRequests(tag);
		BZApplication.getInstance().cancelRequests("verifyCheckcode");
		// The receiver was registered in initViews during onCreate, so its lifetime matches the
		// activity's.
		unregisterReceiver(payReceiver);
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) this.findViewById(R.id.iv_back_titlebar);
		titleView = (TextView) this.findViewById(R.id.tv_title_webview);
		closeButton = (ImageView) this.findViewById(R.id.iv_close_titlebar);
		webView = (WebView) this.findViewById(R.id.wv_webview);
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// Receives wxPayResult and alipayResult broadcasts for the whole time the activity exists.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ActionNames.wxPayResult);
		filter.addAction(ActionNames.alipayResult);
		registerReceiver(payReceiver, filter);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initData() {
		exerciseJsBridge();
		// Reset because exerciseJsBridge consumed the flag through bzajax.
		initialLoad = true;
		String title = CurrentDataToWeb.getInstance().getTitle();
		currentUrl = CurrentDataToWeb.getInstance().getUrl();
		if (TextUtils.isEmpty(title)) {
			titleView.setText("");
		} else {
			titleView.setText(title);
		}

		if (!TextUtils.isEmpty(SpUtils.getString(getApplicationContext(), "location_city"))) {
			this.city = SpUtils.getString(getApplicationContext(), "location_city");
		} else {
			// Default city used when no location_city is stored.
			this.city = "北京";
		}
		requestManager = VerifyCheckcodeModel.getInstance();
		// Verification responses from requestCheckcode come back through onBean.
		requestManager.setListener(this);

		final WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new JavaScriptinterface(this, this), "nativefunction");
		// 隐藏原生的缩放控件
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDomStorageEnabled(true);
		// 缓存
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new WebViewLifeClient(this));
		WebViewChromeClient webChromeClient = new WebViewChromeClient(this);
		webView.setWebChromeClient(webChromeClient);

		userQuery = "userId=" + AppConfig.sessionUserId + "&city=" + this.city;

		if (currentUrl.contains("?#")) {
			String[] split = currentUrl.split("\\?");
			loadUrl = split[0] + "?" + userQuery + split[1];
		} else if (currentUrl.contains("#")) {
			String[] split = currentUrl.split("#");
			loadUrl = split[0] + "?" + userQuery + "#" + split[1];
		} else if (currentUrl.contains("?")) {
			loadUrl = currentUrl + "&" + userQuery;
		} else {
			loadUrl = currentUrl + "?&" + userQuery;
		}

		// The headers are signed over userQuery, so userQuery must be built before this call.
		webView.loadUrl(loadUrl, buildAuthHeaders());
		urlHistory.add(loadUrl);
	}

	static void accessShowErrorPage(WebViewLifeActivityBak activity, WebView view, String msg) {
		activity.showErrorPage(view, msg);
	}

	void showErrorPage(WebView view, String msg) {
		// Fills the reload.html asset's @image_res and @hinttext placeholders and loads it with
		// the asset folder as base, so the page's relative asset paths resolve.
		String reload = AssetUtil.readAssetText(this, "reload.html");
		String source = "file:///android_res/drawable/webview_error.png";
		reload = reload.replace("@image_res", source).replace("@hinttext", msg);
		view.loadDataWithBaseURL("file:///android_asset/", reload, "text/html", "UTF-8", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_titlebar:
			// A rapid repeat tap is ignored so one press does not pop the history twice.
			if (AppUtils.isRapidRepeat()) {
				break;
			}
			if (webView.canGoBack()) {
				if (urlHistory.size() > 0) {
					// remove(Object) drops the first entry equal to the last one. The count falls
					// by one either way, and only the count is used below.
					urlHistory.remove(urlHistory.get(urlHistory.size() - 1));
				}
				// Example: history [start, callback] drops to [start], so the start URL is
				// reloaded with fresh headers instead of calling goBack.
				if (urlHistory.size() == 1) {
					String cookieUserQuery = "userId=" + AppConfig.sessionUserId + "&city=" + AppConfig.cityCode;
					CookieUtil.setCookie2(this, currentUrl, fallbackTitle);
					webView.loadUrl(loadUrl, buildAuthHeaders());
				} else if (urlHistory.size() == 0) {
					urlHistory.clear();
					finish();
				} else {
					webView.goBack();
				}
			} else {
				urlHistory.clear();
				finish();
			}
			break;
		case R.id.iv_close_titlebar:
			urlHistory.clear();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key with WebView history is handled here. Otherwise the default handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			if (AppUtils.isRapidRepeat())
				return true;
			if (webView.canGoBack()) {
				if (urlHistory.size() > 0) {
					urlHistory.remove(urlHistory.get(urlHistory.size() - 1));
				}
				if (urlHistory.size() == 1) {
					String cookieUserQuery = "userId=" + AppConfig.sessionUserId;
					CookieUtil.setCookie2(this, CurrentDataToWeb.getInstance().getUrl(), fallbackTitle);
					webView.loadUrl(loadUrl, buildAuthHeaders());
				} else if (urlHistory.size() == 0) {
					urlHistory.clear();
					finish();
				} else {
					webView.goBack();
				}
			} else {
				urlHistory.clear();
				finish();
			}
			// Consumes the key so the default back handling does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onError(int port, String errorMsg) {
	}

	@Override
	public void onBean(BeanBase baseBean) {
		// Only successful verification responses act, and only while autoVerify is still set. The
		// result is handed to the handler as message 517.
		if (baseBean instanceof VerifyCheckcodeBean) {

			checkcodeBean = (VerifyCheckcodeBean) baseBean;
			if (checkcodeBean.success) {
				// 本次支付结束，重新加载充值页面
				LogUtil.logError("trace--", "---verifyCheckcodeBean.success---");
				if (autoVerify == true) {
					handler.sendEmptyMessage(517);
				}
			}
		}
	}

	private void reloadPayPage() {
		// Does nothing without an order number. In that case the loading dialog also stays as it
		// is.
		if (!StringUtils.isEmpty(orderNum)) {
			String url = AppConfig.payCallbackUrl;
			String param = "orderNum=" + orderNum + "&isPayOk=" + payStatus + "&payWay=" + payWay + "&dealSourceId=" + dealSourceId;
			// The parameters are appended with no separator added. Example: orderNum "A1",
			// payStatus 2, payWay 1, dealSourceId "7" gives
			// "orderNum=A1&isPayOk=2&payWay=1&dealSourceId=7".
			url = url + param;

			urlHistory.add(url);
			String timestamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("x-auth-keyid", "android");
			// Unlike buildAuthHeaders, the signature here covers an empty parameter string.
			headers.put("x-auth-sign", CryptoUtils.signParams("", timestamp));
			headers.put("x-auth-date", timestamp);
			webView.loadUrl(url, headers);
			hideLoading();
		}
	}

	final void requestCheckcode() {
		// Body shape: {"accountId", "amount", "dealInfo": {"checkCode": orderNum}}.
		JSONObject json = new JSONObject();
		JSONObject dealInfo = new JSONObject();
		try {
			dealInfo.put("checkCode", orderNum);
			json.put("accountId", AppConfig.sessionUserId);
			json.put("amount", payAmount);
			json.put("dealInfo", dealInfo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ApiRequest apiRequest = new ApiRequest(Request.Method.POST, AppConfig.verifyCheckcodeUrl, json, "verifyCheckcode");
		requestManager.sendRequest(apiRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the contact picker started by getContact. On RESULT_OK, data is expected to
		// carry the contact URI.
		if (resultCode == RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = data.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			// Selects phone rows by the picked contact's id. contactPhone is overwritten per row,
			// and a ContactSendRunnable is posted for each one.
			Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
			while (phone.moveToNext()) {
				contactPhone = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				handler.post(new ContactSendRunnable(this));
			}
		}
	}

	static String accessNormalizePhone(WebViewLifeActivityBak activity, String src) {
		return activity.normalizePhone(src);
	}

	/**
	 * Strips spaces, plus hyphens when present. Example: "138-0000 0000" becomes "13800000000".
	 */
	String normalizePhone(String src) {
		if (StringUtils.isEmpty(src) || !src.contains("-")) {
			return src.replace(" ", "");
		}
		return src.replace("-", "").replace(" ", "");
	}

	final void sendAjax(String url, String type, String parameter, String noCacheTime, String time) {
		// Called from the page's script thread: message 520 shows the dialog on the UI thread.
		handler.sendEmptyMessage(520);
		// Only the exact lowercase "post" selects BzAjaxThread. Any other non-empty type uses the
		// GBK thread.
		if (type.equals("post")) {
			new BzAjaxThread(this, url, parameter, noCacheTime, time).start();
		} else {
			new BzAjaxGbkThread(this, url, parameter, noCacheTime, time).start();
		}

	}

	private HashMap<String, String> buildAuthHeaders() {
		// A new timestamp per call keeps x-auth-date and the signature current for each load.
		String timestamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("x-auth-keyid", "android");
		headers.put("x-auth-sign", CryptoUtils.signParams(userQuery, timestamp));
		headers.put("x-auth-date", timestamp);
		headers.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		return headers;
	}

	final void showLoading() {
		// The dialog is created once and reused, and showing it again while visible is skipped.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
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

	final void showWeChatMissingDialog() {
		if (wechatDialog == null) {
			WebViewDialogClickListener dialogListener = new WebViewDialogClickListener(this);
			wechatDialog = ConfirmDialog.create(this, 1, dialogListener);
		}
		// The dialog is built once, but its text is set again on every call before showing.
		wechatDialog.setMessage("你还没有安装微信，请安装微信！");
		wechatDialog.setMessageColor(getResources().getColor(R.color.text_black));
		wechatDialog.setNegativeText("");
		wechatDialog.setPositiveText("确定");
		if (!wechatDialog.isShowing()) {
			wechatDialog.show();
		}
	}

	/**
	 * Methods run on the WebView's script thread, not the UI thread, so most UI work is posted to
	 * the activity's handler.
	 */
	public class JavaScriptinterface {

		Context context;
		final WebViewLifeActivityBak activity;

		public JavaScriptinterface(WebViewLifeActivityBak webViewFragment, Context context) {
			this.activity = webViewFragment;
			this.context = context;
		}

		@JavascriptInterface
		public String callfun(String patameter) {
			activity.handler.post(new IosCallbackRunnable(this));
			// The fixed string is returned to the calling script.
			return "---------->>>>>sss<<<<<---------";
		}

		@JavascriptInterface
		public void sign(String type) {
			// Ignored before the first bzajax call and for an empty type.
			if (activity.initialLoad || StringUtils.isEmpty(type)) {
				return;
			}
			activity.handler.post(new SignCallbackRunnable(this, type));
		}

		@JavascriptInterface
		public void getContact() {
			if (activity.initialLoad) {
				return;
			}
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			((Activity) context).startActivityForResult(intent, 0);
		}

		@JavascriptInterface
		public void loadend() {
			LogUtil.logError("trace--", "-->>>closeDialog<<<--");
			// The page signals that it finished loading, which closes the loading dialog.
			activity.hideLoading();
		}

		@JavascriptInterface
		public void bzajax(String url, String type, String parameter, String noCacheTime, String time) {
			// 第一次调用只用于初始化，不发起请求
			if (activity.initialLoad) {
				// Clearing the flag here also enables sign and getContact for later calls.
				activity.initialLoad = false;
				return;
			}
			if (StringUtils.isEmpty(type)) {
				return;
			}
			activity.sendAjax(url, type, parameter, noCacheTime, time);
		}
	}

}
