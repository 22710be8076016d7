/*
 * Loads the test_act layout. onCreate also builds a local list of two name-value pairs and looks
 * up the page's WebView. The message, view and data hooks have empty bodies.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 测试用的页面
 */
public class TestAct extends AbsActivity {

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.test_act);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("", ""));
		params.add(new BasicNameValuePair("", ""));
		
		WebView webView = (WebView)findViewById(R.id.test_act_webview);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

}
