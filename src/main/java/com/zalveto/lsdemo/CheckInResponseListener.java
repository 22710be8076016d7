/*
 * Handles one signed check-in call, chosen by checkType: -1 restores state from the server, 1
 * records a sign-in and 0 records a sign-out. A sign time updates the buttons and starts a
 * one-second timer task that grows activity.elapsedTime. An end time is sent to the activity as
 * message 517.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.zalveto.lsdemo.model.bean.HRDCheckInBean;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.util.DateUtil;

import org.json.JSONObject;

/**
 * 处理签到/签退请求的响应。checkType 为 -1 时为查询，1 为签到，0 为签退。
 */
class CheckInResponseListener implements Listener<JSONObject> {
    final ToolsCheckInOrOutActivity activity;
    private final int checkType;

    CheckInResponseListener(ToolsCheckInOrOutActivity activity, int checkType) {
        this.activity = activity;
        this.checkType = checkType;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.hideLoading();
            if (response != null) {
                if (response.getBoolean("success")) {
                    // The whole reply is mapped onto HRDCheckInBean once. Each branch below reads
                    // signTime, endTime or message from that bean.
                    HRDCheckInBean hrdCheckInBean = JsonImp.toObject(response.toString(), HRDCheckInBean.class);
                    if (checkType == -1) {  //先查询信息，根据获取到的信息执行后续操作
                        String signTime = hrdCheckInBean.signTime;
                        String endTime = hrdCheckInBean.endTime;
                        if (!org.apache.commons.lang3.StringUtils.isEmpty(signTime)) {
                            long signTimeMillis = DateUtil.parseTime(signTime);
                            long currentTime = System.currentTimeMillis();
                            activity.updateButtons(signTimeMillis, 0, 1);
                            //签到时间与当前时间差
                            activity.elapsedTime = (currentTime - signTimeMillis);
                            CheckInCountdownTask checkInCountdownTask = new CheckInCountdownTask(this);
                            //设置其实时间为当前时间与签到时间差，每秒加一
                            activity.timer.schedule(checkInCountdownTask, 1000, 1000);
                        }
                        // This check is independent of signTime, so a reply with both times
                        // updates the buttons, starts the timer and also posts the end time.
                        if (!org.apache.commons.lang3.StringUtils.isEmpty(endTime)) {
                            long endTimeMillis = DateUtil.parseTime(endTime);
                            activity.postMessage(517, endTimeMillis);
                        }
                        // Returns even when both times are empty, so a query never shows the
                        // failure toast.
                        return;
                    }
                    if (checkType == 1) {
                        try {
                            long sign = DateUtil.parseTime(hrdCheckInBean.signTime);
                            // A parse result of zero skips the buttons, timer and toast, but the
                            // method still returns without the failure toast.
                            if (sign != 0) {
                                activity.updateButtons(sign, 0, 1);
                                CheckOutCountdownTask checkOutCountdownTask = new CheckOutCountdownTask(this);
                                activity.timer.schedule(checkOutCountdownTask, 1000, 1000);
                                Toast.makeText(activity, hrdCheckInBean.message, Toast.LENGTH_SHORT).show();
                            }
                            return;
                        } catch (Exception e) {
                            // A parse error lands here and then falls through to the failure toast
                            // below.
                            e.printStackTrace();
                        }
                    } else if (checkType == 0) {
                        long endTime = DateUtil.parseTime(hrdCheckInBean.endTime);
                        // The sign-out time goes to the activity as message 517, the same message
                        // the query path uses.
                        activity.postMessage(517, endTime);
                        Toast.makeText(activity, hrdCheckInBean.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached for a false success, an unknown checkType, or a sign-in time that failed
                // to parse. A null response skips this and shows nothing.
                Toast.makeText(activity, "签到/退功能失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
