/*
 * Parses a cancel-car response into a CancelCarBean and delivers it through notifyBean. Request
 * failures go to showError, and callers share the one instance returned by getInstance.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.CancelCarBean;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class CancelCarModel extends ApiCallback<BeanBase> {
	private static CancelCarModel instance;
	
	private CancelCarModel(){ 
	}
	 
	public static CancelCarModel getInstance(){
		if(instance == null){
			synchronized (CancelCarModel.class) {
				instance = new CancelCarModel();
			}
		}
		return instance;
	}
	private CancelCarBean cancelCar;
	
	@Override
	protected void handleError(VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject jsonobj) {
		// The bean kept in the field is replaced by each new response before listeners are
		// notified.
		cancelCar = JsonImp.toObject(jsonobj.toString(), CancelCarBean.class);
		notifyBean(cancelCar);
	}
}
