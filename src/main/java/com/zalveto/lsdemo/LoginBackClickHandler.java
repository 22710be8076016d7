/*
 * Error listener for login whose back hook, when BaseErrorListener calls it, dismisses the login
 * screen's loading view.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class LoginBackClickHandler extends BaseErrorListener {
	final LoginActivity loginActivity;

	LoginBackClickHandler(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	protected void back() {
		loginActivity.dismissLoading();
	}
}
