/*
 * Button handler for the WeChat dialog. Only the cancel id is handled, which dismisses
 * wechatDialog, and clicks on any other button do nothing here.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class WebViewDialogClickListener implements OnDialogButtonClickListener {

    final WebViewLifeActivityBak activity;

    WebViewDialogClickListener(WebViewLifeActivityBak activity) {
        this.activity = activity;
    }
    @Override
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_wechat_cancel:
                activity.wechatDialog.dismiss();
                break;
        }
    }
}
