/*
 * Shared callback for the login reply: JsonImp turns the JSON into a LoginBean, which goes to
 * notifyBean, and a VolleyError goes to showError instead. One instance is created lazily and
 * reused, so each response replaces the stored bean.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.LoginBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class LoginRequest extends ApiCallback<BeanBase> {
	private LoginBean loginBean;
	private static LoginRequest instance;
	private LoginRequest() {}
	
	public static LoginRequest getInstance() {
		if(instance == null) {
			synchronized (LoginRequest.class) {
				instance = new LoginRequest();
			}
		}
		return instance;
	}
	
	@Override
	protected void handleError(VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject result) {
		loginBean = JsonImp.toObject(result.toString(), LoginBean.class);
		notifyBean(loginBean);
	}

}
