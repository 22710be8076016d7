/*
 * Turns a successful API response into an AgainApplyCarBean and hands it to the ApiCallback
 * listeners through notifyBean. Request failures go to the shared showError path, and every caller
 * gets the one lazily created instance.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.AgainApplyCarBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class AgainApplyCarModel extends ApiCallback<BeanBase> {
	private static AgainApplyCarModel instance;

	private AgainApplyCarModel() {
	}

	public static AgainApplyCarModel getInstance() {
		if (instance == null) {
			synchronized (AgainApplyCarModel.class) {
				instance = new AgainApplyCarModel();
			}
		}
		return instance;
	}

	private AgainApplyCarBean againApplyCar;

	@Override
	protected void handleError(VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject jsonobj) {
		// Each response replaces the bean kept from the previous one before notifyBean passes it
		// on, so the field holds the latest parsed result.
		againApplyCar = JsonImp.toObject(jsonobj.toString(),
				AgainApplyCarBean.class);
		notifyBean(againApplyCar);
	}
}
