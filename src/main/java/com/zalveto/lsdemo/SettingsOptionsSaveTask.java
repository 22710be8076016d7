/*
 * Async task whose background step does no work and returns null. Its post step runs on the UI
 * thread, reloads the settings options and refreshes the option list's adapter.
 */
package com.zalveto.lsdemo;

import android.os.AsyncTask;

class SettingsOptionsSaveTask extends AsyncTask<String, Integer, String> {
	final MyCenterSettingsOptionsActivity settingsOptionsActivity;

	SettingsOptionsSaveTask(MyCenterSettingsOptionsActivity optionsActivity) {
		settingsOptionsActivity = optionsActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		settingsOptionsActivity.loadOptions();
		settingsOptionsActivity.optionAdapter.notifyDataSetChanged();
		super.onPostExecute(result);
	}
}
