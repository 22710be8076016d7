/*
 * Parses a car-validation response into a ValidateCarBean and passes it to the ApiCallback
 * listeners. Failures go to showError, and callers share the one instance from getInstance.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.ValidateCarBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class ValidateCarModel extends ApiCallback<BeanBase> {
	private static ValidateCarModel instance;
	
	private ValidateCarModel(){ 
	}
	 
	public static ValidateCarModel getInstance(){
		if(instance == null){
			synchronized (ValidateCarModel.class) {
				instance = new ValidateCarModel();
			}
		}
		return instance;
	}
	private ValidateCarBean validateCar = null ;
	@Override
	protected void handleError(VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject jsonobj) {
		// The field starts as null and holds the bean from the most recent response once one has
		// been parsed and passed to notifyBean.
		validateCar = JsonImp.toObject(jsonobj.toString(), ValidateCarBean.class);
		notifyBean(validateCar);
	}
}
