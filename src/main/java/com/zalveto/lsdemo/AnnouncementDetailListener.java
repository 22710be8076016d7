/*
 * Fills the announcement detail screen from a JSON response. On success it copies the notice's
 * title, date and company name into text views and shows the content either as plain text or as
 * HTML in a WebView. On failure it toasts the server message. Any JSON error, such as a missing
 * key, is caught and printed, so fields filled before the error stay filled.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import org.json.JSONObject;

class AnnouncementDetailListener implements com.android.volley.Response.Listener<JSONObject> {

	final ToolsCompanyAnnouncementDetailActivity activity;

	AnnouncementDetailListener(ToolsCompanyAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	@SuppressLint("NewApi")
	public void onResponse(JSONObject arg0) {
		try {
			// The dialog is dismissed first, so it closes whichever branch runs or exception
			// follows.
			activity.dismissLoadingDialog();
			if(arg0.getBoolean("success")){
				if(arg0.getJSONObject("notice") != null){
					if(!TextUtils.isEmpty(arg0.getJSONObject("notice").getString("title"))){
						activity.nameText.setText(arg0.getJSONObject("notice").getString("title"));
					}
					// The modification date wins over the creation date, but only when a creation
					// date exists; with create_date empty nothing is shown even if modify_date is
					// set.
					String createDateStr = arg0.getJSONObject("notice").getString("create_date");
					String modifyDateStr = arg0.getJSONObject("notice").getString("modify_date");
					if(!TextUtils.isEmpty(createDateStr)){
						if(!TextUtils.isEmpty(modifyDateStr)){
							activity.timeText.setText(modifyDateStr);
						}else{
							activity.timeText.setText(createDateStr);
						}
					}
					if(!TextUtils.isEmpty(arg0.getJSONObject("notice").getString("company_name"))){
						activity.sourceText.setText(arg0.getJSONObject("notice").getString("company_name"));
					}
					if(!TextUtils.isEmpty(arg0.getJSONObject("notice").getString("content"))){
						String contentHtml = arg0.getJSONObject("notice").getString("content");
						// Content with none of the markers <p, <li>, <span or <ol is shown as
						// plain text; for example "Office closed" goes to summaryText, while
						// "<p>Office closed</p>" goes to the WebView.
						if(!contentHtml.contains("<p") && !contentHtml.contains("<li>") && !contentHtml.contains("<span") && !contentHtml.contains("<ol")){
							activity.summaryText.setVisibility(View.VISIBLE);
							activity.summaryText.setText(contentHtml);
						}else{
							activity.contentWebView.setVisibility(View.VISIBLE);
							activity.contentWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
							activity.contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
							activity.contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
							// A null base URL with an explicit text/html type and utf-8 encoding
							// renders the HTML string itself instead of fetching a page.
							activity.contentWebView.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null);
						}
					}
				}
			}else{
				Toast.makeText(activity, arg0.getString("message"), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
