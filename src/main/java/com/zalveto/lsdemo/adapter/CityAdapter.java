/*
 * Lists CityBean entries in which type 1 entries are letter headers showing sortLetters on a gray3
 * background, and the others show the city name. setData swaps in a new list and refreshes. The
 * two view types keep header rows and city rows in separate recycling pools.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.CityBean;
import com.zalveto.lsdemo.util.LabelHolder;
import com.zalveto.lsdemo.view.SectionAdapter;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionAdapter{
	private Context context;
	private List<CityBean> cities;
	public CityAdapter(Context context, List<CityBean> cities) {
		super();
		this.context = context;
		this.cities= cities;
	}
	public void setData(List<CityBean> cities){
		this.cities = cities;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelHolder holder;
		if(convertView == null){
			holder = new LabelHolder();
			convertView = (LayoutInflater.from(context)).inflate(R.layout.item_city, null);
			holder.labelText = (TextView) convertView.findViewById(R.id.label_text);
			convertView.setTag(holder);
		}else{
			holder = (LabelHolder) convertView.getTag();;
		}
		CityBean city = cities.get(position);
		// type 1 marks a letter section header
		if(city.type == 1){
			// Because getItemViewType separates the two types, a recycled gray header view is
			// reused only for another header, so city rows never inherit the background.
			holder.labelText.setBackgroundColor(context.getResources().getColor(R.color.gray3));
			holder.labelText.setText(cities.get(position).sortLetters);
		}else{
			holder.labelText.setText(cities.get(position).city);
		}
		return convertView;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// ListView needs this value to lie between 0 and getViewTypeCount() - 1, so type must be 0
		// or 1.
		return cities.get(position).type;
	}
	@Override
	public boolean isItemViewTypePinned(int position) {
		// Only position 1 reports a pinned view type, whatever its type.
		return position == 1;
	}

}
