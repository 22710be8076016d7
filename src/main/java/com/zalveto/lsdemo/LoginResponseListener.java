/*
 * Handles the login request's JSON reply. On success it stores the token and user id in AppConfig,
 * posts a sticky login_success event, sets the push alias, saves the token, user id and entered
 * phone to preferences, and closes the screen. Otherwise it shows the server's message, or a fixed
 * toast when the reply is null.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.SpUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class LoginResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final LoginActivity loginActivity;

	LoginResponseListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Loading is dismissed before any parsing, so the indicator goes away even when a
			// later step throws.
			loginActivity.dismissLoading();
			if (response != null) {
				// get with a cast throws when success is missing or is not a Boolean. The catch
				// only prints the stack trace, so no toast is shown.
				boolean success = (Boolean) response.get("success");
				if (success) {
					AppConfig.sessionToken = (String) response.get("token");
					AppConfig.sessionUserId = response.getString("userId");
					// The event is posted after AppConfig holds the new session values, so
					// subscribers can read them; the preference writes follow it.
					EventBus.getDefault().postSticky("", "login_success");

					AppUtils.setPushAlias(loginActivity.getApplicationContext(), AppConfig.sessionUserId);
					SpUtils.putString(loginActivity.getApplicationContext(),"token",AppConfig.sessionToken);
					SpUtils.putString(loginActivity.getApplicationContext(),"userid",AppConfig.sessionUserId);
					SpUtils.putString(loginActivity.getApplicationContext(),"username",loginActivity.phone);

					loginActivity.finish();
				} else {
					String message = (String) response.get("message");
					Toast.makeText(loginActivity, message, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(loginActivity, "登录功能失败", Toast.LENGTH_SHORT).show();
			}	
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
