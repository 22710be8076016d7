/*
 * Approver grid handler for ToolsApplyTeamMealsActivity. The clicked position picks an entry of
 * approvers: its user id goes into approveUser and its name is shown in approverText. The grid
 * then hides, its placeholder shows, and the expand icon returns to the down arrow.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

class ToolsApplyTeamMealsPersonItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsApplyTeamMealsActivity activity;

    ToolsApplyTeamMealsPersonItemClickListener(ToolsApplyTeamMealsActivity toolsApplyTeamMealsActivity) {
        this.activity = toolsApplyTeamMealsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes approvers directly, so the grid must list the same entries in the
        // same order.
        this.activity.approveUser = ((ModelApprovalRecordPersons) this.activity.approvers.get(position)).getUserId();
        this.activity.approverText.setText(((ModelApprovalRecordPersons) this.activity.approvers.get(position)).getUserName());
        this.activity.expandIcon.setImageResource(R.drawable.icon_down_arrow);
        this.activity.approverGrid.setVisibility(View.GONE);
        this.activity.approverPlaceholder.setVisibility(View.VISIBLE);
    }
}
