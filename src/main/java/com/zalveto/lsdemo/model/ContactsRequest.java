package com.zalveto.lsdemo.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.ContactsBean;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.AddressBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

/**
 * Network callback that parses a successful JSON response into a ContactsBean and hands it to
 * notifyBean, and passes any VolleyError to showError. Unlike the other request classes here, it
 * is built per context instead of being shared through getInstance.
 */
public class ContactsRequest extends ApiCallback<AddressBean.Place> {

	private ContactsBean contacts;
	
	public ContactsRequest(Context mContext) {
		super(mContext);
	}

	@Override
	protected void handleError(VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject result) {
		contacts = JsonImp.toObject(result.toString(), ContactsBean.class);
		notifyBean(contacts);
	}

}
