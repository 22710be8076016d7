/*
 * Launch screen: fills the window with the saved splash image, then after 2000 ms runs
 * SplashOpenedCheckRunnable, whose message to handler picks the next screen and closes this one.
 */
package com.zalveto.lsdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zalveto.lsdemo.util.ImageCacheUtils;
import com.zalveto.lsdemo.util.SpUtils;

/**
 * The launcher: shows the saved splash image, then opens HomeAct (1000, opened before) or the
 * guide (1001, first run).
 */
public class SplashActivity extends Activity {

	/**
	 * Message 1000 opens HomeAct, and any other code opens GuideActivity. Calling finish keeps the
	 * splash out of the back stack.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Class<?> next = msg.what == 1000 ? HomeAct.class : GuideActivity.class;
			startActivity(new Intent(SplashActivity.this, next));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash = new ImageView(this);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);
		// If no image is saved or it cannot be decoded, the bitmap is null and the splash stays
		// blank for the delay.
		Bitmap bitmap = ImageCacheUtils.decodeBitmap(SpUtils.getString(this, "new_splash_path"));
		if (bitmap != null) {
			splash.setImageBitmap(bitmap);
		}
		setContentView(splash);
		// Runs on handler after 2000 ms. The runnable gets this activity so it can send the choice
		// to handler.
		handler.postDelayed(new SplashOpenedCheckRunnable(this), 2000);
	}
}
