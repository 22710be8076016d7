/*
 * Shared callback that parses a JSON reply into an OrderDetailBean through JsonImp and passes it
 * to notifyBean, while a VolleyError goes to showError. The one instance is created on first use
 * and reused, so each response overwrites the previously parsed detail.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.OrderDetailBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class OrderDetailRequest extends ApiCallback<BeanBase> {
	private OrderDetailBean orderDetail;
	private static OrderDetailRequest instance;
	private OrderDetailRequest() {}
	
	public static OrderDetailRequest getInstance() {
		if(instance == null) {
			synchronized (OrderDetailRequest.class) {
				instance = new OrderDetailRequest();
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
		orderDetail = JsonImp.toObject(result.toString(), OrderDetailBean.class);
		notifyBean(orderDetail);
	}

}
