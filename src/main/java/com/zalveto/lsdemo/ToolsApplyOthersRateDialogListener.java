/*
 * Button handler for the activity's permissionDialog. The OK button dismisses it and opens this
 * app's system settings page through AppUtils, using the package name. Cancel only dismisses it,
 * and any other id is ignored.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class ToolsApplyOthersRateDialogListener implements OnDialogButtonClickListener {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersRateDialogListener(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        activity = toolsApplyOthersActivity;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok /* 2131427922 */:
                activity.permissionDialog.dismiss();
                AppUtils.openAppSettings(activity, activity.getPackageName());
                return;
            case R.id.btn_cancel /* 2131427923 */:
                activity.permissionDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
