/*
 * Launches the system camera so that it writes its photo into a timestamped file in the image
 * cache directory, and remembers that file's path in a lazily created singleton. Later it decodes
 * a saved image and re-encodes it as a JPEG at quality 70 under a small_-prefixed name. Each
 * takePhoto call overwrites the stored path, so the caller must read getPhotoPath once the camera
 * activity returns and before starting another capture.
 */
package com.zalveto.lsdemo.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalveto.lsdemo.util.ImageCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraPhotoManager {
	private static CameraPhotoManager instance;
	private String mPhotoPath;
	private CameraPhotoManager() {
		
	}
	
	public static CameraPhotoManager getInstance(){
		if(instance == null){
			instance = new CameraPhotoManager();
		}
		return instance;
	}
	
	public String getPhotoPath() {
		return mPhotoPath;
	}

	public void setPhotoPath(String path) {
		this.mPhotoPath = path;
	}

	/**
	 * The result comes back to the activity's onActivityResult with request code 102, which is how
	 * the caller tells this capture apart from other results.
	 */
	public void takePhoto(Activity act) {
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		File temp = this.createPhotoFile();
		Uri photoUri = Uri.fromFile(temp);
		
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		act.startActivityForResult(intent, 102);
	}
	
	@SuppressLint("SimpleDateFormat")
	public File createPhotoFile() {
		// The timestamp has one-second resolution, so two files created within the same second get
		// the same name and the second replaces the first.
		String imageFileName = "beizhi_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
		File file = new File(ImageCacheUtils.getImageDir(),
				imageFileName);
		
		// remember photo path
		this.setPhotoPath(file.getAbsolutePath());
		
		return file;
	}
	
	/**
	 * Decodes the image at path, writes it as a quality-70 JPEG into the image directory and
	 * returns the new file's absolute path, leaving the source in place. A decode that yields null
	 * makes the compress call throw.
	 */
	public String compressToThumbnail(String path) throws IOException{
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		
		Bitmap bitmap = ImageCacheUtils.decodeBitmap(path);
		// The output name is the source name with a prefix, so photo.jpg becomes small_photo.jpg;
		// an existing file with that name is overwritten.
		File f = new File(ImageCacheUtils.getImageDir(), "small_" + file.getName());
		f.createNewFile();
		FileOutputStream fOut = new FileOutputStream(f);
		
		// compress image
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
		String newPath = f.getAbsolutePath();
		
		// delete the bitmap from memory
		if (bitmap != null && !bitmap.isRecycled()) {
			// The bitmap is recycled only after compress has written its bytes into the stream, so
			// these two steps must stay in this order.
			bitmap.recycle();
			System.gc();
		}
		
		fOut.flush();
		fOut.close();
		return newPath;
	}
	
	/**
	 * Encodes the same way as compressToThumbnail. When delete is true it also removes the source,
	 * but only after the new file is flushed and closed, so the returned path is then the only
	 * copy of the image.
	 */
	public String compressAndReplace(String path, boolean delete) throws IOException{
		// get the source image
		File file = new File(path);
		Bitmap bitmap = ImageCacheUtils.decodeBitmap(path);
		File f = new File(ImageCacheUtils.getImageDir(), "small_" + file.getName());
		FileOutputStream fOut = new FileOutputStream(f);
		
        // compress image
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
		String newPath = f.getAbsolutePath();
		
		// delete the bitmap from memory
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
		
		fOut.flush();
		fOut.close();
		
		// delete the source image
		if (delete) {
			ImageCacheUtils.deleteFile(path);
		}
		return newPath;
	}
}
