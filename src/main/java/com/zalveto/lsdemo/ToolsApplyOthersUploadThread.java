/*
 * Worker thread that compresses the photo at the image manager's current path, replacing the file.
 * It records the result as a new entry in uploadPaths and as a PicBean of type 1 in picBeans. An
 * IOException during compression skips both adds and the handler message.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.model.bean.PicBean;

import java.io.IOException;

class ToolsApplyOthersUploadThread extends Thread {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersUploadThread(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        this.activity = toolsApplyOthersActivity;
    }

    @Override
    public void run() {
        try {
            String newFilePath = this.activity.imageManager.compressAndReplace(this.activity.imageManager.getPhotoPath(), true);
            PicBean picBean = new PicBean();
            picBean.ChangedUri = newFilePath;
            picBean.type = 1;
            // Both lists grow together here, so the same index refers to the same picture in
            // uploadPaths and picBeans.
            this.activity.uploadPaths.add(newFilePath);
            this.activity.picBeans.add(picBean);
            // tell the activity that a picture was added
            this.activity.handler.sendEmptyMessage(516);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
