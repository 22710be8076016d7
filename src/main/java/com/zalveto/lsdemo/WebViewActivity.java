/*
 * Shows a web page described by the intent extras url, title and isNeedUserId, with its own back
 * and close buttons. The title chooses how the first page loads: 注册 and 重置密码 use a plain load, the
 * latter also exposing WebViewHolder to page scripts as Android, and every other case POSTs
 * userId=<session user id>. loadMode records that choice so that going back to the first page
 * repeats it. urlHistory starts with the start URL, only onCreate adds to it here, and each back
 * step removes one entry.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;

import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

/*
 * 网页游览
 */
public class WebViewActivity extends AbsActivity implements View.OnClickListener{

	private ImageView backButton;
	private ImageView closeButton;
	TextView titleView;
	private WebView webView;
	
	/**
	 * Fields start as empty strings. userId stays empty when there is no session user id, so the
	 * POST body is then just "userId=".
	 */
	private String url = "";
	private String title = "";	
	private String userId = "";
	private String extraInfo = "";
	private boolean needUserId = false;
	
	ArrayList<String> urlHistory = new ArrayList<String>();
	
	/** 0表示以post的方式加载，1表示整个注册使用，2表示重置密码使用 */
	private int loadMode = 0;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.web_view_layout);
		
		//取得参数
		Bundle bundle = getIntent().getExtras();
		// url has no default. title falls back to an empty string, so the title comparisons below
		// never see null from a missing key.
		url = bundle.getString("url");
	    title = bundle.getString("title", "");
	    urlHistory.add(url);
	    
	    // A missing key reads as false, which sends the title-based branches below.
	    needUserId = bundle.getBoolean("isNeedUserId");
	    
	    if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
	    	userId = AppConfig.sessionUserId;	
	    }
	    //初始化
	    backButton = (ImageView)findViewById(R.id.home_top_title_back);
	    titleView = (TextView)findViewById(R.id.home_top_title_text);
	    closeButton = (ImageView)findViewById(R.id.home_top_title_rightText);
	    webView = (WebView)findViewById(R.id.web_view_wv);
	    WebSettings webSettings = webView.getSettings();
	    
		webSettings.setJavaScriptEnabled(true);//设置支持JavaScript，否则部分页面将点击不了
		webSettings.setUseWideViewPort(true); //适应屏幕
		webSettings.setLoadWithOverviewMode(true); //适应屏幕

		webView.setWebViewClient(new WebUrlClient(this));
		//获取title
		webView.setWebChromeClient(new WebTitleChromeClient(this));
		
		if (TextUtils.isEmpty(title)) {
			titleView.setText("");
		}else {
			titleView.setText(title);
		}
		
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		//加载url
		if (needUserId) {
			//post方式提交
			loadMode = 0;
			// When isNeedUserId is true the page is always POSTed, whatever the title.
			String params = "userId=" + userId;
			webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
		}else {
			// The title picks the mode only when needUserId is false. Titles not listed fall to
			// the last branch, which POSTs like the listed cases.
			if (title.equals("注册")) {
				loadMode = 1;
				webView.loadUrl(url);
			}
			else if (title.equals("重置密码")) {
				loadMode = 2;
				// The interface is added before loadUrl so scripts on the loaded page can reach it
				// as window.Android.
				webView.addJavascriptInterface(new WebViewHolder(this), "Android");
				webView.loadUrl(url);
			}else if (title.equals("修改密码")) {
				loadMode = 0;
				String params = "userId=" + userId;
				webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
			}else if (title.equals("加入公司")) {
				loadMode = 0;
				String params = "userId=" + userId;
				webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
			}else if (title.equals("我的订单")) {
				loadMode = 0;
				String params = "userId=" + userId;
				webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
			}else if (title.equals("我的购物车")) {
				loadMode = 0;
				String params = "userId=" + userId;
				webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
			}else if (title.equals("地址管理")) {
				loadMode = 0;
				String params = "userId=" + userId;
				webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
			}else if (title.equals("我的福利包")) {
				loadMode = 0;
				String params = "userId=" + userId;
				webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
			}else if (title.equals("激励活动")) {
				loadMode = 0;
				String params = "userId=" + userId;
				webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
			}else {
				loadMode = 0;
				String params = "userId=" + userId;
				webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
			}	
		}
	}
	
	/**
	 * 监听返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here only while the WebView has history; otherwise super runs the
		// default Back behaviour.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			if (webView.canGoBack()) {
				if (urlHistory.size() > 0) {
					// remove(Object) drops the first entry equal to the last URL, so with repeated
					// URLs an earlier one goes: [a, b, a] becomes [b, a].
					urlHistory.remove(urlHistory.get(urlHistory.size() - 1));
				}
				// When only one entry is left, the start page is reloaded with its original mode
				// instead of calling goBack. For example, [start, p2] becomes [start], and start
				// is POSTed again in mode 0.
				if (urlHistory.size() == 1) {
					if (loadMode == 0) {
						String params = "userId=" + userId;
						webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
					}else if (loadMode == 1) {
						webView.loadUrl(url);
					}else if (loadMode == 2) {
						webView.addJavascriptInterface(new WebViewHolder(this), "Android");
						webView.loadUrl(url);
					}else {
						String params = "userId=" + userId;
						webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
					}			
				}else if (urlHistory.size() == 0) {
					// An empty history closes the screen.
					urlHistory.clear();
					finish();
				}else {
					// With two or more entries left, the WebView steps back through its own
					// history.
					webView.goBack();
				}			
			}else {
				finish();
			}
			// super is skipped, so the system's default Back handling does not run for this key
			// press.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// Hides the keyboard on every path that closes the screen: Back key, title-bar buttons or
		// empty history.
		AppUtils.hideKeyboardInActivity(this);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_top_title_back:	
			// Same steps as the Back key, except that without WebView history this button finishes
			// the screen itself.
			if (webView.canGoBack()) {
				if (urlHistory.size() > 0) {
					urlHistory.remove(urlHistory.get(urlHistory.size() - 1));
				}
				if (urlHistory.size() == 1) {
					if (loadMode == 0) {
						String params = "userId=" + userId;
						webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
					}else if (loadMode == 1) {
						webView.loadUrl(url);
					}else if (loadMode == 2) {
						webView.addJavascriptInterface(new WebViewHolder(this), "Android");
						webView.loadUrl(url);
					}else {
						String params = "userId=" + userId;
						webView.postUrl(url,EncodingUtils.getBytes(params, "BASE64"));
					}			
				}else if (urlHistory.size() == 0) {
					urlHistory.clear();
					finish();
				}else {
					webView.goBack();
				}			
			}else {
				finish();
			}
			break;
		case R.id.home_top_title_rightText:
			// The close button ends the screen at once, whatever the history.
			this.finish();
			break;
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
}
