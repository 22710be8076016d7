/*
 * Handles the avatar-update response and always closes the loading dialog first. When "success" is
 * true it stores the fragment's photoUrl under "user_photo", asks the home fragment to refresh its
 * avatar and reloads the local avatar with BitmapLoadTask.
 */
package com.zalveto.lsdemo.home;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.zalveto.lsdemo.HomeActivity;
import com.zalveto.lsdemo.util.SpUtils;

import org.json.JSONObject;

/**
 * 3.1，上传头像请求成功的网络回调
 */
class AvatarUploadListener implements com.android.volley.Response.Listener<JSONObject> {
	final MineMainFragment fragment;

	AvatarUploadListener(MineMainFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onResponse(JSONObject response) {
		try {
			fragment.hideLoading();
			// A null response shows a failure toast, while a false success flag shows nothing.
			if (response != null) {
				boolean success = response.getBoolean("success");
				if (success) {
					//1，保存头像到sp
					SpUtils.putString(fragment.getActivity().getApplicationContext(),
							"user_photo", fragment.photoUrl);
					//2，通知首页刷新头像
					((HomeFragment2) (((HomeActivity) fragment.getActivity()).getHomeFragment())).refreshAvatar();
					//3，更新界面UI
					new BitmapLoadTask(fragment).execute("");
				}
			} else {
				Toast.makeText(fragment.getActivity(), "修改头像失败",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
