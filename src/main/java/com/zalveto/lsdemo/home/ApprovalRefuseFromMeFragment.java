/*
 * Lists the user's own approvals with status 2 and approve_type 0. The base createRequest parses
 * each row into ModelApprovalRecordFromMeResultRefuse, and a tapped row is posted under
 * "refuse_to_from_me_detail" before the detail screen opens.
 */
package com.zalveto.lsdemo.home;

import android.widget.BaseAdapter;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.ToolsApprovalRecordFromMeDetailActivity;
import com.zalveto.lsdemo.adapter.ApprovalRefuseAdapter;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultRefuse;

/**
 * 我发起的->已拒绝Fragment (status 2), modelled on ApprovalFromMeAgreeFragment.
 */
public class ApprovalRefuseFromMeFragment extends BaseApprovalListFragment<ModelApprovalRecordFromMeResultRefuse> {

	public ApprovalRefuseFromMeFragment() {
		super("ToolsApprovalRecordFromMeRefuseFragment", R.layout.frag_approvalfromme_agree, R.id.pullListViewId, R.id.emptyViewPLV,
				2, 0, ModelApprovalRecordFromMeResultRefuse.class, "refuse_to_from_me_detail", ToolsApprovalRecordFromMeDetailActivity.class);
	}

	@Override
	BaseAdapter createAdapter() {
		// The adapter gets the base list itself, so base responses show after
		// notifyDataSetChanged.
		return new ApprovalRefuseAdapter(getActivity(), list);
	}
}
