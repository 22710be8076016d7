/*
 * Lists the user's own approvals with status 0 and approve_type 0. It also listens for withdrawals
 * from the detail screen and removes the withdrawn row. Events are received only between onResume
 * and onPause.
 */
package com.zalveto.lsdemo.home;

import android.widget.BaseAdapter;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.ToolsApprovalRecordFromMeDetailActivity;
import com.zalveto.lsdemo.adapter.ApprovalWaitAdapter;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultWait;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我发起的->待审核Fragment (status 0), modelled on ApprovalFromMeAgreeFragment.
 */
public class ApprovalWaitFromMeFragment extends BaseApprovalListFragment<ModelApprovalRecordFromMeResultWait> {

	public ApprovalWaitFromMeFragment() {
		super("ToolsApprovalRecordFromMeWaitFragment", R.layout.frag_approvalfromme_agree, R.id.pullListViewId, R.id.emptyViewPLV,
				0, 0, ModelApprovalRecordFromMeResultWait.class, "wait_to_from_me_detail", ToolsApprovalRecordFromMeDetailActivity.class);
	}

	@Override
	BaseAdapter createAdapter() {
		return new ApprovalWaitAdapter(getActivity(), list);
	}

	@Override
	public void onResume() {
		// registerSticky also delivers a withdrawal posted while this fragment was paused, for
		// example while the detail screen was on top.
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		// Unregistering in onPause pairs with the registration in onResume, so each resume
		// registers once.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	/** The detail screen withdrew this approval: drop its row. */
	@Subscriber(tag = "approval_wait_cancel_aid")
	public void onWithdrawn(String aid) {
		// Removing the sticky event stops the next onResume from delivering the same withdrawal
		// again.
		EventBus.getDefault().removeStickyEvent(String.class, "approval_wait_cancel_aid");
		// Only the first row whose id equals aid is removed. break ends the loop before the
		// removal shifts the indices. An unknown aid changes nothing.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId().equals(aid)) {
				list.remove(i);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
