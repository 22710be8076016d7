/*
 * Turns a three-level picker selection into the visible time text and the activity's departureTime
 * string. The indices walk parallel lists: timeOptions[i] for the day, dateOptions[i][j], then
 * hourOptions[i][j][k]. The day text is matched against the today, tomorrow and after options to
 * choose the date prefix. Finally hiddenTrigger is hidden and clicked, so its click listener
 * reacts to the new time.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.view.View;

import com.dong.pickerview.OptionsSelectListener;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.ArrayList;

class CarTimePickListener implements OptionsSelectListener {
    final ToolsApplyCarUniqueDriverActivityBak activity;

    CarTimePickListener(ToolsApplyCarUniqueDriverActivityBak toolsApplyCarUniqueDriverActivityBak) {
        this.activity = toolsApplyCarUniqueDriverActivityBak;
    }

    @Override
    public void onOptionsSelected(int optionsOne, int optionsTwo, int optionsThree) {
        // The display text is the three picked texts joined with no separator.
        String tx = ((CarTimePickerItem) this.activity.timeOptions.get(optionsOne)).getPickerText() + ((String) ((ArrayList) this.activity.dateOptions.get(optionsOne)).get(optionsTwo)) + ((String) ((ArrayList) ((ArrayList) this.activity.hourOptions.get(optionsOne)).get(optionsTwo)).get(optionsThree));
        if (TextUtils.equals(this.activity.dayOptionToday.getValue(), ((CarTimePickerItem) this.activity.timeOptions.get(optionsOne)).getPickerText())) {
            // On the today branch, one literal date entry replaces the display text with a fixed
            // literal and sets departureTime to an empty string instead of a formatted time.
            if (TextUtils.equals((CharSequence) ((ArrayList) this.activity.dateOptions.get(optionsOne)).get(optionsTwo), "\u73b0\u5728")) {
                tx = "\u73b0\u5728\u51fa\u53d1";
                this.activity.departureTime = "";
            } else {
                // The last character of the date entry is dropped and the first two characters of
                // the hour entry are kept. For entries "15h" and "30m" the result is label + "
                // 15:30:00". Hour entries shorter than two characters make substring throw.
                this.activity.departureTime = this.activity.dayOptionToday.getLabel() + " " + ((String) ((ArrayList) this.activity.dateOptions.get(optionsOne)).get(optionsTwo)).substring(0, ((String) ((ArrayList) this.activity.dateOptions.get(optionsOne)).get(optionsTwo)).length() - 1) + ":" + ((String) ((ArrayList) ((ArrayList) this.activity.hourOptions.get(optionsOne)).get(optionsTwo)).get(optionsThree)).substring(0, 2) + ":00";
            }
        } else if (TextUtils.equals(this.activity.dayOptionTomorrow.getValue(), ((CarTimePickerItem) this.activity.timeOptions.get(optionsOne)).getPickerText())) {
            // Same formatting as the today branch, but with the tomorrow option's label as prefix.
            this.activity.departureTime = this.activity.dayOptionTomorrow.getLabel() + " " + ((String) ((ArrayList) this.activity.dateOptions.get(optionsOne)).get(optionsTwo)).substring(0, ((String) ((ArrayList) this.activity.dateOptions.get(optionsOne)).get(optionsTwo)).length() - 1) + ":" + ((String) ((ArrayList) ((ArrayList) this.activity.hourOptions.get(optionsOne)).get(optionsTwo)).get(optionsThree)).substring(0, 2) + ":00";
        } else if (TextUtils.equals(this.activity.dayOptionAfter.getValue(), ((CarTimePickerItem) this.activity.timeOptions.get(optionsOne)).getPickerText())) {
            // Same formatting again, with the third day option's label as prefix.
            this.activity.departureTime = this.activity.dayOptionAfter.getLabel() + " " + ((String) ((ArrayList) this.activity.dateOptions.get(optionsOne)).get(optionsTwo)).substring(0, ((String) ((ArrayList) this.activity.dateOptions.get(optionsOne)).get(optionsTwo)).length() - 1) + ":" + ((String) ((ArrayList) ((ArrayList) this.activity.hourOptions.get(optionsOne)).get(optionsTwo)).get(optionsThree)).substring(0, 2) + ":00";
        }
        // If the day text matches none of the three options, departureTime keeps its earlier value
        // while the display text still changes.
        LogUtil.logDebug("dev--", "------>>" + this.activity.departureTime);
        this.activity.timeView.setText(tx);
        // The trigger is hidden first, but performClick still runs its click
        // listener.
        this.activity.hiddenTrigger.setVisibility(View.GONE);
        this.activity.hiddenTrigger.performClick();
    }
}
