/*
 * Lists ModelMyCenterSettingsOptions entries, each row showing a date and an options value in an
 * activity_options_item layout recycled through OptionsViewHolder. The list is fixed at
 * construction, and a null list gives zero rows.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelMyCenterSettingsOptions;

import java.util.List;

public class OptionsAdapter extends BaseAdapter {
	
	private  List<ModelMyCenterSettingsOptions> options;
	private Context context;
	private LayoutInflater inflater;
	public OptionsAdapter(List<ModelMyCenterSettingsOptions> options, Context context){
		this.options = options;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	

	@Override
	public int getCount() {
		return options != null ? options.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions, so they change when rows move.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OptionsViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_options_item, null);
			
			holder =new OptionsViewHolder(this);
			holder.date = (TextView) convertView.findViewById(R.id.options_date);
			holder.value = (TextView) convertView.findViewById(R.id.options_value);
			convertView.setTag(holder);
		}else{
			holder = (OptionsViewHolder) convertView.getTag();
		}
		final ModelMyCenterSettingsOptions item = options.get(position);
		// An empty or null date shows "数据获取失败" instead. The value below follows the same rule, and
		// each field falls back on its own.
		if(TextUtils.isEmpty(item.getDate())){
			holder.date.setText("数据获取失败");
		}else{
			holder.date.setText(item.getDate());
		}
		
		if(TextUtils.isEmpty(item.getOptions())){
			holder.value.setText("数据获取失败");
		}else{
			holder.value.setText(item.getOptions());
		}
		
		return convertView;
	}

}
