/*
 * Singleton API callback for the taxi order list: JsonImp converts the response into a
 * TaxiOrderListBean, which is kept in orderList and passed to notifyBean; failures go to
 * showError.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.TaxiOrderListBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class TaxiOrderListModel extends ApiCallback<BeanBase> {

	private TaxiOrderListBean orderList;

	private static TaxiOrderListModel instance;

	private TaxiOrderListModel() {}

	/**
	 * Creates the instance when the field is still null and returns the stored object on later
	 * calls.
	 */
	public static TaxiOrderListModel getInstance() {
		if (instance == null) {
			synchronized (TaxiOrderListModel.class) {
				instance = new TaxiOrderListModel();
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
		orderList = JsonImp.toObject(response.toString(), TaxiOrderListBean.class);
		notifyBean(orderList);
	}
}
