/*
 * Uploads a local image for the session user in the background, then on the main thread stores the
 * returned URL in photoUrl and calls uploadAvatar, so that call runs only after the URL is set.
 */
package com.zalveto.lsdemo.home;

import android.os.AsyncTask;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.service.ImageUploader;
import com.zalveto.lsdemo.util.LogUtil;

class ImageUrlTask extends AsyncTask<String, Void, String> {
    final MineMainFragment fragment;

    ImageUrlTask(MineMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        // At least one argument is required; params[0] is the image passed to the uploader.
        return ImageUploader.getInstance().uploadImage(AppConfig.sessionUserId, params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.logDebug("TAG", "Imageurl:" + result);
        fragment.photoUrl = result;
        fragment.uploadAvatar();
    }
}
