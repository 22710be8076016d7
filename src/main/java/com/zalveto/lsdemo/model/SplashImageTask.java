/*
 * Downloads the boot splash image off the UI thread and writes it to local storage. It then
 * records the source URL and the saved path in preferences, which updateSplashImage compares on
 * later runs to skip an unchanged image.
 */
package com.zalveto.lsdemo.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.util.ImageCacheUtils;
import com.zalveto.lsdemo.util.SpUtils;

class SplashImageTask extends AsyncTask<String, Integer, String> {
    private Context context;
    @Override
	protected String doInBackground(String... params) {
        return cacheSplashImage(params);
    }
    
    public SplashImageTask(MenuCacheManager object, Context context2) {
    	super();
    	this.context=context2;
	}

	
    /**
     * Preferences change only when the image both loaded and was saved to a non-empty path;
     * otherwise the earlier splash settings stay as they were. The result is null in both cases.
     */
    protected String cacheSplashImage(String... params) {
        // 先下载图片
        Bitmap bitmap = BZApplication.imageLoader.loadImageSync(params[0]);
        // 并保存
        String path=null;
        if(bitmap!=null){
        	path = ImageCacheUtils.saveBitmap(context.getApplicationContext(),
        			bitmap, params[0]);
        }
        if (!TextUtils.isEmpty(path)) {
        	// 记录到配置
        	SpUtils.putString(context.getApplicationContext(), "splash_path", params[0]);
        	SpUtils.putString(context.getApplicationContext(), "new_splash_path", path);
        	SpUtils.putBoolean(context.getApplicationContext(), "new_splash", true);
        }
        return null;
    }

}
