/*
 * Singleton API callback: JsonImp turns a successful response into a ShenpiBean, which is kept in
 * the shenpi field and passed to notifyBean; Volley errors are handed to showError.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.ShenpiBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class ShenpiModel extends ApiCallback<BeanBase> {

	private ShenpiBean shenpi;

	private static ShenpiModel instance;

	private ShenpiModel() {}

	/**
	 * Returns the stored instance, creating it only when none exists yet.
	 */
	public static ShenpiModel getInstance() {
		if (instance == null) {
			synchronized (ShenpiModel.class) {
				instance = new ShenpiModel();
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
		shenpi = JsonImp.toObject(response.toString(), ShenpiBean.class);
		notifyBean(shenpi);
	}
}
