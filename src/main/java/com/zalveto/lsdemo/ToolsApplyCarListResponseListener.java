/*
 * Takes the application list reply for ToolsApplyCarMainActivity. The whole JSON is converted into
 * a ToolsApplyCarListBean with JsonImp, stored in applyList, and bound to the screen.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.ToolsApplyCarListBean;

import org.json.JSONObject;

class ToolsApplyCarListResponseListener implements Listener<JSONObject> {
    final ToolsApplyCarMainActivity activity;

    ToolsApplyCarListResponseListener(ToolsApplyCarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.dismissLoading();
            if (response != null) {
                // No success flag is checked: any non-null reply is converted, and a conversion
                // error is only logged.
                activity.applyList = JsonImp.toObject(response.toString(), ToolsApplyCarListBean.class);
                activity.bindApplyCarData(activity.applyList);
                return;
            }
            Toast.makeText(activity, "打车验证结果功能失败", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
