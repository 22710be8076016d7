/*
 * Feeds a ListView with approval records read from a list, one row per record, through
 * BaseAdapter's getCount and getView. Rows are recycled: the first getView for a new row inflates
 * it and stores an ApprovalCancelHolder in its tag, and later calls reuse it, so each field is
 * written on every call. The type and sub-type choose a Chinese label, and the status chooses a
 * colored label shown next to the approver's name.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultCancel;
import com.zalveto.lsdemo.util.DateUtil;

import java.util.List;

public class ApprovalCancelAdapter extends BaseAdapter {
	
	/**
	 * Kept by reference as given; a null list gives a count of 0.
	 */
	private List<ModelApprovalRecordFromMeResultCancel> cancels;
	private Context context;
	private LayoutInflater inflater;

	public ApprovalCancelAdapter(List<ModelApprovalRecordFromMeResultCancel> cancels, Context context) {
		this.cancels = cancels;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return cancels != null ? cancels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cancels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprovalCancelHolder holder = null;
		// No recycled view: inflate the row layout, find its subviews once, and keep them in a
		// holder set as the tag, which the else branch reads back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message_approval_m, null);
			holder = new ApprovalCancelHolder(this);
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.periodView = (TextView) convertView.findViewById(R.id.period);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			holder.approverView = (TextView) convertView.findViewById(R.id.approver);
			convertView.setTag(holder);
		}
		else {
			holder = (ApprovalCancelHolder) convertView.getTag();
		}
		
		ModelApprovalRecordFromMeResultCancel cancel = cancels.get(position);
		// Type 0 labels children 0 to 5 and falls back to 申请 otherwise; e.g. type 0 with child 3
		// shows 请假申请-产假.
		if (cancel.getType() == 0) {
			if (cancel.getType_child() == 0) {
				holder.typeView.setText("请假申请-事假");
			}
			else if (cancel.getType_child() == 1) {
				holder.typeView.setText("请假申请-病假");
			}
			else if (cancel.getType_child() == 2) {
				holder.typeView.setText("请假申请-婚假");
			}
			else if (cancel.getType_child() == 3) {
				holder.typeView.setText("请假申请-产假");
			}
			else if (cancel.getType_child() == 4) {
				holder.typeView.setText("请假申请-丧假");
			}
			else if (cancel.getType_child() == 5) {
				holder.typeView.setText("请假申请-年假");
			}
			else {
				holder.typeView.setText("申请");
			}
		}
		else if (cancel.getType() == 1) {
			holder.typeView.setText("加班申请");
		}
		else if (cancel.getType() == 2) {
			holder.typeView.setText("用车申请");
		}
		else if (cancel.getType() == 3) {
			holder.typeView.setText("团餐申请");
		}
		else if (cancel.getType() == 4) {
			// Type 4 names children 0, 1 and 2; any other child, such as 7 or -1, shows the plain
			// 其他申请.
			if (cancel.getType_child() == 0) {
				holder.typeView.setText("其他申请-外出");
			}
			else if (cancel.getType_child() == 1) {
				holder.typeView.setText("其他申请-差旅");
			}
			else if (cancel.getType_child() == 2) {
				holder.typeView.setText("其他申请-自定义");
			}
			else {
				holder.typeView.setText("其他申请");
			}
		}
		else {
			holder.typeView.setText("申请");
		}
		
		holder.dateView.setText(nullToEmpty(cancel.getCreate_date()));
		
		// Reset before the branches because neither one writes the period when its data is
		// missing, and the row may be recycled.
		holder.periodView.setText("");
		// Meal requests (type 3) show meals_time untouched; every other type needs non-empty start
		// and end dates, formatted by DateUtil.formatToMinute and joined by 至.
		if (cancel.getType() == 3) {
			if (!TextUtils.isEmpty(cancel.getMeals_time())) {
				holder.periodView.setText(cancel.getMeals_time());
			}
		}
		else {
			if (!TextUtils.isEmpty(cancel.getStart_date()) && !TextUtils.isEmpty(cancel.getEnd_date())) {
				holder.periodView.setText(DateUtil.formatToMinute(cancel.getStart_date())+" 至 "+DateUtil.formatToMinute(cancel.getEnd_date()));
			}
		}
		
		// Statuses -1 through 4 each set a color, a bracketed label and the approver line; a value
		// outside that range changes neither view.
		if (cancel.getStatus() == -1) {
			holder.statusView.setTextColor(Color.parseColor("#ff511f"));
			holder.statusView.setText("[已撤销]");
			holder.approverView.setText("审核人："+nullToEmpty(cancel.getApprove_user()));
		}
		else if (cancel.getStatus() == 0) {
			holder.statusView.setTextColor(Color.parseColor("#24c6ab"));
			holder.statusView.setText("[待审核]");
			holder.approverView.setText("审核人："+nullToEmpty(cancel.getApprove_user()));
		}
		else if (cancel.getStatus() == 1) {
			holder.statusView.setTextColor(Color.parseColor("#33c44e"));
			holder.statusView.setText("[已同意]");
			holder.approverView.setText("审核人："+nullToEmpty(cancel.getApprove_user()));
		}
		else if (cancel.getStatus() == 2) {
			holder.statusView.setTextColor(Color.parseColor("#ff511f"));
			holder.statusView.setText("[已拒绝]");
			holder.approverView.setText("审核人："+nullToEmpty(cancel.getApprove_user()));
		}
		else if (cancel.getStatus() == 3) {
			holder.statusView.setTextColor(Color.parseColor("#ff850b"));
			holder.statusView.setText("[已转发]");
			holder.approverView.setText("审核人："+nullToEmpty(cancel.getApprove_user()));
		}
		else if (cancel.getStatus() == 4) {
			holder.statusView.setTextColor(Color.parseColor("#33c44e"));
			holder.statusView.setText("[完成用车]");
			holder.approverView.setText("审核人："+nullToEmpty(cancel.getApprove_user()));
		}
		
		return convertView;
	}
	
	/**
	 * Returns an empty string for null or empty input, since TextUtils.isEmpty covers both, and
	 * the text itself otherwise.
	 */
	private String nullToEmpty(String text) {
		return TextUtils.isEmpty(text) ? "" : text;
	}

}
