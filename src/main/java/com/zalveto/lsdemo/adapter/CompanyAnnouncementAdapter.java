/*
 * Lists company announcements, showing a title and a relative creation time in each row. Row views
 * are recycled through a holder stored in each view's tag, so lookups happen only when a row is
 * first inflated.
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
import com.zalveto.lsdemo.model.bean.ModelToolsCompanyAnnouncement;
import com.zalveto.lsdemo.util.TimeFormatUtils;

import java.util.List;

public class CompanyAnnouncementAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<ModelToolsCompanyAnnouncement> announcements;
	private Context context;
	
	public CompanyAnnouncementAdapter( List<ModelToolsCompanyAnnouncement> announcements,
			Context context) {
		super();
		this.announcements = announcements;
		this.context = context;
		inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null announcement list counts as zero rows.
		return announcements!=null?announcements.size():0;
	}

	@Override
	public Object getItem(int position) {
		return announcements.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyAnnouncementHolder holder;
		// A new row is inflated and its views looked up once. Later binds read them back from the
		// tag instead.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.company_announcement_item, null);
			holder=new CompanyAnnouncementHolder();
			holder.titleView=(TextView)convertView.findViewById(R.id.company_announcement_item_title);
			holder.dateView=(TextView)convertView.findViewById(R.id.company_announcement_item_date);
			holder.content=(TextView)convertView.findViewById(R.id.company_announcement_item_content);
			convertView.setTag(holder);
		}else{
			holder=(CompanyAnnouncementHolder)convertView.getTag();
		}
		ModelToolsCompanyAnnouncement item=announcements.get(position);
		// Title and date are cleared when empty. The raw create_date goes to TimeFormatUtils
		// for display.
		if(!TextUtils.isEmpty(item.getTitle())){
			holder.titleView.setText(item.getTitle());
		}else{
			holder.titleView.setText("");
		}
		if(!TextUtils.isEmpty(item.getCreate_date())){
			// The string goes to formatRelativeTime unchanged, so its format must be one that
			// helper accepts.
			holder.dateView.setText(TimeFormatUtils.formatRelativeTime(item.getCreate_date()));
		}else{
			holder.dateView.setText("");
		}
		return convertView;
	}

}
