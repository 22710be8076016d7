/*
 * Handles the join-company check response: it hides loading, then updates the stored isadd flag,
 * AppConfig and the role status view according to the success and isadd fields.
 */
package com.zalveto.lsdemo.home;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.SpUtils;

import org.json.JSONObject;

class JoinCompanyListener implements Response.Listener<JSONObject> {
    final MineMainFragment fragment;
    private final TextView statusView;

    JoinCompanyListener(MineMainFragment fragment, TextView roleStatusView) {
        this.fragment = fragment;
        this.statusView = roleStatusView;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Runs first so the loading indicator closes even when parsing throws later.
            fragment.hideLoading();
            if (response == null) {
                Toast.makeText(fragment.getActivity(), "个人中心验证是否加入公司失败", Toast.LENGTH_SHORT).show();
            } else if (response.getBoolean("success")) {
                if (response.getBoolean("isadd")) {
                    SpUtils.putBoolean(fragment.getActivity(), "isadd", true);
                    AppConfig.isLoggedIn = true;
                    AppConfig.userName = response.getString("comId");
                    this.statusView.setClickable(false);
                } else {
                    SpUtils.putBoolean(fragment.getActivity(), "isadd", false);
                    AppConfig.isLoggedIn = false;
                    Toast.makeText(fragment.getActivity(), "您没有加入公司请点击加入公司", Toast.LENGTH_SHORT).show();
                    this.statusView.setText("加入公司");
                    this.statusView.setClickable(true);
                }
            } else {
                this.statusView.setText("请加入公司");
                this.statusView.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
