/*
 * Handles the user-info response for the personal center. On success it parses a UserInfoHRDBean
 * and stores the name, company, job and depart of the first depart_job entry in shared
 * preferences. It then fills the name and department views and asks HomeActivity to reload user
 * data. When success is false it shows the masked account name instead.
 */
package com.zalveto.lsdemo.home;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.HomeActivity;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.UserInfoHRDBean;
import com.zalveto.lsdemo.util.SpUtils;

import org.json.JSONObject;

/**
 * 处理用户HRD信息的请求结果，保存并显示姓名、部门和职位
 */
class HrdUserInfoListener implements com.android.volley.Response.Listener<JSONObject> {
	final MineMainFragment fragment;
	private final TextView departView;

	HrdUserInfoListener(MineMainFragment fragment, TextView departView) {
		this.fragment = fragment;
		this.departView = departView;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			fragment.hideLoading();
			if (response != null) {
				boolean success = response.getBoolean("success");
				if (success) {
					UserInfoHRDBean bean = JsonImp.toObject(response.toString(),
							UserInfoHRDBean.class);
					//保存用户信息到sp，并更新UI
					if (bean.user != null) {
						//1，姓名、公司、部门、职位
						String name = null;
						String company = null;
						String depart = null;
						String job = null;

						name = bean.user.name;
						company = bean.user.company;
						// Only the first depart_job entry is used; with none, job and depart stay
						// null and are still written to preferences.
						if (bean.user.depart_job != null && bean.user.depart_job.size() > 0) {
							job = bean.user.depart_job.get(0).job;
							depart = bean.user.depart_job.get(0).depart;
						}
						//2，保存个人信息到sp
						SpUtils.putString(fragment.getActivity().getApplicationContext(), "name", name);
						SpUtils.putString(fragment.getActivity().getApplicationContext(), "company", company);
						SpUtils.putString(fragment.getActivity().getApplicationContext(), "job", job);
						SpUtils.putString(fragment.getActivity().getApplicationContext(), "depart", depart);
						//3，更新界面值
						if (!TextUtils.isEmpty(name)) {
							fragment.nameText.setText(name);
						} else {
							// The first expression reduces to substring(0, 3), so the account
							// keeps characters 0–2, then "****", then everything from index 7,
							// e.g. "abcdefghijk" becomes "abc****hijk". An account shorter than 7
							// characters makes substring throw, which the outer catch only prints.
							String account = SpUtils.getString(fragment.getActivity(), "username");
							account = account.substring(0, account.length() - account.substring(3).length())
									+ "****" + account.substring(7);
							fragment.nameText.setText(account);
						}
						if (bean.user.depart_job != null && bean.user.depart_job.size() > 0) {
							if (!TextUtils.isEmpty(bean.user.depart_job.get(0).depart)) {
								departView.setText(bean.user.depart_job.get(0).depart);
								departView.setClickable(false);
							}
							// A non-empty job replaces the department-only text with "depart -
							// job". An empty job replaces any department text with the clickable
							// "加入公司" entry, whose click opens the registration page in
							// MineMainFragment.onClick.
							if (!TextUtils.isEmpty(bean.user.depart_job.get(0).job)) {
								departView.setText(bean.user.depart_job.get(0).depart + " - " + bean.user.depart_job.get(0).job);
								departView.setClickable(false);
							} else {
								departView.setText("加入公司");
								departView.setClickable(true);
							}
						} else {
							departView.setText("您还没有设置部门和职位");
							departView.setClickable(false);
						}
						((HomeActivity)fragment.getActivity()).loadUserData();
					} else {
						Toast.makeText(fragment.getActivity(), "获取HRD平台用户信息为null", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					//显示打码后的用户名
					String account = SpUtils.getString(fragment.getActivity(), "username");
					account = account.substring(0, account.length() - account.substring(3).length())
							+ "****" + account.substring(7);
					fragment.nameText.setText(account);
				}
			} else {
				Toast.makeText(fragment.getActivity(), "个人中心获取用户HRD信息失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
