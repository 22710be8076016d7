/*
 * Binds a list of approval-done records to list rows that show an avatar, the user name, the
 * creation date and a type label. The list widget asks getCount how many rows there are, then
 * calls getView for each visible row. getView inflates a row only when no recycled view is passed
 * in, caches the row's child views in an ApprovalDoneViewHolder stored as the view's tag, and
 * reuses that holder for recycled rows. The record list is kept by reference; the constructor does
 * not copy it.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AvatarLoader;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDone;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.CircleImageView;

import java.util.List;

public class ApprovalDoneAdapter extends BaseAdapter {
	private List<ModelApprovalRecordMyApprovalDone> dones;
	private Context context;
	/**
	 * Passed as the third argument to every avatar load this adapter starts.
	 */
	private final String tag = "ToolsApprovalRecordMyApprovalDoneAdapter";
	private LayoutInflater inflater;

	public ApprovalDoneAdapter(List<ModelApprovalRecordMyApprovalDone> dones, Context context) {
		this.dones = dones;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so no row or item is requested from it.
		return null != this.dones ? this.dones.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.dones.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with a record when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprovalDoneViewHolder holder = null;
		// Inflation and the findViewById lookups run only for a new row; a recycled row gets its
		// holder back from the tag.
		if(null == convertView) {
			convertView = this.inflater.inflate(R.layout.view_app_tools_approval_record_myapproval_detail_done, null);
			holder = new ApprovalDoneViewHolder(this);
			holder.avatarView = (CircleImageView)convertView.findViewById(R.id.view_app_approval_record_my_approval_done_avatar_id);
			holder.nameView = (TextView)convertView.findViewById(R.id.view_app_approval_record_my_approval_done_name_id);
			holder.statusView = (TextView)convertView.findViewById(R.id.view_app_approval_record_my_approval_done_status_id);
			holder.dateView = (TextView)convertView.findViewById(R.id.view_app_approval_record_my_approval_done_date_id);
			holder.typeView = (TextView)convertView.findViewById(R.id.view_app_approval_record_my_approval_done_type_id);
			// The holder must be stored as the tag here because the else branch casts getTag back
			// to this type.
			convertView.setTag(holder);
		} else {
			holder = (ApprovalDoneViewHolder)convertView.getTag();
		}
		ModelApprovalRecordMyApprovalDone done = this.dones.get(position);
		// Runs on every bind, recycled or not, so a reused row is given this record's uid.
		AvatarLoader.getInstance().loadAvatar(done.getUid(), holder.avatarView, this.tag);
		holder.nameView.setText(AppUtils.emptyIfNull(done.getUser_name()));
		holder.dateView.setText(AppUtils.emptyIfNull(done.getCreate_date()));
		// The label depends first on type, and on type_child for types 0 and 4. For example, type
		// 0 with type_child 1 gives the leave base label with its second suffix. Type 0 with
		// type_child 9 falls through to the bare base label. Any type outside 0–4 gets the generic
		// fallback label.
		if(done.getType() == 0) {
			if(done.getType_child() == 0) {
				holder.typeView.setText("请假申请--事假");
			} else if(done.getType_child() == 1) {
				holder.typeView.setText("请假申请--病假");
			} else if(done.getType_child() == 2) {
				holder.typeView.setText("请假申请--婚假");
			} else if(done.getType_child() == 3) {
				holder.typeView.setText("请假申请--产假");
			} else if(done.getType_child() == 4) {
				holder.typeView.setText("请假申请--丧假");
			} else if(done.getType_child() == 5) {
				holder.typeView.setText("请假申请--年假");
			} else {
				holder.typeView.setText("请假申请");
			}
		} else if(done.getType() == 1) {
			holder.typeView.setText("加班申请");
		} else if(done.getType() == 2) {
			holder.typeView.setText("用车申请");
		} else if(done.getType() == 3) {
			holder.typeView.setText("团餐申请");
		} else if(done.getType() == 4) {
			// For type 4, type_child values 0, 1 and 2 each map to a suffixed label, and any other
			// value gets the unsuffixed label.
			if(done.getType_child() == 0) {
				holder.typeView.setText("其他申请-外出");
			} else if(done.getType_child() == 1) {
				holder.typeView.setText("其他申请-差旅");
			} else if(done.getType_child() == 2) {
				holder.typeView.setText("其他申请-自定义");
			} else if(done.getType_child() == 0) {
				holder.typeView.setText("其他申请-外出");
			} else if(done.getType_child() == 1) {
				holder.typeView.setText("其他申请-差旅");
			} else if(done.getType_child() == 2) {
				holder.typeView.setText("其他申请-自定义");
			} else {
				holder.typeView.setText("其他申请");
			}
		} else {
			holder.typeView.setText("审批申请");
		}
		return convertView;
	}
}
