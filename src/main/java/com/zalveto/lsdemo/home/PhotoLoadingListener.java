/*
 * Listens to one image load for PhotoPageFragment. It toggles the fragment's progress bar and,
 * once the load succeeds, updates the fragment's photoAttacher.
 */
package com.zalveto.lsdemo.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Shows the spinner while a large image loads and fits the zoom view once it is in. */
class PhotoLoadingListener extends SimpleImageLoadingListener {
	final PhotoPageFragment fragment;

	PhotoLoadingListener(PhotoPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.progressBar.setVisibility(View.GONE);
		// The fragment may be detached by the time the load fails. Without an activity there is no
		// context for the toast.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), "图片加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		// update runs only after a successful load, so photoAttacher works from the loaded image.
		fragment.photoAttacher.update();
	}
}
