/*
 * Handles the two buttons of the error report screen. Send passes the stored error message to an
 * email chooser, and close just finishes the activity.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.view.View;

class ExceptionReportClickListener implements View.OnClickListener {

    final ExceptionReportActivity activity;

    ExceptionReportClickListener(ExceptionReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the activity's fields, so a click from any other
        // view does nothing.
        if (v == activity.sendButton) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("plain/text");
            String[] strEmail = {"邮箱地址"};
            String msgSubject = activity.errorMessage;
            i.putExtra(android.content.Intent.EXTRA_EMAIL, strEmail);
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "安卓APP智能物业程序错误报告");
            i.putExtra(android.content.Intent.EXTRA_TEXT, msgSubject);
            activity.startActivity(Intent.createChooser(i, "Mail Sending..."));
            // The report screen closes right after the chooser starts, whether or not mail is
            // actually sent.
            activity.finish();
        } else if (v == activity.closeButton) {
            activity.finish();
        }
    }
}
