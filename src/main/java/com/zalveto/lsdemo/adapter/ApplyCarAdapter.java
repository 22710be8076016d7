/*
 * Lists car-use applications from a ToolsApplyCarListBean, one row per entry of its list, with
 * start time, reason, an approver line and an action button. The stored applyCarID and orderID
 * values are read through SpUtils when the adapter is built and again in setData. Every getView
 * uses these cached copies to choose the button's label and color. Each button carries its row's
 * item as a tag and gets a new ApplyCarClickListener bound to this adapter.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ToolsApplyCarListBean;
import com.zalveto.lsdemo.model.bean.ToolsApplyCarListBean$ApplyList;
import com.zalveto.lsdemo.util.SpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ApplyCarAdapter extends BaseAdapter {
	private final String TAG = "ToolsApplyCarMainShowAdapter";
	Context context;
	private  ToolsApplyCarListBean data;
	private LayoutInflater inflater;
	String applyCarId;
	String orderId;
	
	/**
	 * Both ids are read once here and stay fixed until the next setData call, so a change in
	 * storage only shows after a refresh.
	 */
	public ApplyCarAdapter(ToolsApplyCarListBean data, Context context){
		applyCarId = SpUtils.getString(context.getApplicationContext(), "applyCarID");
		orderId = SpUtils.getString(context.getApplicationContext(), "orderID");
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	public void setData(ToolsApplyCarListBean data) {
		applyCarId = SpUtils.getString(context.getApplicationContext(), "applyCarID");
		orderId = SpUtils.getString(context.getApplicationContext(), "orderID");
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows. getItem and getView index data.list without this check,
		// so they must only be called while the list is non-null.
		return data.list != null ? data.list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplyCarViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.tools_applycar_main_listitem, null);
			
			holder =new ApplyCarViewHolder(this);
			holder.firstText = (TextView) convertView.findViewById(R.id.apply_car_item_time);
			holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
			holder.secondText = (TextView) convertView.findViewById(R.id.apply_car_item_reason);
			holder.thirdText = (TextView) convertView.findViewById(R.id.apply_car_item_approver);
			
			convertView.setTag(holder);
		}else{
			holder = (ApplyCarViewHolder) convertView.getTag();
		}
		final ToolsApplyCarListBean$ApplyList item = data.list.get(position);
		// The row's item rides on the button as its tag, so the click handler can get it from the
		// clicked view.
		holder.actionButton.setTag(item);		
		
		// When both stored ids are present, an item without an orderID shows "启动用车" on gray3, and
		// one with an orderID shows its myState on top_title_color. When either stored id is
		// empty, every row shows "启动用车" on top_title_color.
		if (!StringUtils.isEmpty(applyCarId) && !StringUtils.isEmpty(orderId)) {
			if(StringUtils.isEmpty(item.orderID)){
				holder.actionButton.setText("启动用车");
				holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.gray3));
			}else{
				holder.actionButton.setText(item.myState);
				holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.top_title_color));
			}
		}else{
			holder.actionButton.setText("启动用车");
			holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.top_title_color));
		}
		
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd");
		// An empty or unparsable start_date leaves the first text empty. A parsed date is shown
		// again in the same pattern.
		holder.firstText.setText("");
		if(!TextUtils.isEmpty(item.start_date)){
			Date date;
			try {
				date = format1.parse(item.start_date);
				holder.firstText.setText(format1.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		}
		
		holder.secondText.setText("");
		if(!TextUtils.isEmpty(item.applicant_reason)){
			holder.secondText.setText(item.applicant_reason);
		}
		
		// The full approver line needs both a reason and an approve date. Otherwise the user alone
		// is shown, or, failing that, the date alone.
		if (!TextUtils.isEmpty(item.applicant_reason)  && !TextUtils.isEmpty(item.approve_date)) {
			holder.thirdText.setText("审核人：" + item.approve_user + "，于"
					+ item.approve_date + "审批通过");

		} else {
			if (!TextUtils.isEmpty(item.approve_user)) {
				holder.thirdText.setText("审核人：" + item.approve_user);
			} else if (!TextUtils.isEmpty(item.approve_date)) {
				holder.thirdText.setText("审核人于" + item.approve_date
						+ "审批通过");
			}
		}
	
		// A fresh listener is attached on every bind, replacing the one from the row's previous
		// item.
		holder.actionButton.setOnClickListener(new ApplyCarClickListener(this));
		return convertView;
	}

}
