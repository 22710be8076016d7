/*
 * Fills a grid of tool entries, each with an icon and a name, and setTools replaces the list and
 * refreshes the grid. Icons with a non-empty string are loaded through the application's shared
 * image loader. Missing data falls back to a built-in error image or a default label.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.common.EntryTool;
import com.zalveto.lsdemo.util.IconTextHolder;

import java.util.List;

public class ToolsGridAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<EntryTool> tools;
	private Context context;

	public ToolsGridAdapter(Context context,List<EntryTool> tools) {
		super();
		this.context=context;
		this.tools=tools;
		inflater=LayoutInflater.from(this.context);
	}
	
	public void setTools(List<EntryTool> tools) {
	    this.tools = tools;
	    this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid.
		return tools!=null?tools.size():0;
	}

	@Override
	public Object getItem(int position) {
		return tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTextHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.tools_grid_item, null);
			holder=new IconTextHolder();
			holder.iconView=(ImageView)convertView.findViewById(R.id.tools_grid_icon);
			holder.textView=(TextView)convertView.findViewById(R.id.tools_grid_text);
			convertView.setTag(holder);
		}else{
			holder=(IconTextHolder)convertView.getTag();
		}
		EntryTool entryTool=tools.get(position);
		// An empty icon string shows the network-error drawable at once instead of going through
		// the loader.
		if(TextUtils.isEmpty(entryTool.icon)){
			holder.iconView.setImageResource(R.drawable.image_network_error);
		}else{
			// Uses the application-wide loader and display options, so every grid cell loads its
			// icon the same way.
			BZApplication.imageLoader.displayImage(entryTool.icon, holder.iconView,BZApplication.getDisplayOptions());
		}
		if(TextUtils.isEmpty(entryTool.name)){
			// A tool without a name is labelled "工具".
			holder.textView.setText("工具");
		}else {
			holder.textView.setText(entryTool.name);
		}
		return convertView;
	}

}
