/*
 * Confirms the overtime end picked in the dialog. The five values OvertimeEndDateListener stored
 * are joined into a "yyyy-MM-dd HH:mm" string and parsed into endTime, which is rejected when it
 * precedes or equals startTime. An accepted end fills the two text views, both times are kept as
 * seconds-precision strings, and timeSectionLabel gets the span. OvertimeStartConfirmListener also
 * calls onClick after a new start, and every path dismisses the dialog.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class OvertimeEndConfirmListener implements View.OnClickListener {

	final ToolsApplyWorkOverTimeActivity activity;
	private final AlertDialog dialog;
	private final TextView startView;
	private final TextView endView;

	OvertimeEndConfirmListener(ToolsApplyWorkOverTimeActivity activity, AlertDialog dialog,
			TextView startDateView, TextView startTimeView) {
		this.activity = activity;
		this.dialog = dialog;
		this.startView = startDateView;
		this.endView = startTimeView;
	}

	@Override
	public void onClick(View view) {
		// The fields named startDay, startHour and startMinute hold the picked year, month and
		// day, as OvertimeEndDateListener stores them. Single digits parse, e.g. month 5, day 9,
		// 18:30 gives "-5-9 18:30".
		String pickedEnd = new StringBuilder(String.valueOf(this.activity.startDay)).append("-")
				.append(this.activity.startHour).append("-").append(this.activity.startMinute).append(" ")
				.append(this.activity.endHour).append(":").append(this.activity.endMinute).toString();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			this.activity.endTime = formatter.parse(pickedEnd).getTime();
			// Only a parse that lands exactly on the epoch instant yields 0, and endTime then
			// stays 0, which reads as unset.
			if (this.activity.endTime == 0L) {
				Toast.makeText(this.activity, "\"结束时间\"转换失败，请重新进入", Toast.LENGTH_LONG).show();
				this.activity.endPickerPanel.setVisibility(View.GONE);
				this.activity.endHint.setVisibility(View.VISIBLE);
				this.activity.timeSectionLabel.setText("");
				this.dialog.dismiss();
				return;
			}
			// A rejected end is reset to 0 so later start confirmations treat it as unset.
			if (this.activity.endTime < this.activity.startTime) {
				Toast.makeText(this.activity, "\"结束时间\"不能小于\"开始时间\"，请重新选择", Toast.LENGTH_LONG).show();
				this.activity.endTime = 0L;
				this.activity.endPickerPanel.setVisibility(View.GONE);
				this.activity.endHint.setVisibility(View.VISIBLE);
				this.activity.timeSectionLabel.setText("");
				this.dialog.dismiss();
				return;
			} else if (this.activity.startTime == this.activity.endTime) {
				Toast.makeText(this.activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择", Toast.LENGTH_LONG).show();
				this.activity.endTime = 0L;
				this.activity.endPickerPanel.setVisibility(View.GONE);
				this.activity.endHint.setVisibility(View.VISIBLE);
				this.activity.timeSectionLabel.setText("");
				this.dialog.dismiss();
				return;
			}
			this.activity.setDateTimeText(this.startView, this.activity.startDay,
					this.activity.startHour, this.activity.startMinute, this.endView,
					this.activity.endHour, this.activity.endMinute);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.activity.startDate = sdf2.format(new Date(this.activity.startTime));
			this.activity.endDate = sdf2.format(new Date(this.activity.endTime));
			if (AppUtils.isSameDay(this.activity.startTime, this.activity.endTime)) {
				SimpleDateFormat sdf3 = new SimpleDateFormat("HH小时mm分钟");
				// A same-day span is shown by formatting span minus 28,800,000 ms (eight hours) as
				// a default-zone clock time. In a zone eight hours ahead of UTC, a 9,000,000 ms
				// span reads 02小时30分钟.
				Date dt = new Date(this.activity.endTime - this.activity.startTime - 28800000L);
				this.activity.timeSectionLabel.setText(sdf3.format(dt));
			} else if (this.activity.endTime - this.activity.startTime < 86400000L) {
				long h = (this.activity.endTime - this.activity.startTime) / 3600000L;
				this.activity.timeSectionLabel.setText(new StringBuilder(String.valueOf(h)).append("小时").toString());
			} else {
				// The span is shown in whole truncated days, so a 50-hour span gives 2天.
				long d = (this.activity.endTime - this.activity.startTime) / 86400000L;
				this.activity.timeSectionLabel.setText(new StringBuilder(String.valueOf(d)).append("天").toString());
			}
		} catch (Exception e) {
			// A parse failure throws before endTime is assigned, so endTime keeps its prior value.
			e.printStackTrace();
		}
		this.dialog.dismiss();
	}
}
