/*
 * Converts a user-picture response into a UserPicBean and delivers it through notifyBean. Errors
 * are handed to showError, and the single shared instance comes from getInstance.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.UserPicBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class UserPicModel extends ApiCallback<BeanBase> {
	private static UserPicModel instance;
	
	private UserPicModel(){ 
	}
	 
	public static UserPicModel getInstance(){
		if(instance == null){
			synchronized (UserPicModel.class) {
				instance = new UserPicModel();
			}
		}
		return instance;
	}
	private UserPicBean userPic;
	
	@Override
	protected void handleError(VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject jsonobj) {
		// Each response replaces the bean held from the last one, and then listeners are notified
		// with it.
		userPic = JsonImp.toObject(jsonobj.toString(), UserPicBean.class);
		notifyBean(userPic);
	}
}
