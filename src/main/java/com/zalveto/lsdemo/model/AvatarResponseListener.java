/*
 * Fills an avatar view from the user-lookup reply: only when "success" is true, the "json" field
 * is parsed and its photoAddress chooses between a default drawable and loading that URL.
 */
package com.zalveto.lsdemo.model;

import android.text.TextUtils;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.view.CircleImageView;

import org.json.JSONObject;

class AvatarResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final AvatarLoader owner;

	private final CircleImageView avatarView;


	AvatarResponseListener(AvatarLoader owner, CircleImageView imageView) {
		this.owner = owner;
		avatarView = imageView;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null && response.getBoolean("success")) {
				// "json" holds JSON text rather than a nested object, hence the second parse; a
				// missing key or bad text throws, is caught below and leaves the view unchanged.
				JSONObject json = new JSONObject(response.getString("json"));
				String photoUrl = json.getString("photoAddress");
				// An empty address shows chat_default_avatar; otherwise the shared image loader
				// fetches the URL with the app's display options.
				if (TextUtils.isEmpty(photoUrl)){
					avatarView.setImageResource(R.drawable.chat_default_avatar);
				}else{
				BZApplication.imageLoader.displayImage(photoUrl, avatarView,
						BZApplication.getDisplayOptions());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
