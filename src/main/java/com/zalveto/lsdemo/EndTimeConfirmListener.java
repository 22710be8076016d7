/*
 * On confirm, turns the end values picked earlier into milliseconds and rejects an end that is not
 * after the start. It then shows the end, records both times as text, and writes the span into
 * startSectionLabel. Every path closes the dialog, and a parse error leaves endTimeMillis
 * unchanged.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class EndTimeConfirmListener implements OnClickListener {

	final ToolsApplyLeaveActivity activity;
	private final AlertDialog dialog;
	private final TextView dateView;
	private final TextView timeView;

	EndTimeConfirmListener(ToolsApplyLeaveActivity activity,
			AlertDialog dialog, TextView dateView, TextView timeView) {
		this.activity = activity;
		this.dialog = dialog;
		this.dateView = dateView;
		this.timeView = timeView;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View arg0) {

		// Joined in the order the pattern below reads them: year, month, day, hour, minute.
		// Unpadded values such as 3 still parse, because the numeric fields accept fewer digits.
		String timeText = activity.startMonth + "-" + activity.startDay + "-"
				+ activity.endYear + " " + activity.endMonth + ":"
				+ activity.endDay;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			// With no start chosen, startTimeMillis is zero, so the two comparisons below let any
			// end through.
			activity.endTimeMillis = sdf.parse(timeText).getTime();
			// Zero is the unset value other listeners test for, so a parse that lands on it is
			// refused.
			if (activity.endTimeMillis == 0) {

				Toast.makeText(activity, "\"结束时间\"转换失败，请重新进入", Toast.LENGTH_LONG)
						.show();
				activity.endDetailLayout.setVisibility(View.GONE);
				activity.endSummaryLayout.setVisibility(View.VISIBLE);
				activity.startSectionLabel.setText("");
				dialog.dismiss();
				return;
			}

			// 结束时间如果小于开始时间，重新选择
			if (activity.endTimeMillis < activity.startTimeMillis) {
				Toast.makeText(activity, "\"结束时间\"不能小于\"开始时间\"，请重新选择",
						Toast.LENGTH_LONG).show();
				activity.endDetailLayout.setVisibility(View.GONE);
				activity.endSummaryLayout.setVisibility(View.VISIBLE);
				activity.startSectionLabel.setText("");
				dialog.dismiss();
				return;
			}
			// 结束时间如果与开始时间相同，重新选择
			if (activity.startTimeMillis == activity.endTimeMillis) {
				Toast.makeText(activity, "\"开始时间\"不能与\"结束时间\"相同，请重新选择",
						Toast.LENGTH_LONG).show();
				activity.endDetailLayout.setVisibility(View.GONE);
				activity.endSummaryLayout.setVisibility(View.VISIBLE);
				activity.startSectionLabel.setText("");
				dialog.dismiss();
				return;
			}
			activity.showDateTime(dateView, activity.startMonth,
					activity.startDay, activity.endYear, timeView,
					activity.endMonth, activity.endDay);

			// Both times are stored as text with seconds, which come out as 00 because the picked
			// values carry only minutes.
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			activity.startDate = sdf.format(new Date(
					activity.startTimeMillis));
			activity.endDate = sdf.format(new Date(activity.endTimeMillis));
			// 同一天显示：x小时x分钟
			// 不足1天显示：x小时，否则显示：x天

			if (AppUtils.isSameDay(activity.startTimeMillis,
					activity.endTimeMillis)) {
				// On the same day, the span minus eight hours is formatted as a time of day in the
				// default time zone. In a zone eight hours ahead of UTC, a span of 2 h 30 min
				// shows as 02小时30分钟.
				sdf = new SimpleDateFormat("HH小时mm分钟");
				String date = sdf.format(new Date(activity.endTimeMillis
						- activity.startTimeMillis - 8 * 60 * 60 * 1000));

				activity.startSectionLabel.setText(date);
			} else {
				// Across midnight but under a day, whole hours are shown, truncated: 20 h 45 min
				// gives 20小时.
				if (activity.endTimeMillis - activity.startTimeMillis < 24 * 60 * 60 * 1000) {
					long hour = (activity.endTimeMillis - activity.startTimeMillis)
							/ (60 * 60 * 1000);
					activity.startSectionLabel.setText(hour + "小时");
				} else {
					// From one day up, whole days are shown, truncated: 50 hours gives 2天.
					long day = (activity.endTimeMillis - activity.startTimeMillis)
							/ (24 * 60 * 60 * 1000);
					activity.startSectionLabel.setText(day + "天");
				}
			}
		} catch (Exception e) {
			// Parse errors land here; the dialog is still dismissed below.
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
