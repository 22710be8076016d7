/*
 * Routes a click on an apply-car list button to one of three screens. Each click resets
 * AppConfig.selectedIndex to 0 and reads the row from the button's tag. When the adapter has both
 * applyCarId and orderId, a row with an order id is routed by the button's label text, and a row
 * without one opens nothing. Otherwise the row id is saved under applyCarID and the unique-driver
 * screen opens with apply_id.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zalveto.lsdemo.CallingCarAct;
import com.zalveto.lsdemo.CallingCarSucAct;
import com.zalveto.lsdemo.ToolsApplyCarUniqueDriverActivityBak;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ToolsApplyCarListBean$ApplyList;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;

/**
 * Opens the screen that matches an apply-car row's state. The clicked view must be a Button whose
 * tag is that row's ToolsApplyCarListBean$ApplyList, or the casts throw.
 */
class ApplyCarClickListener implements View.OnClickListener {
    /**
     * Adapter whose context starts every activity and whose applyCarId and orderId choose the
     * branch in onClick.
     */
    private final ApplyCarAdapter holder;

    ApplyCarClickListener(ApplyCarAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The reset comes before any check, so it also happens on the path that opens no screen.
        AppConfig.selectedIndex = 0;
        ToolsApplyCarListBean$ApplyList item = (ToolsApplyCarListBean$ApplyList) v.getTag();
        // Both adapter ids must be non-empty. If either is null or empty, the else branch runs
        // whatever the row holds.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(holder.applyCarId) && !org.apache.commons.lang3.StringUtils.isEmpty(holder.orderId)) {
            if (!org.apache.commons.lang3.StringUtils.isEmpty(item.orderID)) {
                // Labels are matched by exact text, so a label that differs from these strings
                // falls through to the last branch.
                if (((Button) v).getText().toString().equals("等待应答") || ((Button) v).getText().toString().equals("订单超时")) {
                    // Requires item.bean.data.order to be non-null. Its start name, end name and
                    // id are copied into the bean sent as extra "bean".
                    UnipueCarBean bean = new UnipueCarBean();
                    bean.startName = item.bean.data.order.start_name;
                    bean.endName = item.bean.data.order.end_name;
                    bean.orderID = item.bean.data.order.id;
                    Intent intent = new Intent(holder.context, CallingCarAct.class);
                    intent.putExtra("bean", bean);
                    holder.context.startActivity(intent);
                } else if (((Button) v).getText().toString().equals("等待接驾") || ((Button) v).getText().toString().equals("司机已到达") || ((Button) v).getText().toString().equals("行程中")) {
                    Intent intent = new Intent(holder.context, CallingCarSucAct.class);
                    intent.putExtra("orderid", item.bean.data.order.id);
                    holder.context.startActivity(intent);
                } else {
                    // Any other label on a row with an order id opens the same screen as the else
                    // branch, but without saving applyCarID.
                    Intent intent = new Intent(holder.context, ToolsApplyCarUniqueDriverActivityBak.class);
                    intent.putExtra("apply_id", item.id);
                    holder.context.startActivity(intent);
                }
            }
        } else {
            // The row id is saved as a string before the screen opens.
            SpUtils.putString(holder.context.getApplicationContext(), "applyCarID", item.id + "");
            Intent intent = new Intent(holder.context, ToolsApplyCarUniqueDriverActivityBak.class);
            LogUtil.logError("ToolsApplyCarMainShowAdapter",v.getTag()+"");
            intent.putExtra("apply_id", item.id);
            holder.context.startActivity(intent);
        }
    }


}
