/*
 * Handles the two buttons of the dialog HomeActivity keeps in cityDialog. Confirming opens
 * WebViewActivity on AppConfig.registerAltUrl with the session user id. Cancelling closes the
 * dialog and records is_first_start_app as 1.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.view.View;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class HomeActivityJoinDialogListener implements OnDialogButtonClickListener {
    final HomeActivity activity;

    HomeActivityJoinDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_sure:
                // The dialog is dismissed before the page opens, so it is gone when the user
                // returns.
                activity.cityDialog.dismiss();
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "加入公司");
                intent.putExtra("url", AppConfig.registerAltUrl);
                intent.putExtra("id", AppConfig.sessionUserId);
                activity.startActivity(intent);
                break;
            case R.id.btn_dialog_cancel:
                activity.cityDialog.dismiss();
                // Only the cancel path writes this preference; confirming opens the page without
                // setting it.
                SpUtils.putInt(activity.getApplicationContext(), "is_first_start_app", 1);
                break;
        }
    }
}
