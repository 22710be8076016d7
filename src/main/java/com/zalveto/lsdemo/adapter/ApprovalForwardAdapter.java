/*
 * Lists the steps of one approval record: each row shows a person's avatar, name, a status badge,
 * a date, an optional remark, and a divider between rows. Rows are recycled through an
 * ApprovalForwardHolder kept in the view tag, so getView rewrites each field for the current
 * position. The avatar is fetched by uid through AvatarLoader's shared instance.
 */
package com.zalveto.lsdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AvatarLoader;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeDetailForward;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.CircleImageView;

import java.util.List;

public class ApprovalForwardAdapter extends BaseAdapter {
	
	/**
	 * Passed to AvatarLoader with every avatar request this adapter makes.
	 */
	private final String tag = "ToolsApprovalRecordFromMeDetailRecordAdapter";
	private List<ModelApprovalRecordFromMeDetailForward> forwards;
	private Context context;
	private LayoutInflater inflater;

	public ApprovalForwardAdapter(List<ModelApprovalRecordFromMeDetailForward> forwards, Context context) {
		this.forwards = forwards;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return forwards != null ? forwards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return forwards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * setBackground(Drawable) exists only from API level 16; the annotation silences lint's NewApi
	 * check on those calls.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprovalForwardHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message_approval_s, null);
			holder = new ApprovalForwardHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.remarkView = (TextView) convertView.findViewById(R.id.remark);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		}
		else {
			holder = (ApprovalForwardHolder) convertView.getTag();
		}

		ModelApprovalRecordFromMeDetailForward forward = forwards.get(position);
		
		// Records without a uid send no avatar request, so the image view is left as it was.
		if (!StringUtils.isEmpty(forward.getUid())) {
			AvatarLoader.getInstance().loadAvatar(forward.getUid(), holder.avatar, tag);
		}
		
		// Statuses 0 to 3 set the name, label, badge drawable and date together; any other status
		// only sets the title_status4 badge and leaves the name, label and date as they were.
		if (forward.getStatus() == 0) {
			holder.nameView.setText(AppUtils.emptyIfNull(forward.getName()));
			holder.statusView.setText("待审核");
			holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.title_status));
			holder.dateView.setText(AppUtils.emptyIfNull(forward.getDate()));
		}
		else if (forward.getStatus() == 1) {
			holder.nameView.setText(AppUtils.emptyIfNull(forward.getName()));
			holder.statusView.setText("已同意");
			holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.title_status4));
			holder.dateView.setText(AppUtils.emptyIfNull(forward.getDate()));
		}
		else if (forward.getStatus() == 2) {
			holder.nameView.setText(AppUtils.emptyIfNull(forward.getName()));
			holder.statusView.setText("已拒绝");
			holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.title_status1));
			holder.dateView.setText(AppUtils.emptyIfNull(forward.getDate()));
		}
		else if (forward.getStatus() == 3) {
			holder.nameView.setText(AppUtils.emptyIfNull(forward.getName()));
			holder.statusView.setText("已转发");
			holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.title_status5));
			holder.dateView.setText(AppUtils.emptyIfNull(forward.getDate()));
		}
		else {
			holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.title_status4));
		}
		
		// An empty remark clears the view, so a reused row drops the remark it showed before.
		if (!TextUtils.isEmpty(forward.getRemark())) {
			holder.remarkView.setText("审批理由："+forward.getRemark());
		}
		else {
			holder.remarkView.setText("");
		}
		
		// Only the final row hides its divider; e.g. with 3 forwards, position 2 gets GONE and
		// positions 0 and 1 VISIBLE, set each time because rows are reused.
		if (position == forwards.size() - 1) {
			holder.divider.setVisibility(android.view.View.GONE);
		}
		else {
			holder.divider.setVisibility(android.view.View.VISIBLE);
		}
		
		return convertView;
	}

}
