/*
 * Starts the three steps of choosing an avatar: a timestamped target file, then either the
 * single-image album picker or the camera, then a square crop. Every step launches through the
 * fragment's startActivityForResult, so each result comes back to that fragment's onActivityResult
 * under the request code the caller passed, and the caller chains the steps from there.
 */
package com.zalveto.lsdemo.model.update;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.zalveto.lsdemo.home.MineMainFragment2;
import com.zalveto.lsdemo.util.ImageCacheUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Avatar photo: album, camera and square crop, each answered to the fragment's onActivityResult. */
public class PhotoPicker {
	/**
	 * The name uses the current millisecond, so two calls within the same millisecond return the
	 * same file.
	 */
	public static File createPhotoFile() {
		return new File(ImageCacheUtils.getImageDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
	}

	public static void pickFromAlbum(FragmentActivity activity, MineMainFragment2 fragment, ArrayList<String> selected, int requestCode) {
		Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
		// Hides the picker's camera tile and allows one image in single mode; the selected list is
		// passed as the picker's preselection.
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
		intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selected);
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void takePhoto(FragmentActivity activity, MineMainFragment2 fragment, File file, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full photo into the given file rather than returning it in the
		// result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void cropPhoto(MineMainFragment2 fragment, Uri uri, File out, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// With return-data false and EXTRA_OUTPUT set, the 300 by 300 crop is written to out
		// instead of travelling back inside the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		intent.putExtra("outputFormat", "JPEG");
		fragment.startActivityForResult(intent, requestCode);
	}
}
