/*
 * Wraps BitmapFactory decoding and file writes and deletes around two places: a shared external
 * folder for photos, and the app's private files folder for saved splash bitmaps.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes, saves and deletes the images the app keeps on disk (photos, splash, guide pages).
 */
public class ImageCacheUtils {

	/** The folder that photos and their compressed copies go to; made on first use. */
	public static File getImageDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "beizhi/images");
		// Runs on every call and its result is not checked; a folder that already exists is left
		// as it is.
		dir.mkdirs();
		return dir;
	}

	/** Null for an empty path or a file that does not decode. */
	public static Bitmap decodeBitmap(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap getBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/** Saves the bitmap as a PNG in the app's files and returns its path, or null when it fails. */
	public static String saveBitmap(Context context, Bitmap bitmap, String url) {
		// The name comes from the url's hash in hex, so saving the same url again overwrites the
		// same file; a null url throws before anything is written.
		File file = new File(context.getFilesDir(), "splash_" + Integer.toHexString(url.hashCode()) + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean deleteFile(String path) {
		// Returns false both for an empty path and when the delete itself fails.
		return !TextUtils.isEmpty(path) && new File(path).delete();
	}
}
