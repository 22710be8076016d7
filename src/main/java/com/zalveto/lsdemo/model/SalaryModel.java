/*
 * Singleton API callback: a successful response is converted by JsonImp into a SalaryBean, kept in
 * the salary field and passed to notifyBean; Volley errors go to showError.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.SalaryBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class SalaryModel extends ApiCallback<BeanBase> {

	private SalaryBean salary;

	private static SalaryModel instance;

	private SalaryModel() {}

	/**
	 * Builds the instance on first use and afterwards returns the stored one, so every caller
	 * shares its last parsed salary.
	 */
	public static SalaryModel getInstance() {
		if (instance == null) {
			synchronized (SalaryModel.class) {
				instance = new SalaryModel();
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
		salary = JsonImp.toObject(response.toString(), SalaryBean.class);
		notifyBean(salary);
	}
}
