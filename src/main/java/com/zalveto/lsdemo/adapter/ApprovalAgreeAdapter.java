/*
 * Feeds a ListView with approval records, one row per record, through the usual BaseAdapter calls.
 * getView reuses rows by keeping an ApprovalAgreeHolder in the view's tag, so each row is inflated
 * and searched only once, and every text must be set again for each position. Each row maps the
 * numeric type and sub-type to a Chinese label, then shows the creation date, a time range, and a
 * colored status with the approver's name.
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
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultAgree;
import com.zalveto.lsdemo.util.DateUtil;

import java.util.List;

public class ApprovalAgreeAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held as passed in, not copied; a null list makes getCount return 0, so no rows are asked
	 * for.
	 */
	private List<ModelApprovalRecordFromMeResultAgree> agreements;
	private LayoutInflater inflater;

	public ApprovalAgreeAdapter(Context context, List<ModelApprovalRecordFromMeResultAgree> agreements) {
		this.context = context;
		this.agreements = agreements;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return agreements != null ? agreements.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return agreements.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and not the records themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprovalAgreeHolder holder = null;
		// A null convertView means no row can be recycled: inflate one and cache its subviews in a
		// holder stored as the tag; otherwise take the holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message_approval_m, null);
			holder = new ApprovalAgreeHolder(this);
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.periodView = (TextView) convertView.findViewById(R.id.period);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			holder.approverView = (TextView) convertView.findViewById(R.id.approver);
			convertView.setTag(holder);
		}
		else {
			holder = (ApprovalAgreeHolder) convertView.getTag();
		}
		
		ModelApprovalRecordFromMeResultAgree agree = agreements.get(position);
		// Types 0 and 4 read type_child for a sub-label; e.g. type 0 with child 1 gives 请假申请-病假,
		// and type 0 with any child outside 0 to 5 falls back to the bare 申请.
		if (agree.getType() == 0) {
			if (agree.getType_child() == 0) {
				holder.typeView.setText("请假申请-事假");
			}
			else if (agree.getType_child() == 1) {
				holder.typeView.setText("请假申请-病假");
			}
			else if (agree.getType_child() == 2) {
				holder.typeView.setText("请假申请-婚假");
			}
			else if (agree.getType_child() == 3) {
				holder.typeView.setText("请假申请-产假");
			}
			else if (agree.getType_child() == 4) {
				holder.typeView.setText("请假申请-丧假");
			}
			else if (agree.getType_child() == 5) {
				holder.typeView.setText("请假申请-年假");
			}
			else {
				holder.typeView.setText("申请");
			}
		}
		else if (agree.getType() == 1) {
			holder.typeView.setText("加班申请");
		}
		else if (agree.getType() == 2) {
			holder.typeView.setText("用车申请");
		}
		else if (agree.getType() == 3) {
			holder.typeView.setText("团餐申请");
		}
		else if (agree.getType() == 4) {
			// Only children 0 and 1 get their own labels; every other child value, negatives
			// included, shows the 自定义 label.
			if (agree.getType_child() == 0) {
				holder.typeView.setText("其他申请-外出");
			}
			else if (agree.getType_child() == 1) {
				holder.typeView.setText("其他申请-差旅");
			}
			else {
				holder.typeView.setText("其他申请-自定义");
			}
		}
		else {
			holder.typeView.setText("申请");
		}
		
		holder.dateView.setText(nullToEmpty(agree.getCreate_date()));
		
		// Cleared first because a recycled row may still show the last record's period, and the
		// branches below do not always overwrite it.
		holder.periodView.setText("");
		// Type 3 shows meals_time as stored; other types need both dates, each passed through
		// DateUtil.formatToMinute and joined with 至, so if either is empty the period stays blank.
		if (agree.getType() == 3) {
			if (!TextUtils.isEmpty(agree.getMeals_time())) {
				holder.periodView.setText(agree.getMeals_time());
			}
		}
		else {
			if (!TextUtils.isEmpty(agree.getStart_date()) && !TextUtils.isEmpty(agree.getEnd_date())) {
				holder.periodView.setText(DateUtil.formatToMinute(agree.getStart_date())+" 至 "+DateUtil.formatToMinute(agree.getEnd_date()));
			}
		}
		
		// Each status from -1 to 4 picks its own text color and bracketed label, with the same
		// approver line; any other status sets neither view.
		if (agree.getStatus() == -1) {
			holder.statusView.setTextColor(Color.parseColor("#ff511f"));
			holder.statusView.setText("[已撤销]");
			holder.approverView.setText("审核人："+nullToEmpty(agree.getApprove_user()));
		}
		else if (agree.getStatus() == 0) {
			holder.statusView.setTextColor(Color.parseColor("#24c6ab"));
			holder.statusView.setText("[待审核]");
			holder.approverView.setText("审核人："+nullToEmpty(agree.getApprove_user()));
		}
		else if (agree.getStatus() == 1) {
			holder.statusView.setTextColor(Color.parseColor("#33c44e"));
			holder.statusView.setText("[已同意]");
			holder.approverView.setText("审核人："+nullToEmpty(agree.getApprove_user()));
		}
		else if (agree.getStatus() == 2) {
			holder.statusView.setTextColor(Color.parseColor("#ff511f"));
			holder.statusView.setText("[已拒绝]");
			holder.approverView.setText("审核人："+nullToEmpty(agree.getApprove_user()));
		}
		else if (agree.getStatus() == 3) {
			holder.statusView.setTextColor(Color.parseColor("#ff850b"));
			holder.statusView.setText("[已转发]");
			holder.approverView.setText("审核人："+nullToEmpty(agree.getApprove_user()));
		}
		else if (agree.getStatus() == 4) {
			holder.statusView.setTextColor(Color.parseColor("#33c44e"));
			holder.statusView.setText("[完成用车]");
			holder.approverView.setText("审核人："+nullToEmpty(agree.getApprove_user()));
		}
		
		return convertView;
	}
	
	/**
	 * TextUtils.isEmpty is true for null and for an empty string, so null maps to an empty string
	 * and any other text is returned unchanged.
	 */
	private String nullToEmpty(String text) {
		return TextUtils.isEmpty(text) ? "" : text;
	}

}
