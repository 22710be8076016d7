/*
 * An AsyncTask whose background step does nothing and returns null. Its only effect happens in
 * onPostExecute on the main thread, which wraps activity.salaryBean.info in a new
 * SalaryInfoAdapter and attaches it to the list view. salaryBean must therefore be set before
 * execute is called.
 */
package com.zalveto.lsdemo;

import android.os.AsyncTask;

import com.zalveto.lsdemo.adapter.SalaryInfoAdapter;

class SalaryLoadTask extends AsyncTask<String, String, String> {

	final ToolsCheckSalaryActivity activity;

	SalaryLoadTask(ToolsCheckSalaryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.salaryAdapter = new SalaryInfoAdapter(activity.salaryBean.info, activity);
		activity.listView.setAdapter(activity.salaryAdapter);
		super.onPostExecute(result);
	}

}
