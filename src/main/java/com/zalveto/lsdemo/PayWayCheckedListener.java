/*
 * Radio listener for payment ways. On each change it updates the image of every titled child for
 * the new id, toasts the chosen title, and starts a payment request for the fixed amount 0.01 from
 * this screen.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.widget.Toast;

import com.zalveto.lsdemo.model.PayManager;
import com.zalveto.lsdemo.view.PayRadioGroup;
import com.zalveto.lsdemo.view.PayRadioPurified;
import com.zalveto.lsdemo.view.RadioCheckListener;

class PayWayCheckedListener implements RadioCheckListener {
	final PayWayAct payWayAct;

	PayWayCheckedListener(PayWayAct payWayAct) {
		this.payWayAct = payWayAct;
	}

	@Override
	public void onCheckedChanged(PayRadioGroup group, int checkedId) {
		int checkedRadioButtonId = group.getCheckedRadioButtonId();
		PayRadioPurified radioPurified = (PayRadioPurified) payWayAct.findViewById(checkedRadioButtonId);
		for (int i = 0; i < group.getChildCount(); i++) {
			// Children with an empty title are skipped, so only titled rows get setChangeImg.
			if (TextUtils.isEmpty(((PayRadioPurified) group.getChildAt(i)).getTextTitle())) {
				continue;
			} else {
				((PayRadioPurified) group.getChildAt(i)).setChangeImg(checkedId);
			}
		}
		Toast.makeText(payWayAct, radioPurified.getTextTitle(), Toast.LENGTH_SHORT).show();

		// The way is chosen by comparing the title with one fixed string. A match requests with
		// type 0, and any other title uses type 1.
		if (radioPurified.getTextTitle().equals("微信支付")) {
			PayManager.getInstance().requestPayment(payWayAct, payWayAct.handler, "", "0.01", 0,"PayWayAct");
		} else {
			PayManager.getInstance().requestPayment(payWayAct, payWayAct.handler, "", "0.01", 1,"PayWayAct");
		}
	}
}
