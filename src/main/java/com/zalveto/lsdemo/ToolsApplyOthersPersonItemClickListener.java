/*
 * Grid item handler that selects an approver. The clicked position indexes the activity's
 * approvers list: its user id becomes approver and its name is shown in reasonHint. The person
 * grid then collapses and the arrow resets.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

class ToolsApplyOthersPersonItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersPersonItemClickListener(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        this.activity = toolsApplyOthersActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is used directly as an index into approvers, so the grid must list the
        // approvers in the same order.
        this.activity.approver = ((ModelApprovalRecordPersons) this.activity.approvers.get(position)).getUserId();
        this.activity.reasonHint.setText(((ModelApprovalRecordPersons) this.activity.approvers.get(position)).getUserName());
        this.activity.arrowImage.setImageResource(R.drawable.icon_down_arrow);
        this.activity.personGrid.setVisibility(View.GONE);
        this.activity.picPlaceholder.setVisibility(View.VISIBLE);
    }
}
