/*
 * Opens a screen for a tapped taxi order. Orders with status 300 or 311 go to CallingCarAct with
 * the order converted to a UnipueCarBean; all others go to CallingCarSucAct carrying only the
 * order id.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.TaxiOrderDetailBean;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;

class TaxiOrderItemClickListener implements AdapterView.OnItemClickListener {
	final TaxiOrderListAct activity;

	TaxiOrderItemClickListener(TaxiOrderListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of orders indices, so position 1 selects orders[0].
		TaxiOrderDetailBean order = activity.orders.get(position - 1);
		// status must be a decimal integer string, or parseInt throws.
		int status = Integer.parseInt(order.status);
		if (status == 300 || status == 311) {
			UnipueCarBean bean = activity.convertToCarBean(order);
			Intent intent = new Intent(activity, CallingCarAct.class);
			intent.putExtra("bean", bean);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, CallingCarSucAct.class);
			intent.putExtra("orderid", order.order_id);
			activity.startActivity(intent);
		}
	}
}
