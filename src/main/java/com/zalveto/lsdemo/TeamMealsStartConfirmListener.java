/*
 * Confirms the team-meal start picked in the dialog. The five values TeamMealsStartDateListener
 * stored in endYear through endMinute become a "yyyy-MM-dd HH:mm" string parsed into startMillis.
 * When endMillis is set, a start later than or equal to it is rejected; otherwise the two text
 * views show the start. Nothing here computes a span or stores date strings, and the dialog is
 * dismissed on every path.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;

class TeamMealsStartConfirmListener implements View.OnClickListener {

	final ToolsApplyTeamMealsActivity activity;
	private final AlertDialog dialog;
	private final TextView startView;
	private final TextView endView;

	TeamMealsStartConfirmListener(ToolsApplyTeamMealsActivity activity, AlertDialog dialog,
			TextView startDateView, TextView startTimeView) {
		this.activity = activity;
		this.dialog = dialog;
		this.startView = startDateView;
		this.endView = startTimeView;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View view) {
		// The parser accepts a single-digit month, day, hour or minute, e.g. "-5-9 8:05".
		String pickedStart = new StringBuilder(String.valueOf(this.activity.endYear)).append("-")
				.append(this.activity.endMonth).append("-").append(this.activity.endDay).append(" ")
				.append(this.activity.endHour).append(":").append(this.activity.endMinute).toString();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			this.activity.startMillis = formatter.parse(pickedStart).getTime();
			// Only a parse that lands exactly on the epoch instant yields 0, and the start panel
			// then reverts to its hint.
			if (this.activity.startMillis == 0L) {
				Toast.makeText(this.activity, "\"开始时间\"转换失败，请重新进入", Toast.LENGTH_SHORT).show();
				this.activity.startDatePanel.setVisibility(View.GONE);
				this.activity.startHint.setVisibility(View.VISIBLE);
				this.dialog.dismiss();
				return;
			}
			if (this.activity.endMillis != 0L) {
				// A rejected start hides both panels but keeps startMillis and endMillis as set.
				if (this.activity.startMillis > this.activity.endMillis) {
					Toast.makeText(this.activity, "\"开始时间\"不能大于\"结束时间\"，请重新选择", Toast.LENGTH_LONG).show();
					this.activity.startDatePanel.setVisibility(View.GONE);
					this.activity.startHint.setVisibility(View.VISIBLE);
					this.activity.endDatePanel.setVisibility(View.GONE);
					this.activity.endHint.setVisibility(View.VISIBLE);
					this.dialog.dismiss();
					return;
				} else if (this.activity.startMillis == this.activity.endMillis) {
					Toast.makeText(this.activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择", Toast.LENGTH_LONG).show();
					this.activity.startDatePanel.setVisibility(View.GONE);
					this.activity.startHint.setVisibility(View.VISIBLE);
					this.activity.endDatePanel.setVisibility(View.GONE);
					this.activity.endHint.setVisibility(View.VISIBLE);
					this.dialog.dismiss();
					return;
				}
				// startView gets the date part and endView the time part, matching the two views
				// given to the constructor.
				this.activity.updateDateTimeText(this.startView, this.activity.endYear,
						this.activity.endMonth, this.activity.endDay, this.endView,
						this.activity.endHour, this.activity.endMinute);
			} else {
				this.activity.updateDateTimeText(this.startView, this.activity.endYear,
						this.activity.endMonth, this.activity.endDay, this.endView,
						this.activity.endHour, this.activity.endMinute);
			}
		} catch (Exception e) {
			// On a parse exception, startMillis keeps its earlier value and the dialog closes
			// below.
			e.printStackTrace();
		}
		this.dialog.dismiss();
	}
}
