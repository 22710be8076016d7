/*
 * Binds waiting-result records to rows of the shared record layout, showing a type label, the
 * creation date, a period line, a coloured status and an approver line. Each getView call either
 * inflates a new row with an ApprovalWaitViewHolder stored in its tag, or reuses that holder from
 * a recycled row. Every bind then rewrites the label, date and period from the record at that
 * position. The status code chooses both the status text and its colour. Null or empty strings
 * pass through the private emptyIfNull before display.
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
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultWait;
import com.zalveto.lsdemo.util.DateUtil;

import java.util.List;

public class ApprovalWaitAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ModelApprovalRecordFromMeResultWait> waits;

	public ApprovalWaitAdapter(Context context, List<ModelApprovalRecordFromMeResultWait> waits) {
		this.context = context;
		this.waits = waits;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list widget requests no positions.
		return null != this.waits ? this.waits.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.waits.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when records are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprovalWaitViewHolder holder = null;
		// Only a new row is inflated; the holder stored in the tag lets recycled rows skip the six
		// findViewById lookups.
		if(null == convertView) {
			convertView = this.inflater.inflate(R.layout.view_app_tools_approval_record_info, null);
			holder = new ApprovalWaitViewHolder(this);
			holder.typeView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_type_id);
			holder.dateView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_create_date_id);
			holder.periodView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_date_period_id);
			holder.divider = convertView.findViewById(R.id.view_app_tools_approval_record_info_divider_id);
			holder.statusView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_status_id);
			holder.approverView = (TextView)convertView.findViewById(R.id.view_app_tools_approval_record_info_approver_status_id);
			convertView.setTag(holder);
		} else {
			holder = (ApprovalWaitViewHolder)convertView.getTag();
		}
		ModelApprovalRecordFromMeResultWait wait = this.waits.get(position);
		// The label follows type, then type_child for types 0 and 4. For example, type 0 with
		// type_child 5 gives the leave label with its sixth suffix, while type 0 with type_child 6
		// and any type outside 0–4 both get the generic label.
		if(wait.getType() == 0) {
			if(wait.getType_child() == 0) {
				holder.typeView.setText("请假申请-事假");
			} else if(wait.getType_child() == 1) {
				holder.typeView.setText("请假申请-病假");
			} else if(wait.getType_child() == 2) {
				holder.typeView.setText("请假申请-婚假");
			} else if(wait.getType_child() == 3) {
				holder.typeView.setText("请假申请-产假");
			} else if(wait.getType_child() == 4) {
				holder.typeView.setText("请假申请-丧假");
			} else if(wait.getType_child() == 5) {
				holder.typeView.setText("请假申请-年假");
			} else {
				holder.typeView.setText("申请");
			}
		} else if(wait.getType() == 1) {
			holder.typeView.setText("加班申请");
		} else if(wait.getType() == 2) {
			holder.typeView.setText("用车申请");
		} else if(wait.getType() == 3) {
			holder.typeView.setText("团餐申请");
		} else if(wait.getType() == 4) {
			// For type 4, type_child values 0–2 pick a suffixed label, and any other value keeps
			// the unsuffixed one.
			if(wait.getType_child() == 0) {
				holder.typeView.setText("其他申请-外出");
			} else if(wait.getType_child() == 1) {
				holder.typeView.setText("其他申请-差旅");
			} else if(wait.getType_child() == 2) {
				holder.typeView.setText("其他申请-自定义");
			} else {
				holder.typeView.setText("其他申请");
			}
		} else {
			holder.typeView.setText("申请");
		}
		holder.dateView.setText(this.emptyIfNull(wait.getCreate_date()));
		// Reset before the checks below so a recycled row never keeps the previous record's
		// period.
		holder.periodView.setText("");
		// Type 3 uses meals_time as given. For example, a type 3 record with an empty meals_time
		// shows a blank period line.
		if(wait.getType() == 3) {
			if(!TextUtils.isEmpty(wait.getMeals_time())) {
				holder.periodView.setText(wait.getMeals_time());
			}
		} else {
			// Both dates must be non-empty before the line is built: formatToMinute(start), a
			// fixed separator, then formatToMinute(end). If either date is missing, the period
			// stays blank.
			if(!TextUtils.isEmpty(wait.getStart_date()) &&
					!TextUtils.isEmpty(wait.getEnd_date())) {
				holder.periodView.setText(new StringBuilder().append(DateUtil.formatToMinute(wait.getStart_date())).
						append(" 至 ").append(DateUtil.formatToMinute(wait.getEnd_date())).toString());
			}
		}
		// Statuses -1 to 4 each set a bracketed status text and a colour; -1 and 2 share a colour,
		// and so do 1 and 4. Every branch writes the same fixed prefix plus approve_user. Any
		// other status leaves both views untouched.
		if(wait.getStatus() == -1) {
			holder.statusView.setTextColor(Color.parseColor("#ff511f"));
			holder.statusView.setText("[已撤销]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(wait.getApprove_user())).toString());
		} else if(wait.getStatus() == 0) {
			holder.statusView.setTextColor(Color.parseColor("#24c6ab"));
			holder.statusView.setText("[待审核]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(wait.getApprove_user())).toString());
		} else if(wait.getStatus() == 1) {
			holder.statusView.setTextColor(Color.parseColor("#33c44e"));
			holder.statusView.setText("[已同意]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(wait.getApprove_user())).toString());
		} else if(wait.getStatus() == 2) {
			holder.statusView.setTextColor(Color.parseColor("#ff511f"));
			holder.statusView.setText("[已拒绝]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(wait.getApprove_user())).toString());
		} else if(wait.getStatus() == 3) {
			holder.statusView.setTextColor(Color.parseColor("#ff850b"));
			holder.statusView.setText("[已转发]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(wait.getApprove_user())).toString());
		} else if(wait.getStatus() == 4) {
			holder.statusView.setTextColor(Color.parseColor("#33c44e"));
			holder.statusView.setText("[完成用车]");
			holder.approverView.setText(new StringBuilder().append("审核人：").append(this.emptyIfNull(wait.getApprove_user())).toString());
		}
		return convertView;
	}

	/**
	 * Maps null and empty input to "" and returns any other input unchanged, keeping null out of
	 * setText.
	 */
	private String emptyIfNull(String content) {
		if(TextUtils.isEmpty(content)) {
			return "";
		} else {
			return content;
		}
	}
}
