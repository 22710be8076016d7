/*
 * Shows a grid of images from a list of URL strings, each cell a square ImageView filled by
 * BZApplication's shared image loader with its shared display options.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.util.IconHolder;
import com.zalveto.lsdemo.util.ScreenUtils;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> imageUrls;
	private ViewGroup.LayoutParams params;
	
	public ImageGridAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.imageUrls = list;
		
		// three square cells per row
		int size = ((ScreenUtils.getScreenWidth(context) - 50) / 3);
		// E.g. a 1080-pixel-wide screen gives (1080 - 50) / 3 = 343 after integer division; this
		// single params object is shared by every cell.
		params = new AbsListView.LayoutParams(size, size);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconHolder iconHolder = null;
		
		if (null == convertView) {
			iconHolder = new IconHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, null);
			iconHolder.iconView = (ImageView) convertView.findViewById(R.id.image);
			
			convertView.setTag(iconHolder);
		} else {
			iconHolder = (IconHolder) convertView.getTag();
		}
		
		final String url = imageUrls.get(position);
		BZApplication.imageLoader.displayImage(url, iconHolder.iconView, BZApplication.getDisplayOptions());
		
		// Applied on every call, new or recycled, so each cell takes the square size.
		convertView.setLayoutParams(params);
		
		return convertView;
	}

}
