/*
 * Starts an avatar lookup: a user id is wrapped as {"userId": id} and sent as a signed POST to
 * AppConfig.findUserUrl through the application's request queue, and the response listener later
 * fills the given CircleImageView.
 */
package com.zalveto.lsdemo.model;

import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.view.CircleImageView;

import org.json.JSONObject;

public class AvatarLoader {

	private static AvatarLoader instance;

	private AvatarLoader() {}

	public static AvatarLoader getInstance() {
		if (instance == null) {
			instance = new AvatarLoader();
		}
		return instance;
	}

	public void loadAvatar(String number, CircleImageView imageView, String tag) {
		// A null or empty number sends nothing, so the view keeps its current image.
		if (!StringUtils.isEmpty(number)) {
			JSONObject requestBody = new JSONObject();
			try {
				requestBody.put("userId", number);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 1 = POST
			AvatarRequest r = new AvatarRequest(this, 1,
					AppConfig.findUserUrl, requestBody, new AvatarResponseListener(this,
							imageView), new AvatarErrorListener(this), requestBody);
			// The same body object is passed twice, as the POST body and as the text AvatarRequest
			// signs, so the signature covers exactly what is sent.
			BZApplication.getInstance().addToRequestQueue(r, tag);
		}
	}

}
