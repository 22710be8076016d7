/*
 * Lists Message2 items, showing each message's content in the name text and its time in the value
 * text of an item_message row. Views are recycled through a NameValueHolder stored as the row's
 * tag.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.common.Message2;
import com.zalveto.lsdemo.util.NameValueHolder;

import java.util.List;

public class KeyValueAdapter extends BaseAdapter{
	
	private Context context;
	private List<Message2> items;
	
	public KeyValueAdapter(Context context, List<Message2> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NameValueHolder holder;
		if(convertView == null){
			holder = new NameValueHolder();
			convertView = (LayoutInflater.from(context)).inflate(R.layout.item_message, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			holder.valueText = (TextView) convertView.findViewById(R.id.value_text);
			convertView.setTag(holder);
		}else{
			holder = (NameValueHolder) convertView.getTag();;
		}
		
		Message2 item = items.get(position);
		// content and time go to setText unchanged, without an appended "", so a null value leaves
		// the text empty instead of showing "null".
		holder.nameText.setText(item.content);
		holder.valueText.setText(item.time);
		return convertView;
	}

}
