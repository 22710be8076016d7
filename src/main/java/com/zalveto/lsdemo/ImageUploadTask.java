/*
 * Background upload of one attachment for ToolsApplyWorkOverTimeActivity, with one task per image.
 * doInBackground hands its arguments to uploadImage, which sends args[0] through ImageUploader. On
 * success it deletes the local file and builds activity.leaveImage as a comma-separated url list.
 * With several attachments, every finished upload, successful or not, decrements the shared
 * pendingUploadCount, and the one that reaches zero calls submitApplication. The returned url is
 * logged in onPostExecute.
 */
package com.zalveto.lsdemo;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.service.ImageUploader;
import com.zalveto.lsdemo.util.ImageCacheUtils;

class ImageUploadTask extends AsyncTask<String, Integer, String> {
    final ToolsApplyWorkOverTimeActivity activity;

    ImageUploadTask(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    // Uploads one image and joins the returned urls; submits once the last upload is done
    protected String uploadImage(String... args) {
        // An empty url keeps the cached file and adds nothing to leaveImage.
        String imageUrl = ImageUploader.getInstance().uploadImage(AppConfig.sessionUserId, args[0]);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageCacheUtils.deleteFile(args[0]);
            // With a single attachment, its url alone becomes leaveImage and submission follows at
            // once, without touching pendingUploadCount.
            if (activity.attachmentPaths.size() == 1) {
                activity.leaveImage = imageUrl;
                activity.submitApplication();
            } else {
                ToolsApplyWorkOverTimeActivity host = activity;
                host.pendingUploadCount = host.pendingUploadCount - 1;
                // The last finisher appends its url with no trailing comma. For example, "a,b,"
                // becomes "a,b,c".
                if (activity.pendingUploadCount == 0) {
                    ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity = activity;
                    String s = activity.leaveImage;
                    toolsapplyworkovertimeactivity.leaveImage = (new StringBuilder(String.valueOf(s))).append(imageUrl).toString();
                    activity.submitApplication();
                } else if (!TextUtils.isEmpty(activity.leaveImage)) {
                    ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity1 = activity;
                    String s1 = activity.leaveImage;
                    toolsapplyworkovertimeactivity1.leaveImage = (new StringBuilder(String.valueOf(s1))).append(imageUrl).append(",").toString();
                } else {
                    // This branch is reached when leaveImage is null or empty, so the list starts
                    // with this url instead of being appended to the text "null" that
                    // String.valueOf would give.
                    activity.leaveImage = (new StringBuilder(String.valueOf(imageUrl))).append(",").toString();
                }
            }
        } else if (activity.attachmentPaths.size() > 1) {
            // A failed upload still counts, so the last one to finish submits what was uploaded.
            activity.pendingUploadCount = activity.pendingUploadCount - 1;
            if (activity.pendingUploadCount == 0) {
                // When the last finisher failed, the list still ends with a comma from an earlier
                // success. For example, "a,b," is cut to "a,b".
                if (!TextUtils.isEmpty(activity.leaveImage) && activity.leaveImage.endsWith(",")) {
                    activity.leaveImage = activity.leaveImage.substring(0, activity.leaveImage.length() - 1);
                }
                activity.submitApplication();
            }
        }
        // The value may be null or empty after a failed upload. onPostExecute logs it unchanged.
        return imageUrl;
    }

    /**
     * Called from onPostExecute on the main thread. It runs the base onPostExecute, then logs the
     * url under the tag TAG.
     */
    protected void logImageUrl(String s) {
        super.onPostExecute(s);
        Log.d("TAG", (new StringBuilder("Imageurl:")).append(s).toString());
    }

    @Override
    protected String doInBackground(String... as) {
        // Only args[0] is used, so each execute call uploads exactly one path.
        return uploadImage(as);
    }

    @Override
    protected void onPostExecute(String s) {
        logImageUrl(s);
    }
}
