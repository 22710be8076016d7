/*
 * Fills one group's inner grid with its EntryLife children, one item_life cell per entry, showing
 * the name or, when the name is empty, the fallback "默认item". Every bind attaches a
 * LifeItemClickListener holding this adapter, the entry and its position. That listener opens the
 * entry through the parent group adapter's context and source.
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
import com.zalveto.lsdemo.model.common.EntryLife;

import java.util.List;

class LifeChildAdapter extends BaseAdapter {
	final LifeGroupAdapter parent;
	private LayoutInflater inflater;
	List<EntryLife> items;
	private Context context;

	public LifeChildAdapter(LifeGroupAdapter parent, List items, Context context) {
		super();
		this.parent = parent;
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list of children gives an empty grid.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LifeChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_life, null);
			// The getView parameter named parent shadows the field, so this.parent is needed to
			// hand the LifeGroupAdapter to the holder.
			holder = new LifeChildViewHolder(this.parent);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			convertView.setTag(holder);
		} else {
			holder = (LifeChildViewHolder) convertView.getTag();
		}
		EntryLife item = items.get(position);
		if (TextUtils.isEmpty(item.name)) {
			holder.title.setText("默认item");
		} else {
			holder.title.setText(item.name);
		}
		// A new listener is created on each bind, so a recycled cell always carries the position
		// of its current entry.
		convertView.setOnClickListener(new LifeItemClickListener(this, item, position));
		return convertView;
	}

}
