/*
 * Confirms the overtime start picked in the dialog. The five values OvertimeStartDateListener
 * stored become a "yyyy-MM-dd HH:mm" string parsed into startTime. When an end is already set, a
 * start later than or equal to it is rejected. Otherwise the start views are filled and
 * OvertimeEndConfirmListener runs again, so the stored date strings and span match the new start.
 * The dialog is dismissed on every path.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;

class OvertimeStartConfirmListener implements View.OnClickListener {

	final ToolsApplyWorkOverTimeActivity activity;
	private final AlertDialog dialog;
	private final TextView startView;
	private final TextView endView;

	OvertimeStartConfirmListener(ToolsApplyWorkOverTimeActivity activity, AlertDialog dialog,
			TextView startDateView, TextView startTimeView) {
		this.activity = activity;
		this.dialog = dialog;
		this.startView = startDateView;
		this.endView = startTimeView;
	}

	@Override
	public void onClick(View view) {
		// pickerYear, pickerMonth and pickerDay hold the date. The fields named startYear and
		// startMonth hold the picked hour and minute, as OvertimeStartDateListener stores them.
		String pickedStart = new StringBuilder(String.valueOf(this.activity.pickerYear)).append("-")
				.append(this.activity.pickerMonth).append("-").append(this.activity.pickerDay).append(" ")
				.append(this.activity.startYear).append(":").append(this.activity.startMonth).toString();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			this.activity.startTime = formatter.parse(pickedStart).getTime();
			// Only a parse that lands exactly on the epoch instant gives 0, and that hides the
			// start panel and shows its hint again.
			if (this.activity.startTime == 0L) {
				Toast.makeText(this.activity, "\"开始时间\"转换失败，请重新进入", Toast.LENGTH_SHORT).show();
				this.activity.startPickerPanel.setVisibility(View.GONE);
				this.activity.startHint.setVisibility(View.VISIBLE);
				this.activity.timeSectionLabel.setText("");
				this.dialog.dismiss();
				return;
			}
			// With no end chosen (0) there is nothing to compare, so the start is shown and no
			// span is computed.
			if (this.activity.endTime != 0L) {
				if (this.activity.startTime > this.activity.endTime) {
					Toast.makeText(this.activity, "\"开始时间\"不能大于\"结束时间\"，请重新选择", Toast.LENGTH_LONG).show();
					// Both panels revert to their hints, while startTime and endTime keep their
					// values.
					this.activity.startPickerPanel.setVisibility(View.GONE);
					this.activity.startHint.setVisibility(View.VISIBLE);
					this.activity.endPickerPanel.setVisibility(View.GONE);
					this.activity.endHint.setVisibility(View.VISIBLE);
					this.activity.timeSectionLabel.setText("");
					this.dialog.dismiss();
					return;
				} else if (this.activity.startTime == this.activity.endTime) {
					Toast.makeText(this.activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择", Toast.LENGTH_LONG).show();
					this.activity.startPickerPanel.setVisibility(View.GONE);
					this.activity.startHint.setVisibility(View.VISIBLE);
					this.activity.endPickerPanel.setVisibility(View.GONE);
					this.activity.endHint.setVisibility(View.VISIBLE);
					this.activity.timeSectionLabel.setText("");
					this.dialog.dismiss();
					return;
				}
				this.activity.setDateTimeText(this.startView, this.activity.pickerYear,
						this.activity.pickerMonth, this.activity.pickerDay, this.endView,
						this.activity.startYear, this.activity.startMonth);
				// The end is already chosen: confirming it again stores both dates and the span
				// label for the new start.
				new OvertimeEndConfirmListener(this.activity, this.dialog, this.activity.endDateView,
						this.activity.endTimeView).onClick(view);
			} else {
				this.activity.setDateTimeText(this.startView, this.activity.pickerYear,
						this.activity.pickerMonth, this.activity.pickerDay, this.endView,
						this.activity.startYear, this.activity.startMonth);
			}
		} catch (Exception e) {
			// A parse exception leaves startTime at its earlier value, and the dialog still closes
			// below.
			e.printStackTrace();
		}
		this.dialog.dismiss();
	}
}
