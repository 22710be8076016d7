/*
 * Background task that downloads the image at params[0] synchronously and saves it through
 * ImageCacheUtils. Only if a path comes back does it record the source URL, the saved path and a
 * new_splash flag. doInBackground always returns null.
 */
package com.zalveto.lsdemo.home;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.util.ImageCacheUtils;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;

class SplashSaveTask extends AsyncTask<String, Integer, String> {

    final HomeFragment2 home;

    SplashSaveTask(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    protected String doInBackground(String... params) {
        saveSplashImage(params);
        return null;
    }

    /**
     * 保存开屏广告
     */
    protected String saveSplashImage(String... params) {
        // params must hold at least one URL. A null bitmap skips the save and leaves path null.
        Bitmap bitmap = BZApplication.imageLoader.loadImageSync(params[0]);
        String path = null;
        if (null != bitmap) {
            // home.getActivity() must be non-null here, so the fragment has to stay attached while
            // the task runs.
            path = ImageCacheUtils.saveBitmap(home.getActivity().getApplicationContext(), bitmap, "");
        }
        if (!TextUtils.isEmpty(path)) {
            SpUtils.putString(home.getActivity().getApplicationContext(), "splash_path", params[0]);
            SpUtils.putString(home.getActivity().getApplicationContext(), "new_splash_path", path);
            SpUtils.putBoolean(home.getActivity().getApplicationContext(), "new_splash", true);
        }
        LogUtil.logError("dong--", "---splash--->>" + path);

        return null;
    }
}
