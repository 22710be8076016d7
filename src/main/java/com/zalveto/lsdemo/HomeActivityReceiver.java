/*
 * Listens for the closeDialog broadcast. It hides HomeActivity's loading display and stops the
 * refresh of the current fragment when that fragment is a home, life or tools fragment.
 */
package com.zalveto.lsdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalveto.lsdemo.home.HomeFragment2;
import com.zalveto.lsdemo.home.LifeFragment;
import com.zalveto.lsdemo.home.ToolsFragment;
import com.zalveto.lsdemo.util.ActionNames;

class HomeActivityReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeActivityReceiver(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), ActionNames.closeDialog)) {
            //关闭刷新
            activity.hideLoading();
            // The fragment is reached through the received context cast to HomeActivity, so this
            // receiver must be registered with that activity or the cast fails. Other fragment
            // types get no call.
            if (activity.currentFragment instanceof HomeFragment2) {
                ((HomeFragment2) ((HomeActivity) context).currentFragment).stopRefresh();
            } else if (activity.currentFragment instanceof LifeFragment) {
                ((LifeFragment) ((HomeActivity) context).currentFragment).stopRefresh();
            } else if (activity.currentFragment instanceof ToolsFragment) {
                ((ToolsFragment) ((HomeActivity) context).currentFragment).stopRefresh();
            }
        }
    }
}
