/*
 * Keeps the login screen's phone field in step with the username box by copying the whole current
 * text into it after each edit. The other two callbacks do nothing.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

class LoginUsernameWatcher implements TextWatcher {
	final LoginActivity loginActivity;

	LoginUsernameWatcher(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		loginActivity.phone = s.toString();
	}
}
