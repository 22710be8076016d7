/*
 * Lists EntryLife groups; each row shows an icon, a title and a LineGridView of that group's
 * children. groups and children are parallel lists: row n takes its children from children.get(n),
 * so both must have the same length and order. Each bind builds a new LifeChildAdapter for the
 * grid and passes this adapter, so child clicks can use its context and source.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.common.EntryLife;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.LineGridView;

import java.util.List;

public class LifeGroupAdapter extends BaseAdapter {
	Context context;
	private List<EntryLife> groups;
	private List<List<EntryLife>> children;
	private LayoutInflater inflater;
	/**
	 * Holds only the child adapter created by the latest getView call. Each row's grid keeps its
	 * own instance.
	 */
	private LifeChildAdapter childAdapter;
	/**
	 * Handed unchanged to AppNavigator.openModel when a child entry is clicked.
	 */
	String source;

	public LifeGroupAdapter(Context context, List<EntryLife> groups, List<List<EntryLife>> children, String source) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		inflater = LayoutInflater.from(this.context);
		this.source = source;
	}

	public void setData(List<EntryLife> groups, List<List<EntryLife>> children) {
		this.groups = groups;
		this.children = children;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return groups != null ? groups.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LifeGroupViewHolder holder;
		if (convertView == null) {
			holder = new LifeGroupViewHolder(this);
			convertView = inflater.inflate(R.layout.item_life_fragment, null);
			holder.icon = (CircleImageView) convertView.findViewById(R.id.child_icon);
			holder.title = (TextView) convertView.findViewById(R.id.child_title);
			holder.grid = (LineGridView) convertView.findViewById(R.id.child_grid);
			convertView.setTag(holder);
		} else {
			holder = (LifeGroupViewHolder) convertView.getTag();
		}
		EntryLife item = groups.get(position);
		// An empty icon URL shows the bundled test drawable. Otherwise the shared image loader
		// loads the URL with the app's display options.
		if (TextUtils.isEmpty(item.icon)) {
			holder.icon.setImageResource(R.drawable.test);
		} else {
			BZApplication.imageLoader.displayImage(item.icon, holder.icon, BZApplication.getDisplayOptions());
		}

		if (TextUtils.isEmpty(item.name)) {
			holder.title.setText("数据");
		} else {
			holder.title.setText(item.name);
		}
		// Rebuilding the child adapter on every bind points a recycled grid at the children of its
		// new row.
		childAdapter = new LifeChildAdapter(this, children.get(position), context);
		holder.grid.setAdapter(childAdapter);
		return convertView;
	}

}
