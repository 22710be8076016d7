/*
 * Shared callback that turns a JSON reply into an IsAddCompanyBean through JsonImp and passes it
 * to notifyBean, while a VolleyError goes to showError instead. The one instance is created on the
 * first getInstance call and reused after that, so each new response overwrites the bean it last
 * parsed.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.IsAddCompanyBean;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class IsAddCompanyRequest extends ApiCallback<BeanBase> {
	private IsAddCompanyBean isAddCompany;
	private static IsAddCompanyRequest instance;
	private IsAddCompanyRequest() {}
	
	public static IsAddCompanyRequest getInstance() {
		if(instance == null) {
			synchronized (IsAddCompanyRequest.class) {
				instance = new IsAddCompanyRequest();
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
		isAddCompany = JsonImp.toObject(result.toString(), IsAddCompanyBean.class);
		notifyBean(isAddCompany);
	}

}
