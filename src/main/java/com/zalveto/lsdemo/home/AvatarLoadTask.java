/*
 * Loads the user's avatar on an AsyncTask background thread and reports the outcome to
 * MineMainFragment2 through its handler. An empty URL or a failed load posts 520, which shows the
 * default avatar; a loaded image is first saved as a blurred drawable and then 521 is posted to
 * display it.
 */
package com.zalveto.lsdemo.home;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.util.BlurUtil;
import com.zalveto.lsdemo.util.SpUtils;

class AvatarLoadTask extends AsyncTask<String, Void, String> {
	final MineMainFragment2 fragment;

  @Override
  protected String doInBackground(String... url) {
    return this.decodeAvatar(url);
  }

	AvatarLoadTask(MineMainFragment2 MineMainFragment2) {
		this.fragment = MineMainFragment2;
	}

	protected String decodeAvatar(String[] photoURL) {
		String url = photoURL[0];
		if (TextUtils.isEmpty(url)) {
			// 无头像
			this.fragment.handler.sendEmptyMessage(520);
		} else {
			SpUtils.putString(this.fragment.getActivity(),
					"user_photo",
					url);
			Bitmap bm = BZApplication.imageLoader.loadImageSync(url);
			if (bm != null) {
				// avatarDrawable is assigned before 521 is posted, because handleMessage reads it
				// for the background.
				this.fragment.avatarDrawable = BlurUtil.blurBitmap(bm);
				// 有头像
				this.fragment.handler.sendEmptyMessage(521);
				bm.recycle();
			} else {
				// 无头像
				this.fragment.handler.sendEmptyMessage(520);
			}
		}
		return null;
	}
}
