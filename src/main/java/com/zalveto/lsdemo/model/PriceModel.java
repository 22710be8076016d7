/*
 * Singleton API callback that, instead of parsing, wraps the raw JSON response in a new
 * PriceBean's response field and passes it to notifyBean; Volley errors go to showError.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.PriceBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class PriceModel extends ApiCallback<BeanBase> {

	private PriceBean price;

	private static PriceModel instance;

	private PriceModel() {}

	public static PriceModel getInstance() {
		if (instance == null) {
			synchronized (PriceModel.class) {
				instance = new PriceModel();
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
		// A fresh bean per response, so a bean handed out earlier is not altered by later replies.
		price = new PriceBean();
		price.response = response;
		notifyBean(price);
	}
}
