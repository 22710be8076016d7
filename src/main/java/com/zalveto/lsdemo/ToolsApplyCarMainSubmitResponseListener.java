/*
 * Handles the reply to an application submitted from ToolsApplyCarMainActivity. On success the
 * returned id opens ToolsApplyCarUniqueDriverActivityBak as apply_id and is saved under applyCarID
 * through SpUtils. Otherwise the server message, or a fixed text for a null reply, is shown as a
 * toast.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.zalveto.lsdemo.util.SpUtils;

class ToolsApplyCarMainSubmitResponseListener implements Listener<JSONObject> {
    final ToolsApplyCarMainActivity activity;

    ToolsApplyCarMainSubmitResponseListener(ToolsApplyCarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.dismissLoading();
            if (response != null) {
                if (response.getBoolean("success")) {
                    // A missing id throws here, before anything is started or saved, and the catch
                    // only logs it.
                    String applyId = response.getString("id");
                    Intent intent = new Intent(activity, ToolsApplyCarUniqueDriverActivityBak.class);
                    intent.putExtra("apply_id", applyId);
                    // This activity is not finished here, so it stays beneath the new screen.
                    activity.startActivity(intent);
                    SpUtils.putString(activity.getApplicationContext(), "applyCarID", applyId);
                    return;
                }
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "用车申请功能失败", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
