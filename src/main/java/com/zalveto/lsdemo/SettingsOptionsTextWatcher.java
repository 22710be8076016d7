/*
 * Watches the options text box and shows a limit toast once the text reaches 200 characters. It
 * only warns and leaves the text as typed, and every edit at 200 or more shows the toast again.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class SettingsOptionsTextWatcher implements TextWatcher {
	final MyCenterSettingsOptionsActivity settingsOptionsActivity;

	SettingsOptionsTextWatcher(MyCenterSettingsOptionsActivity optionsActivity) {
		settingsOptionsActivity = optionsActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() >= 200) {
			Toast.makeText(settingsOptionsActivity, "最多输入200个字", Toast.LENGTH_SHORT).show();
		}
	}
}
