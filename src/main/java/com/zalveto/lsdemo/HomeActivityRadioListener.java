/*
 * Maps a checked bottom tab to a fragment number, 1 to 4 in the order rb_0 to rb_3, and asks
 * HomeActivity to show that fragment.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.LogUtil;

class HomeActivityRadioListener implements RadioGroup.OnCheckedChangeListener {
    final HomeActivity activity;

    HomeActivityRadioListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LogUtil.logError("dong++", "------->>>>>homeAct<<<<<---->>");
        // The index starts at 1, so an unknown checked id falls back to the first fragment.
        int index = 1;
        switch (checkedId) {
            case R.id.rb_0:
                index = 1;
                // The first tab also broadcasts the balance action tagged "HomeActivity", but only
                // when a session user id is present.
                if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
                    Intent intent = new Intent(ActionNames.bzAppBalance);
                    intent.putExtra("tag", "HomeActivity");
                    activity.sendBroadcast(intent);
                }
                break;
            case R.id.rb_1:
                index = 2;
                break;
            case R.id.rb_2:
                index = 3;
                break;
            case R.id.rb_3:
                index = 4;
                break;
        }
        activity.switchFragment(index);
    }
}
