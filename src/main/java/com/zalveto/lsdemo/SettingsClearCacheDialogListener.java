/*
 * Clear-cache dialog listener for the settings screen. Positive deletes everything under the app
 * cache path, clears the web view cache, removes the stored cookie and cookietime values, shows
 * 0KB, and dismisses the dialog. Negative only dismisses, and other ids do nothing.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.util.FileUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class SettingsClearCacheDialogListener implements OnDialogButtonClickListener {
	final MyCenterSettingsMainActivity settingsMainActivity;

	SettingsClearCacheDialogListener(MyCenterSettingsMainActivity mainActivity) {
		settingsMainActivity = mainActivity;
	}

	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btn_positive:
			FileUtil.clearAll(settingsMainActivity.getApplicationContext(), BZApplication.cachePath);
			FileUtil.clearWebViewCache(settingsMainActivity.getApplicationContext());
			SpUtils.removeValue(settingsMainActivity.getApplicationContext(), "cookie");
			SpUtils.removeValue(settingsMainActivity.getApplicationContext(), "cookietime");
			// The label is set straight to 0KB and is not measured again after clearing.
			settingsMainActivity.cacheView.setText("0KB");
			settingsMainActivity.confirmDialog.dismiss();
			break;
		case R.id.btn_negative:
			settingsMainActivity.confirmDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
