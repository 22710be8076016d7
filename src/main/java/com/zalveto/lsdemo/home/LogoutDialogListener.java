/*
 * Click handler for the logout dialog: the txt_cancle button runs the full logout, clearing cached
 * files, the push alias and tags, the session, cookies, stored login data, history and balances,
 * and resetting the fragment's views; txt_ok only closes the dialog.
 */
package com.zalveto.lsdemo.home;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.HomeActivity;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.BalanceCache;
import com.zalveto.lsdemo.model.HistoryManager;
import com.zalveto.lsdemo.util.CookieUtil;
import com.zalveto.lsdemo.util.FileUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.ViewClickListener;

import java.util.HashSet;
import java.util.Set;

import org.simple.eventbus.EventBus;

class LogoutDialogListener implements ViewClickListener {
    final MineMainFragment fragment;

    LogoutDialogListener(MineMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancle /*2131427922*/:
                // silentLoad is cleared here, the opposite of what the login broadcast receiver
                // sets.
                fragment.silentLoad = false;
                FileUtil.deleteFilesAt(BZApplication.cachePath, true);
                fragment.exitDialog.dismiss();
                AppConfig.isDebug = false;
                Set<String> tags = new HashSet();
                // An empty alias and an empty tag set replace the current push registration; the
                // result is reported to fragment.aliasCallback.
                JPushInterface.setAliasAndTags(fragment.getActivity().getApplicationContext(), "", tags, fragment.aliasCallback);
                AppConfig.clearSession();
                fragment.balanceText.setText("￥ 0.0");
                fragment.nameText.setText("");
                fragment.departText.setText("");
                // Cookies are cleared both from the cookie store and from the cookie value kept in
                // shared preferences.
                CookieUtil.clearCookies(fragment.getActivity());
                SpUtils.removeValue(fragment.getActivity().getApplicationContext(), "cookie");
                fragment.clearLoginData();
                // After logout the logout button and banner are hidden and the login prompt is
                // shown.
                fragment.logoutButton.setVisibility(View.GONE);
                fragment.bannerView.setVisibility(View.GONE);
                fragment.loginPromptView.setVisibility(View.VISIBLE);
                ((HomeActivity) fragment.getActivity()).onActivityResult(100, 200, null);
                // Posted sticky under the exit_cur_user tag, so subscribers that register later
                // still receive it.
                EventBus.getDefault().postSticky("", "exit_cur_user");
                HistoryManager.getInstance().clearHistory();
                BalanceCache.getInstance().clearBalances();
                fragment.departText.setClickable(false);
                return;
            case R.id.txt_ok /*2131427923*/:
                fragment.exitDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
