/*
 * Per-context API callback that parses a successful JSON response into an AppUpdateBean and passes
 * it to notifyBean, with Volley errors going to showError. Unlike the singleton models, it is
 * built with a Context and keeps no parsed field.
 */
package com.zalveto.lsdemo.model;

import android.content.Context;

import com.zalveto.lsdemo.model.bean.AppUpdateBean;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class AppUpdateModel extends ApiCallback<AppUpdateBean> {

	public AppUpdateModel(Context context) {
		super(context);
	}

	@Override
	protected void handleError(com.android.volley.VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject response) {
		AppUpdateBean bean = JsonImp.toObject(response.toString(), AppUpdateBean.class);
		notifyBean(bean);
	}
}
