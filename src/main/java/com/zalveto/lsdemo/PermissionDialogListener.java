/*
 * Handles the two buttons of the activity's permission dialog. The left button only dismisses the
 * dialog. The right button dismisses it and opens this app's settings page through AppUtils. Other
 * view ids are ignored.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class PermissionDialogListener implements OnDialogButtonClickListener {
    final ToolsApplyWorkOverTimeActivity activity;

    PermissionDialogListener(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btnDialogLeft:
                activity.permissionDialog.dismiss();
                break;
            case R.id.btnDialogRight:
                activity.permissionDialog.dismiss();
                // getPackageName() identifies the running app, so the settings page opened is this
                // app's own.
                AppUtils.openAppSettings(activity, activity.getPackageName());
                break;
        }
    }
}
