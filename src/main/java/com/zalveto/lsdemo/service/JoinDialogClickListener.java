/*
 * Handles the two buttons of AppNavigator's join-company dialog. Either button dismisses the
 * dialog held in outer.dialog, and the positive one also opens a web page for joining a company,
 * passing the current session user id.
 */
package com.zalveto.lsdemo.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.WebViewActivity;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class JoinDialogClickListener implements OnDialogButtonClickListener {

    private final Context context;
    final AppNavigator outer;

    JoinDialogClickListener(AppNavigator appNavigator, Context c) {
        outer = appNavigator;
        context = c;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                // Dismisses through outer.dialog, the navigator's current dialog, which
                // showJoinDialog rebuilds for each context.
                outer.dialog.dismiss();
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "加入公司");
                intent.putExtra("url", AppConfig.registerAltUrl);
                intent.putExtra("id", AppConfig.sessionUserId);
                context.startActivity(intent);
                break;
            case R.id.btn_negative:
                outer.dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
