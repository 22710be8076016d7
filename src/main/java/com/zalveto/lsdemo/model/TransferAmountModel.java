/*
 * Per-context API callback that parses a successful response into a TransferAmountBean, keeps it
 * in transferAmount and passes it to notifyBean; Volley errors go to showError. Each instance is
 * constructed with its own Context.
 */
package com.zalveto.lsdemo.model;

import android.content.Context;

import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.AddressBean;
import com.zalveto.lsdemo.model.bean.TransferAmountBean;
import com.zalveto.lsdemo.net.ApiCallback;

import org.json.JSONObject;

public class TransferAmountModel extends ApiCallback<AddressBean.Place> {

	private TransferAmountBean transferAmount;

	public TransferAmountModel(Context context) {
		super(context);
	}

	@Override
	protected void handleError(com.android.volley.VolleyError error) {
		showError(error);
	}

	@Override
	protected void handleResult(JSONObject response) {
		transferAmount = JsonImp.toObject(response.toString(), TransferAmountBean.class);
		notifyBean(transferAmount);
	}
}
