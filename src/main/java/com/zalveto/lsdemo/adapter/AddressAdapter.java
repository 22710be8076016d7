/*
 * Shows a list of AddressBean.Place entries, one row per place, with the display name as title and
 * the address as subtitle. getView inflates item_address only when no recycled row is given, keeps
 * the row's two text views in a TitleSubtitleHolder stored as the view's tag, and rebinds both
 * texts from the list on every call.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.AddressBean;
import com.zalveto.lsdemo.util.TitleSubtitleHolder;

import java.util.List;

public class AddressAdapter extends BaseAdapter{
	private Context context;
	private List<AddressBean.Place> addresses;
	public AddressAdapter(Context context, List<AddressBean.Place> addresses) {
		super();
		this.context = context;
		this.addresses = addresses;
	}
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleSubtitleHolder holder;
		if(convertView == null){
			holder = new TitleSubtitleHolder();
			convertView = (LayoutInflater.from(context)).inflate(R.layout.item_address, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle_text);
			convertView.setTag(holder);
		}else{
			holder = (TitleSubtitleHolder) convertView.getTag();;
		}
		AddressBean.Place address = addresses.get(position);
		// Appending "" turns a null field into the text "null" rather than passing null to
		// setText.
		holder.titleText.setText(address.getDisplayname() + "");
		holder.subtitleText.setText(address.getAddress() +"");
		return convertView;
	}

}
