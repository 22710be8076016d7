/*
 * Applies the user info response: hides loading, picks the photo URL and the cover style from it,
 * saves the URL under user_photo and starts BitmapLoadTask, which reads that saved value back.
 */
package com.zalveto.lsdemo.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;

import org.json.JSONObject;

class UserInfoListener implements Response.Listener<JSONObject> {
    final MineMainFragment fragment;

    UserInfoListener(MineMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onResponse(JSONObject response) {
        try {
            fragment.hideLoading();
            if (response != null) {
                JSONObject obj;
                if (response.getBoolean("success")) {
                    // The user fields arrive as a JSON string inside the json field and are parsed
                    // into a second object.
                    obj = new JSONObject(response.getString("json"));
                    // An empty photoAddress gives an opaque cover in the default background
                    // colour; a non-empty one gives a lower_blue cover at 0.4 alpha.
                    if (TextUtils.isEmpty(obj.getString("photoAddress"))) {
                        fragment.photoUrl = "";
                        fragment.coverView.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.default_background));
                        fragment.coverView.setAlpha(1.0f);
                    } else {
                        fragment.photoUrl = obj.getString("photoAddress");
                        fragment.coverView.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.lower_blue));
                        fragment.coverView.setAlpha(0.4f);
                    }
                    LogUtil.logError("dong--", "--imgUrl-->>" + fragment.photoUrl);
                } else {
                    fragment.photoUrl = "";
                }
                // Saved before the task starts because BitmapLoadTask reads user_photo from
                // preferences, not from its argument.
                SpUtils.putString(fragment.getActivity().getApplicationContext(), "user_photo", fragment.photoUrl);
                new BitmapLoadTask(fragment).execute(new String[]{""});
                return;
            }
            // Only a null response reaches here; a JSON error jumps to the catch instead, so no
            // preference is written and no task starts.
            Toast.makeText(fragment.getActivity(), "个人中心获取用户信息失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
