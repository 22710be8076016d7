/*
 * Shows a list of strings as a single choice. The row at selectedPosition gets light text on a
 * highlighted background, and other rows get blue text with no background.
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

import java.util.List;

public class SelectableStringAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<String> items;
	private Context context;
	/**
	 * Starts at 0, so the first row is highlighted. Callers change it, and the new state shows on
	 * the next getView pass.
	 */
	public int selectedPosition = 0;

	public SelectableStringAdapter(List<String> items, Context context) {
		super();
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableStringHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.selectable_string_item, null);
			holder = new SelectableStringHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.selectable_string_item_text);
			convertView.setTag(holder);
		} else {
			holder = (SelectableStringHolder) convertView.getTag();
		}
		String s = items.get(position);
		if (!TextUtils.isEmpty(s)) {
			holder.textView.setText(s);
		}
		if (selectedPosition == position) {
			holder.textView.setTextColor(context.getResources().getColor(
					android.R.color.background_light));
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.driver_message_icon));

		} else {

			holder.textView.setTextColor(context.getResources().getColor(
					R.color.approval_color_bule));
			// Color 0 is fully transparent, so unselected rows show whatever lies behind the list.
			// Both states are set on every bind because views are recycled.
			convertView.setBackgroundColor(0);
		}

		return convertView;
	}

}
