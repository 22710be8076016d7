/*
 * Shared callback that logs the raw JSON reply, parses it into a MyWalletBean through JsonImp and
 * passes it to notifyBean; a VolleyError goes to showError instead. The single lazily created
 * instance keeps only the most recent parsed bean.
 */
package com.zalveto.lsdemo.model;

import com.android.volley.VolleyError;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.MyWalletBean;
import com.zalveto.lsdemo.net.ApiCallback;
import com.zalveto.lsdemo.util.LogUtil;

import org.json.JSONObject;

public class MyWalletRequest extends ApiCallback<BeanBase> {
	private MyWalletBean myWallet;
	private static MyWalletRequest instance;
	private MyWalletRequest() {}
	
	public static MyWalletRequest getInstance() {
		if(instance == null) {
			synchronized (MyWalletRequest.class) {
				instance = new MyWalletRequest();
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
		// Logs the whole raw response at error level before parsing, so every field the server
		// returns appears in the log.
		LogUtil.logError("dong--", "--->>" + result);
		
		myWallet = JsonImp.toObject(result.toString(), MyWalletBean.class);
		notifyBean(myWallet);
	}

}
