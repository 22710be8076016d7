/*
 * On confirm, parses the start values picked earlier into startTimeMillis and shows them. If an
 * end is already set, it also rejects a start that is not before the end, and it reruns the end
 * confirmation to refresh both stored dates and the span. The dialog closes on every path.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;

class StartTimeConfirmListener implements OnClickListener {

	final ToolsApplyLeaveActivity activity;
	private final AlertDialog dialog;
	private final TextView dateView;
	private final TextView timeView;

	StartTimeConfirmListener(ToolsApplyLeaveActivity activity,
			AlertDialog dialog, TextView dateView, TextView timeView) {
		this.activity = activity;
		this.dialog = dialog;
		this.dateView = dateView;
		this.timeView = timeView;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {

		// Joined the same way as on the end side: year, month, day, hour, minute, read by the
		// pattern below.
		String timeText = activity.startHour + "-" + activity.startMinute + "-"
				+ activity.endHour + " " + activity.endMinute + ":"
				+ activity.startYear;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			activity.startTimeMillis = sdf.parse(timeText).getTime();
			// Zero is the unset value, so a parse that lands on it is refused.
			if (activity.startTimeMillis == 0) {
				Toast.makeText(activity, "\"开始时间\"转换失败，请重新进入", Toast.LENGTH_SHORT)
						.show();
				activity.startDetailLayout.setVisibility(View.GONE);
				activity.startSummaryLayout.setVisibility(View.VISIBLE);
				activity.startSectionLabel.setText("");
				dialog.dismiss();
				return;
			}

			// Range checks run only once an end time is chosen. The duration in startSectionLabel
			// comes from EndTimeConfirmListener, run again below when the start changes.
			if (activity.endTimeMillis != 0) {
				// 开始时间如果大于结束时间，重新选择
				if (activity.startTimeMillis > activity.endTimeMillis) {
					Toast.makeText(activity, "\"开始时间\"不能大于\"结束时间\"，请重新选择",
							Toast.LENGTH_LONG).show();
					// Both sections return to their summary layouts and the span label is blanked,
					// so the user picks again.
					activity.startDetailLayout.setVisibility(View.GONE);
					activity.startSummaryLayout.setVisibility(View.VISIBLE);
					activity.endDetailLayout.setVisibility(View.GONE);
					activity.endSummaryLayout.setVisibility(View.VISIBLE);
					activity.startSectionLabel.setText("");
					dialog.dismiss();
					return;
				}
				// 开始时间如果与结束时间相同，重新选择
				if (activity.startTimeMillis == activity.endTimeMillis) {
					Toast.makeText(activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择",
							Toast.LENGTH_LONG).show();
					activity.startDetailLayout.setVisibility(View.GONE);
					activity.startSummaryLayout.setVisibility(View.VISIBLE);
					activity.endDetailLayout.setVisibility(View.GONE);
					activity.endSummaryLayout.setVisibility(View.VISIBLE);
					activity.startSectionLabel.setText("");
					dialog.dismiss();
					return;
				}
				// The start is shown before the end confirmation reruns, and that rerun uses the
				// new startTimeMillis for its checks and its span.
				activity.showDateTime(dateView, activity.startHour,
						activity.startMinute, activity.endHour, timeView,
						activity.endMinute, activity.startYear);
				// The end is already chosen: confirming it again stores both dates and the span
				// label for the new start.
				new EndTimeConfirmListener(activity, dialog, activity.endDateText,
						activity.endTimeText).onClick(v);
			} else {
				// Without an end there is nothing to compare, so the start is only shown;
				// startDate and the span are set later by the end confirmation.
				activity.showDateTime(dateView, activity.startHour,
						activity.startMinute, activity.endHour, timeView,
						activity.endMinute, activity.startYear);
			}
		} catch (Exception e) {
			// A parse error keeps the previous startTimeMillis and skips the display; the dialog
			// still closes below.
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
