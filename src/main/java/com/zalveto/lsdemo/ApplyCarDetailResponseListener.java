/*
 * Handles the JSON reply of a Volley request for ApplyCarDialogAct. It maps the body to an
 * OrderDetailBean and stores it in the ApplyCarData singleton. It then either hands the bean to
 * the activity or switches the dialog to its result layout. A null reply only shows a toast.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.zalveto.lsdemo.model.bean.ApplyCarData;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.OrderDetailBean;

import org.json.JSONObject;

class ApplyCarDetailResponseListener implements Response.Listener<JSONObject> {
    final ApplyCarDialogAct activity;

    ApplyCarDetailResponseListener(ApplyCarDialogAct applyCarDialogAct) {
        this.activity = applyCarDialogAct;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                if (response instanceof JSONObject) {
                    // The bean is parsed from the string form of the reply. Any parse or field
                    // error lands in the catch below and is only printed.
                    OrderDetailBean orderDetailBean = JsonImp.toObject(response.toString(), OrderDetailBean.class);
                    ApplyCarData applyCarData = ApplyCarData.getInstance();
                    // The bean is stored before its success flag is checked, so an unsuccessful
                    // reply also replaces the shared bean.
                    applyCarData.setBean(orderDetailBean);
                    if (orderDetailBean.success) {
                        this.activity.updateOrderStatus(orderDetailBean);
                        this.activity.postMessage(518, orderDetailBean);
                    } else {
                        this.activity.layoutLoading.setVisibility(View.GONE);
                        this.activity.layoutOrder.setVisibility(View.GONE);
                        this.activity.layoutResult.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                Toast.makeText(this.activity, "获取详情失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
