/*
 * Binds refuse-result records to rows of the shared record layout, showing a type label, the
 * creation date, a period line, a coloured status and an approver line. getView recycles rows
 * through an ApprovalRefuseViewHolder kept in the view's tag. For type 3 the period line comes
 * from meals_time; for other types it comes from the start and end dates. Each status from -1 to 4
 * picks its own text and colour. The private emptyIfNull turns null or empty strings into ""
 * before they reach setText.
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
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultRefuse;
import com.zalveto.lsdemo.util.DateUtil;

import java.util.List;

public class ApprovalRefuseAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ModelApprovalRecordFromMeResultRefuse> refuses;

	public ApprovalRefuseAdapter(Context context, List<ModelApprovalRecordFromMeResultRefuse> refuses) {
		this.context = context;
		this.refuses = refuses;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so no position is ever requested from it.
		return null != this.refuses ? this.refuses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.refuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions and carry no record identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprovalRefuseViewHolder holder = null;
		// The layout is inflated and its six views looked up only for a new row; recycled rows
		// reuse the tagged holder.
		if(null == convertView) {
			convertView = this.inflater.inflate(R.layout.view_app_tools_approval_record_info, null);
			holder = new ApprovalRefuseViewHolder(this);
			holder.typeView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_type_id);
			holder.dateView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_create_date_id);
			holder.periodView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_date_period_id);
			// The divider is cached here but never written in getView, so it keeps the layout's
			// own state.
			holder.divider = convertView.findViewById(R.id.view_app_tools_approval_record_info_divider_id);
			holder.statusView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_status_id);
			holder.approverView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_approver_status_id);
			convertView.setTag(holder);
		} else {
			holder = (ApprovalRefuseViewHolder)convertView.getTag();
		}
		ModelApprovalRecordFromMeResultRefuse refuse = this.refuses.get(position);
		// Type 0 appends a leave kind chosen by type_child, and type 4 appends a kind from
		// type_child 0–2. An unknown type_child under type 0 and any type outside 0–4 share the
		// same generic label. For example, type 4 with type_child 7 gets the unsuffixed type-4
		// label.
		if(refuse.getType() == 0) {
			if(refuse.getType_child() == 0) {
				holder.typeView.setText("请假申请-事假");
			} else if(refuse.getType_child() == 1) {
				holder.typeView.setText("请假申请-病假");
			} else if(refuse.getType_child() == 2) {
				holder.typeView.setText("请假申请-婚假");
			} else if(refuse.getType_child() == 3) {
				holder.typeView.setText("请假申请-产假");
			} else if(refuse.getType_child() == 4) {
				holder.typeView.setText("请假申请-丧假");
			} else if(refuse.getType_child() == 5) {
				holder.typeView.setText("请假申请-年假");
			} else {
				holder.typeView.setText("申请");
			}
		} else if(refuse.getType() == 1) {
			holder.typeView.setText("加班申请");
		} else if(refuse.getType() == 2) {
			holder.typeView.setText("用车申请");
		} else if(refuse.getType() == 3) {
			holder.typeView.setText("团餐申请");
		} else if(refuse.getType() == 4) {
			if(refuse.getType_child() == 0) {
				holder.typeView.setText("其他申请-外出");
			} else if(refuse.getType_child() == 1) {
				holder.typeView.setText("其他申请-差旅");
			} else if(refuse.getType_child() == 2) {
				holder.typeView.setText("其他申请-自定义");
			} else {
				holder.typeView.setText("其他申请");
			}
		} else {
			holder.typeView.setText("申请");
		}
		holder.dateView.setText(this.emptyIfNull(refuse.getCreate_date()));
		// Cleared first so a recycled row shows an empty period when the checks below set nothing.
		holder.periodView.setText("");
		// Type 3 shows meals_time unchanged; type 3 with an empty meals_time leaves the period
		// blank.
		if(refuse.getType() == 3) {
			if(!TextUtils.isEmpty(refuse.getMeals_time())) {
				holder.periodView.setText(refuse.getMeals_time());
			}
		} else {
			// Both dates must be non-empty. Each is passed through DateUtil.formatToMinute and the
			// two results are joined by a fixed separator, so start S and end E display as
			// formatToMinute(S), the separator, then formatToMinute(E).
			if(!TextUtils.isEmpty(refuse.getStart_date()) &&
					!TextUtils.isEmpty(refuse.getEnd_date())) {
				holder.periodView.setText(new StringBuilder().append(DateUtil.formatToMinute(refuse.getStart_date())).
						append(" 至 ").append(DateUtil.formatToMinute(refuse.getEnd_date())).toString());
			}
		}
		// Each status from -1 to 4 sets its own bracketed text and a colour; -1 and 2 share one
		// colour, and so do 1 and 4. Every branch builds the approver line the same way, from a
		// fixed prefix plus approve_user. A status outside -1 to 4 writes neither the status view
		// nor the approver line.
		if(refuse.getStatus() == -1) {
			holder.statusView.setTextColor(Color.parseColor("#ff511f"));
			holder.statusView.setText("[已撤销]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(refuse.getApprove_user())).toString());
		} else if(refuse.getStatus() == 0) {
			holder.statusView.setTextColor(Color.parseColor("#24c6ab"));
			holder.statusView.setText("[待审核]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(refuse.getApprove_user())).toString());
		} else if(refuse.getStatus() == 1) {
			holder.statusView.setTextColor(Color.parseColor("#33c44e"));
			holder.statusView.setText("[已同意]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(refuse.getApprove_user())).toString());
		} else if(refuse.getStatus() == 2) {
			holder.statusView.setTextColor(Color.parseColor("#ff511f"));
			holder.statusView.setText("[已拒绝]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(refuse.getApprove_user())).toString());
		} else if(refuse.getStatus() == 3) {
			holder.statusView.setTextColor(Color.parseColor("#ff850b"));
			holder.statusView.setText("[已转发]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(refuse.getApprove_user())).toString());
		} else if(refuse.getStatus() == 4) {
			holder.statusView.setTextColor(Color.parseColor("#33c44e"));
			holder.statusView.setText("[完成用车]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(refuse.getApprove_user())).toString());
		}
		return convertView;
	}

	/**
	 * Returns "" for both null and empty input and otherwise returns the input itself, so setText
	 * is never given null.
	 */
	private String emptyIfNull(String content) {
		if(TextUtils.isEmpty(content)) {
			return "";
		} else {
			return content;
		}
	}
}
