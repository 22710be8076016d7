/*
 * Off the main thread, builds a blurred background from the stored user photo URL and reports the
 * outcome to the fragment's handler as a message code.
 */
package com.zalveto.lsdemo.home;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.util.BlurUtil;
import com.zalveto.lsdemo.util.SpUtils;

class BitmapLoadTask extends AsyncTask<String, Void, String> {
    final MineMainFragment fragment;

    BitmapLoadTask(MineMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        String userPhoto = SpUtils.getString(fragment.getActivity().getApplicationContext(), "user_photo");
        // An empty or missing URL and a failed image load both send 516, so the handler gets one
        // code for every no-image case.
        if (TextUtils.isEmpty(userPhoto)) {
            fragment.handler.sendEmptyMessage(516);
        } else {
            SpUtils.putString(fragment.getActivity().getApplicationContext(), "user_photo", userPhoto);
            Bitmap bitmap = BZApplication.imageLoader.loadImageSync(userPhoto);
            if (bitmap != null) {
                // The blurred bitmap is stored on the fragment before 517 is sent, so the handler
                // can read it when the message arrives.
                fragment.defaultBackground = BlurUtil.blurBitmap(bitmap);
                fragment.handler.sendEmptyMessage(517);
                bitmap.recycle();
            } else {
                fragment.handler.sendEmptyMessage(516);
            }
        }
        return null;
    }
}
