/*
 * Lists salary items as a name and an amount in yuan. Callers can swap in a new list with
 * setItems, which refreshes the view.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.SalaryInfoBean;

import java.util.List;

public class SalaryInfoAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<SalaryInfoBean> salaries;
	private Context context;
	
	public SalaryInfoAdapter( List<SalaryInfoBean> salaries,
			Context context) {
		super();
		this.salaries = salaries;
		this.context = context;
		inflater=LayoutInflater.from(this.context);
	}
	
	public void setItems(List<SalaryInfoBean> salaries) {
	    this.salaries = salaries;
	    this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list is read without a null check, so both the constructor and setItems need a
		// non-null list.
		return salaries.size();
	}

	@Override
	public Object getItem(int position) {
		return salaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SalaryInfoHolder holder;
		// Rows are inflated once and later reuse the holder kept in the view tag.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.salary_manager_item, null);
			holder=new SalaryInfoHolder();
			holder.nameView=(TextView)convertView.findViewById(R.id.salary_manager_item_name);
			holder.valueView=(TextView)convertView.findViewById(R.id.salary_manager_item_value);
			convertView.setTag(holder);
		}else{
			holder=(SalaryInfoHolder)convertView.getTag();
		}
		
		SalaryInfoBean bean=salaries.get(position);
		holder.nameView.setText(bean.name);
		// The value gets a " 元" suffix, e.g. 5000 shows "5000 元".
		holder.valueView.setText(bean.value+" 元");
		return convertView;
	}

}
