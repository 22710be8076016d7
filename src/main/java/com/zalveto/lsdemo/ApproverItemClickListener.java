/*
 * Stores the tapped row in optionAdapter.selectedPosition and redraws the list so the selection
 * shows. ContactSubmitClickListener later asks the same adapter for the selected user id.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记录审批人列表中被选中的位置并刷新列表。
 */
class ApproverItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;

    ApproverItemClickListener(ToolsApprovalRecordMyApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.optionAdapter.selectedPosition = position;
        activity.optionAdapter.notifyDataSetChanged();
    }
}
