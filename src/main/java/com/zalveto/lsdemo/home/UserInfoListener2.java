/*
 * Fills HomeFragment2's header from the user info reply. On success it maps the JSON onto
 * UserInfoHRDBean, saves name, company, job and department through SpUtils, shows the name or a
 * masked username, and shows the company. It then broadcasts updateUserData and asks HomeActivity
 * to reload user data. When success is false it shows "请加入公司" and the masked username. A thrown
 * exception posts 515.
 */
package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.HomeActivity;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.UserInfoHRDBean;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.SpUtils;

import org.json.JSONObject;

class UserInfoListener2 implements Response.Listener<JSONObject> {

	final HomeFragment2 owner;
	private final TextView companyView;
	private final TextView usernameView;
	UserInfoListener2(HomeFragment2 owner, TextView companyView,TextView usernameView) {
		this.owner = owner;
		this.companyView = companyView;
		this.usernameView = usernameView;
	}
	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response!=null) {
				if(response.getBoolean("success")) {

					// The whole response text is mapped at once, and the user fields are read from
					// bean.user.
					UserInfoHRDBean bean = JsonImp.toObject(response.toString(), UserInfoHRDBean.class);
					String name=null;
					
					if (bean.user!=null) {
						String job=null;
						String depart=null;
						name = bean.user.name;
						String company = bean.user.company;
						
						// Only the first depart_job entry is used. With no entries, job and depart
						// stay null and null is saved for them.
						if (bean.user.depart_job!=null&&bean.user.depart_job.size()>0) {
							job = bean.user.depart_job.get(0).job;
							depart = bean.user.depart_job.get(0).depart;
						}
						
						SpUtils.putString(owner.getActivity().getApplicationContext(), "name", name);					
						SpUtils.putString(owner.getActivity().getApplicationContext(), "company", company);
						SpUtils.putString(owner.getActivity().getApplicationContext(), "job", job);
						SpUtils.putString(owner.getActivity().getApplicationContext(), "depart", depart);
						if(!TextUtils.isEmpty(name)) {
							owner.nameText.setText(name); 
						} else{
							String username = SpUtils.getString(owner.getActivity(),"username");
							// The first part always comes out as the first three characters. For
							// the username "abcdefghijk" this gives "abc", and the masked text is
							// "abc****hijk". A username shorter than seven characters throws,
							// which posts 515 from the catch.
							String str = username.substring(0, username.length() - username.substring(3).length());
							String string = str + "****" + username.substring(7);
							owner.nameText.setText(string);	
						}
						// An empty or null company clears the text view.
						if(TextUtils.isEmpty(company)) {
							companyView.setText("");
						}else {
							companyView.setText(company);
						}
						//发送广播,通知用户信息已更新
						Intent in=new Intent(ActionNames.updateUserData);
						// Other screens get the broadcast; the host activity is also told
						// directly, and the cast assumes it is a HomeActivity.
						owner.getActivity().sendBroadcast(in);
						((HomeActivity)owner.getActivity()).loadUserData();
					} else {
						Toast.makeText(owner.getActivity(), "获取HRD平台用户信息为null", Toast.LENGTH_SHORT).show();
					}

				} else {
					// When success is false, the masked name goes to usernameView, while the
					// success path writes to owner.nameText.
					companyView.setText("请加入公司");
					String username = SpUtils.getString(owner.getActivity(),"username");
					String str = username.substring(0, username.length() - username.substring(3).length());
					String string = str + "****" + username.substring(7);
					usernameView.setText(string); 
				}
			} else {
				Toast.makeText(owner.getActivity(), "个人中心获取用户HRD信息失败", Toast.LENGTH_SHORT).show();
			}
		} catch(Exception e) {
			// Reached on JSON, mapping or substring failures; posts 515 to the owner.
			owner.handler.sendEmptyMessage(515);
			e.printStackTrace();
		}
	}

	
}
