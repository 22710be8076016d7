/*
 * Worker thread that compresses the photo at the upload manager's photo path, records the result
 * in the activity's two attachment lists, and then notifies the activity's handler.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.model.bean.PicBean;

import java.io.IOException;

class UploadImageThread extends Thread {
    final ToolsApplyWorkOverTimeActivity activity;

    UploadImageThread(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    @Override
    public void run() {
        try {
            String uri = activity.uploadManager.compressAndReplace(activity.uploadManager.getPhotoPath(), true);
            PicBean picBean = new PicBean();
            picBean.ChangedUri = uri;
            picBean.type = 1;
            // attachmentPaths and attachments each grow by one entry for the same photo.
            activity.attachmentPaths.add(uri);
            activity.attachments.add(picBean);
            // The handler receives message 516 only after both lists hold the new entry. Any
            // follow-up work happens on the handler's thread rather than on this one.
            activity.handler.sendEmptyMessage(516);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
