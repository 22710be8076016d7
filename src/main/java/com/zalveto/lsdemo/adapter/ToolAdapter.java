/*
 * Shows EntryHome tools, each in an item_tool cell with a round icon and a title, with views kept
 * in a ToolViewHolder on the row's tag. setData swaps the list and refreshes, and a null list
 * gives zero cells.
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
import com.zalveto.lsdemo.model.common.EntryHome;
import com.zalveto.lsdemo.view.CircleImageView;

import java.util.List;

public class ToolAdapter extends BaseAdapter {
	
	private  List<EntryHome> tools;
	private Context context;
	private LayoutInflater inflater;
	public ToolAdapter(List<EntryHome> tools, Context context){
		this.tools = tools;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setData(List<EntryHome> tools) {
		this.tools = tools;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return tools != null ? tools.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ToolViewHolder holder;
		if(convertView == null){
			holder = new ToolViewHolder(this);
			convertView = inflater.inflate(R.layout.item_tool, null);
			holder.icon = (CircleImageView) convertView.findViewById(R.id.tool_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tool_title);
			convertView.setTag(holder);
		}else{
			holder = (ToolViewHolder) convertView.getTag();
		}
		EntryHome item = tools.get(position);
		// An empty icon URL uses the bundled test drawable. Otherwise the shared image loader
		// fetches the URL, so each rebind sets the icon again on the recycled view.
		if(TextUtils.isEmpty(item.icon)){
			holder.icon.setImageResource(R.drawable.test);
		}else{
			BZApplication.imageLoader.displayImage(item.icon, holder.icon, BZApplication.getDisplayOptions());
		}
		
		// An empty name falls back to "工具".
		if(TextUtils.isEmpty(item.name)){
			holder.title.setText("工具");
		}else{
			holder.title.setText(item.name);
		}
		return convertView;
	}

}
