/*
 * Applies a tap on the approver grid: the chosen person's id goes into activity.approver and the
 * name into approverView, then the grid collapses behind its hint with the arrow reset.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

class ApprovalPersonItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsApplyCarActivity activity;

    ApprovalPersonItemClickListener(ToolsApplyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as the approvers index unchanged.
        activity.approver = activity.approvers.get(position).getUserId();
        activity.approverView.setText(activity.approvers.get(position).getUserName());
        activity.arrowIcon.setImageResource(R.drawable.more_arrow_idle);
        activity.approverGrid.setVisibility(View.GONE);
        activity.approverHint.setVisibility(View.VISIBLE);
    }
}
