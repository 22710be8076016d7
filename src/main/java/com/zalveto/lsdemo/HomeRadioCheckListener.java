/*
 * Passes every checked id from the tab group straight to HomeAct.switchTab.
 */
package com.zalveto.lsdemo;

import android.widget.RadioGroup;

class HomeRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final HomeAct activity;

    HomeRadioCheckListener(HomeAct activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.switchTab(checkedId);
    }
}
