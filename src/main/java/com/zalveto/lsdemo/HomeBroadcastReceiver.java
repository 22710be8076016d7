/*
 * Reacts to three HomeAct broadcasts. closeDialog ends loading and stops the current fragment's
 * refresh. updateUserData reloads the local user, then refreshes the home and mine fragments with
 * true. updateUserDataReload refreshes the same two with false and does not reload the user.
 */
package com.zalveto.lsdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalveto.lsdemo.home.HomeFragment;
import com.zalveto.lsdemo.home.LifeFragment;
import com.zalveto.lsdemo.home.MineMainFragment2;
import com.zalveto.lsdemo.home.ToolsFragment;
import com.zalveto.lsdemo.util.ActionNames;

class HomeBroadcastReceiver extends BroadcastReceiver {

    final HomeAct activity;

    HomeBroadcastReceiver(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), ActionNames.closeDialog)) {
            //关闭刷新
            activity.hideLoading();
            // The current fragment is reached through the received context cast to HomeAct, so the
            // receiver must be registered with that activity. Only home, life and tools fragments
            // are stopped.
            if (activity.currentFragment instanceof HomeFragment) {
                ((HomeFragment) ((HomeAct) context).currentFragment).stopRefresh();
            } else if (activity.currentFragment instanceof LifeFragment) {
                ((LifeFragment) ((HomeAct) context).currentFragment).stopRefresh();
            } else if (activity.currentFragment instanceof ToolsFragment) {
                ((ToolsFragment) ((HomeAct) context).currentFragment).stopRefresh();
            }
        } else if (TextUtils.equals(intent.getAction(), ActionNames.updateUserData)) {
            //更新用户数据
            activity.loadLocalUser();
            // Each refresh needs the fragment field set and the fragment added; otherwise that
            // refresh is skipped.
            if (activity.homeFragment != null && activity.homeFragment.isAdded()) {
                ((HomeFragment) activity.homeFragment).refreshView(true);
            }
            if (activity.fourthFragment != null && activity.fourthFragment.isAdded()) {
                ((MineMainFragment2) activity.fourthFragment).refreshAll(true);
            }
        } else if (TextUtils.equals(intent.getAction(), ActionNames.updateUserDataReload)) {
            // This path refreshes the mine fragment before the home fragment, the reverse of the
            // update path.
            if (activity.fourthFragment != null && activity.fourthFragment.isAdded()) {
                ((MineMainFragment2) activity.fourthFragment).refreshAll(false);
            }
            if (activity.homeFragment != null && activity.homeFragment.isAdded()) {
                ((HomeFragment) activity.homeFragment).refreshView(false);
            }
        }
    }
}
