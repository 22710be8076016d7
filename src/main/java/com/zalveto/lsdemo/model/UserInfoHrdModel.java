/*
 * Singleton API callback: a successful response is turned by JsonImp into a UserInfoHRDBean, held
 * in userInfo and passed to notifyBean, while Volley errors are routed to showError.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.UserInfoHRDBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class UserInfoHrdModel extends ApiCallback<BeanBase> {

	private UserInfoHRDBean userInfo;

	private static UserInfoHrdModel instance;

	private UserInfoHrdModel() {}

	/**
	 * Creates the instance on the first call and returns the stored one afterwards, so callers
	 * share the last parsed profile.
	 */
	public static UserInfoHrdModel getInstance() {
		if (instance == null) {
			synchronized (UserInfoHrdModel.class) {
				instance = new UserInfoHrdModel();
			}
		}
		return instance;
	}

	@Override
	protected void handleError(com.android.volley.VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject response) {
		userInfo = JsonImp.toObject(response.toString(), UserInfoHRDBean.class);
		notifyBean(userInfo);
	}
}
