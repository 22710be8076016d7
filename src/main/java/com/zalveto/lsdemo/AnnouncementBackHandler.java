/*
 * Error callback for the announcement list request: it hides the loading indicator and sends
 * message 515 to the handler, the same code the list listener sends when a load yields no rows.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class AnnouncementBackHandler extends BaseErrorListener{

    final ToolsCompanyAnnouncementActivity activity;

    AnnouncementBackHandler(ToolsCompanyAnnouncementActivity activity) {
        this.activity = activity;
    }
    @Override
    protected void back() {
        activity.hideLoading();
        activity.handler.sendEmptyMessage(515);
    }
}
