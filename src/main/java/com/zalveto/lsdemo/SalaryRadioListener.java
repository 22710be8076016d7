/*
 * Month picker callback that treats checked ids as months counted from zero: id 0 requests month 1
 * and id 11 requests month 12, both for the activity's current year. It reloads whatever the value
 * of isChecked.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.MultiLineRadioGroup;

/**
 * 选择月份事件处理
 */
class SalaryRadioListener implements com.zalveto.lsdemo.view.OnCheckedChangeListener {
    final ToolsCheckSalaryActivity activity;

    SalaryRadioListener(ToolsCheckSalaryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRadioSelected(MultiLineRadioGroup group, int checkedId, boolean isChecked) {
        activity.loadSalary(activity.year, checkedId + 1);
    }
}
