/*
 * Lists TaxiOrderDetailBean orders, one taxi_order_list_item row each, showing start and end
 * names, creation time, ride duration, status text and total price. The numeric fields arrive as
 * strings and are parsed in getView. A non-numeric create_time, finish_time, begin_charge_time or
 * status therefore makes parseLong or parseInt throw NumberFormatException out of getView.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.TaxiOrderDetailBean;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.util.DetailViewHolder;

import java.util.List;

public class TaxiOrderAdapter extends BaseAdapter{
	
	private Context context;
	private List<TaxiOrderDetailBean> orders;
	
	public TaxiOrderAdapter(Context context, List<TaxiOrderDetailBean> orders) {
		super();
		this.context = context;
		this.orders = orders;
	}

	public void setData(List<TaxiOrderDetailBean> orders){
		this.orders = orders;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		if(convertView == null){
			holder = new DetailViewHolder();
			convertView = (LayoutInflater.from(context)).inflate(R.layout.taxi_order_list_item, null);
			holder.firstText = (TextView) convertView.findViewById(R.id.first_text);
			holder.secondText = (TextView) convertView.findViewById(R.id.second_text);
			holder.thirdText = (TextView) convertView.findViewById(R.id.third_text);
			holder.fourthText = (TextView) convertView.findViewById(R.id.fourth_text);
			holder.fifthText = (TextView) convertView.findViewById(R.id.fifth_text);
			holder.sixthText = (TextView) convertView.findViewById(R.id.sixth_text);
			convertView.setTag(holder);
		}else{
			holder = (DetailViewHolder) convertView.getTag();;
		}
		TaxiOrderDetailBean order = orders.get(position);
		holder.firstText.setText(order.start_name + "");
		holder.secondText.setText(order.end_name + "");
		// server times are in seconds; "000" turns them into milliseconds
		holder.thirdText.setText(DateUtil.formatTimestamp(Long.valueOf(Long.parseLong(order.create_time+"000")))+"");
		// Duration is finish minus begin, with both converted to milliseconds first: begin "1000"
		// and finish "1300" give 1300000 - 1000000 = 300000 ms. That value goes to
		// DateUtil.formatDuration after a round trip through a string.
		holder.fourthText.setText("用时:"+DateUtil.formatDuration(Long.parseLong((Long.parseLong(order.finish_time+"000") - Long.parseLong(order.begin_charge_time+"000")) + "")));
		holder.fifthText.setText(statusText(Integer.parseInt(order.status)) + "");
		// total_price is shown as received, after a "¥：" prefix.
		holder.sixthText.setText("¥："+order.total_price);
		return convertView;
	}

	/**
	 * Maps the known order status codes to labels. Any other code, for example 200, yields an
	 * empty string.
	 */
	private String statusText(int status) {
		String text = "";
		switch (status) {
		case 300:
			text = "等待应答";
			break;
		case 311:
			text = "订单超时";
			break;
		case 400:
			text = "等待接驾";
			break;
		case 410:
			text = "司机已到达";
			break;
		case 500:
			text = "行程中";
			break;
		case 600:
			text = "行程结束";
			break;
		case 610:
			text = "行程异常结束";
			break;
		case 700:
			text = "已支付";
			break;
		}
		return text;
	}

}
