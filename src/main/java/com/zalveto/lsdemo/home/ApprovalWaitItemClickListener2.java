/*
 * Opens the detail screen for a tapped waiting approval. It hands over the chosen model as a
 * sticky EventBus event, so the new activity can pick it up after it registers.
 */
package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.ToolsApprovalRecordMyApprovalDetailActivity;

import org.simple.eventbus.EventBus;

class ApprovalWaitItemClickListener2 implements AdapterView.OnItemClickListener {

	final ApprovalWaitFragment owner;
	ApprovalWaitItemClickListener2(ApprovalWaitFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one from position, so tapping position 1 reads index 0 of approvals.
		EventBus.getDefault().postSticky(owner.approvals.get(position - 1),"wait_to_my_approval_detail");
		owner.startActivity(new Intent(owner.getActivity(),ToolsApprovalRecordMyApprovalDetailActivity.class));
	}

}
