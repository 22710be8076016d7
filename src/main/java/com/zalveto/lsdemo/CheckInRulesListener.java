/*
 * Fills the check-in rules screen from a JSON response. On success it writes the sign-in time
 * window and the hours into text views and clears the wifi and range texts when those fields are
 * present. Each entry of the content array becomes a ModelCheckInRulesContent added to
 * activity.rules, and then the adapter is notified. A failed response toasts the server message, a
 * null response toasts a fixed failure text, and any JSON error is printed.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelCheckInRulesContent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取规则信息
 */
class CheckInRulesListener implements com.android.volley.Response.Listener<JSONObject> {
    final ToolsCheckInOrOutRulesActivity activity;

    CheckInRulesListener(ToolsCheckInOrOutRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        try {
            activity.hideLoading();
            if (arg0 != null) {
                if(arg0.getBoolean("success")){
                    // Only work_start is checked; work_end is read without a check, so a missing
                    // work_end throws into the catch. For example, 09:00 and 18:00 are shown as
                    // 签到时间：09:00-18:00.
                    if(!TextUtils.isEmpty(arg0.getString("work_start"))){
                        activity.ruleTimeText.setText("签到时间：" + arg0.getString("work_start") + "-" + arg0.getString("work_end"));
                    }
                    if(!TextUtils.isEmpty(arg0.getString("hours"))){
                        // The hours value goes into ruleLocationText with a 小时 suffix, so 8 is
                        // shown as 8小时.
                        activity.ruleLocationText.setText(arg0.getString("hours") + "小时");
                    }
                    // A non-empty wifi or mac value sets the matching text to empty; an empty
                    // value leaves whatever text the view already had.
                    if(!TextUtils.isEmpty(arg0.getString("wifi"))){
                        activity.ruleWifiText.setText("");
                    }
                    if(!TextUtils.isEmpty(arg0.getString("mac"))){
                        activity.ruleRangeText.setText("");
                    }
                    // A missing content key throws and skips the adapter update; an empty array
                    // shows the details-failed toast instead.
                    JSONArray rules = arg0.getJSONArray("content");
                    if(rules.length() > 0){
                        for (int i = 0; i < rules.length(); i++) {
                            ModelCheckInRulesContent rules2 = new ModelCheckInRulesContent();
                            rules2.setStart(rules.getJSONObject(i).getString("start"));
                            rules2.setEnd(rules.getJSONObject(i).getString("end"));
                            rules2.setType(rules.getJSONObject(i).getString("type"));
                            rules2.setDeduction(rules.getJSONObject(i).getString("deduction"));
                            // Rows are appended to the existing list. Each entry needs start, end,
                            // type and deduction, or the loop stops at that entry and the earlier
                            // rows are kept.
                            activity.rules.add(rules2);
                        }
                        activity.rulesAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(activity, "获取规则详细信息失败", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(activity, arg0.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "获取签到规则失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
