/*
 * Uploads one image off the main thread. doInBackground passes AppConfig.sessionUserId and
 * params[0] to ImageUploader.uploadImage. onPostExecute then hands the returned string to the
 * ResultListener on the main thread, where a non-null result counts as success and null as
 * failure.
 */
package com.zalveto.lsdemo.net;

import android.os.AsyncTask;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.service.ImageUploader;

public class FetchTask extends AsyncTask<String,Void,String> {

	private ResultListener resultListener;

	public FetchTask(ResultListener resultListener) {
		this.resultListener=resultListener;
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchData(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	
	protected String fetchData(String... params) {
		ImageUploader uploader = ImageUploader.getInstance();
		// execute must be given at least one argument, or params[0] throws.
		String res =  uploader.uploadImage(AppConfig.sessionUserId, params[0]);
		
		return res;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	protected void deliverResult(String result) {

		super.onPostExecute(result);
		if (resultListener != null) {
			if (result != null) {
				resultListener.onSuccess(result);
			} else {
				resultListener.onFailure(result);
			}
		}
	}

}
