/*
 * Singleton API callback: a successful response is parsed by JsonImp into a StartCarBean, stored
 * in startCar and given to notifyBean, while any Volley error is passed to showError.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.StartCarBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class StartCarModel extends ApiCallback<BeanBase> {

	private StartCarBean startCar;

	private static StartCarModel instance;

	private StartCarModel() {}

	/**
	 * Callers reach the shared callback through this method; the private constructor blocks other
	 * instances.
	 */
	public static StartCarModel getInstance() {
		if (instance == null) {
			synchronized (StartCarModel.class) {
				instance = new StartCarModel();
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
		startCar = JsonImp.toObject(response.toString(), StartCarBean.class);
		notifyBean(startCar);
	}
}
