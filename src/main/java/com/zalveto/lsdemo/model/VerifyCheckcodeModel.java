/*
 * Turns a check-code verification response into a VerifyCheckcodeBean and sends it on through
 * notifyBean. Errors go to showError, and getInstance builds the single instance on its first call
 * without any locking.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.VerifyCheckcodeBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class VerifyCheckcodeModel extends ApiCallback<BeanBase> {
	private static VerifyCheckcodeModel instance;

	public static VerifyCheckcodeModel getInstance() {
		if (instance == null) {
			instance = new VerifyCheckcodeModel();
		}
		return instance;
	}

	private VerifyCheckcodeModel() {
	}

	private VerifyCheckcodeBean verifyCheckcode;

	@Override
	protected void handleError(VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject jsonobj) {
		// The parsed bean replaces the one kept from the previous response before listeners
		// receive it.
		verifyCheckcode = JsonImp.toObject(jsonobj.toString(),
				VerifyCheckcodeBean.class);
		notifyBean(verifyCheckcode);
	}
}
