/*
 * Converts a car-city response into a CarCityBean and passes it to the ApiCallback listeners.
 * Errors go to showError, and the one shared instance comes from getInstance.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.CarCityBean;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class CarCityModel extends ApiCallback<BeanBase> {
	private static CarCityModel instance;
	
	private CarCityModel(){ 
	}
	 
	public static CarCityModel getInstance(){
		if(instance == null){
			synchronized (CarCityModel.class) {
				instance = new CarCityModel();
			}
		}
		return instance;
	}
	private CarCityBean carCity;
	@Override
	protected void handleError(VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject jsonobj) {
		// The parsed bean overwrites the previous one in the field, then notifyBean sends it to
		// listeners.
		carCity = JsonImp.toObject(jsonobj.toString(), CarCityBean.class);
		notifyBean(carCity);
	}
}
