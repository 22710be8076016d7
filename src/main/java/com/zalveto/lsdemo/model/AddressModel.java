/*
 * Singleton API callback: a successful JSON response is parsed by JsonImp into an AddressBean,
 * kept in the address field and passed to notifyBean, while a Volley error goes straight to
 * showError.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.AddressBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class AddressModel extends ApiCallback<BeanBase> {

	private AddressBean address;

	private static AddressModel instance;

	private AddressModel() {}

	/**
	 * Builds the instance when none exists and otherwise returns the stored one, so callers share
	 * its last parsed address.
	 */
	public static AddressModel getInstance() {
		if (instance == null) {
			synchronized (AddressModel.class) {
				instance = new AddressModel();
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
		address = JsonImp.toObject(response.toString(), AddressBean.class);
		notifyBean(address);
	}
}
