/*
 * Opens the detail screen for a tapped canceled record, first posting that record as a sticky
 * EventBus event so the new activity can receive it after registering; agreeList is indexed at
 * position minus one.
 */
package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.ToolsApprovalRecordFromMeDetailActivity;

import org.simple.eventbus.EventBus;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final ApprovalRecordFromMeCancelFragment owner;

	RecordItemClickListener(ApprovalRecordFromMeCancelFragment aApprovalRecordFromMeCancelFragment) {
		owner = aApprovalRecordFromMeCancelFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		// 发粘性事件到详情界面
		EventBus.getDefault().postSticky(owner.agreeList.get(position - 1),
				"cancel_to_from_me_detail");
		owner.startActivity(new Intent(owner.getActivity(),
				ToolsApprovalRecordFromMeDetailActivity.class));
	}
}
