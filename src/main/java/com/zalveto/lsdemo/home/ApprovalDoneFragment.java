/*
 * Lists approvals the user has already handled. It reuses the paging, refresh and detail-opening
 * flow of BaseApprovalListFragment but builds its own request, whose response and error handlers
 * receive this fragment.
 */
package com.zalveto.lsdemo.home;

import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.ToolsApprovalRecordMyApprovalDetailActivity;
import com.zalveto.lsdemo.adapter.ApprovalDoneAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDone;

import java.util.List;

import org.json.JSONObject;

/**
 * 我审批的->已审批Fragment, modelled on ApprovalWaitFragment. No status is sent: the server lists
 * every approval the user handled that is no longer pending.
 */
public class ApprovalDoneFragment extends BaseApprovalListFragment<ModelApprovalRecordMyApprovalDone> {

	/** The list under the name ApprovalDoneListener uses. */
	final List<ModelApprovalRecordMyApprovalDone> doneList = list;

	/**
	 * The null status sends no status key, approve_type is 1, and the bean class is null because
	 * createRequest here does not parse rows through beanClass. A tapped row is posted under
	 * "done_to_my_approval_detail".
	 */
	public ApprovalDoneFragment() {
		super("ToolsApprovalRecordMyApprovalDoneFragment", R.layout.zalveto_fragment_home_list, R.id.listView_approvala_list,
				R.id.layout_log_list_empty_view, null, 1, null, "done_to_my_approval_detail", ToolsApprovalRecordMyApprovalDetailActivity.class);
	}

	@Override
	BaseAdapter createAdapter() {
		// Built on doneList, which is the same object as list, so rows added by the listener
		// appear after notifyDataSetChanged.
		return new ApprovalDoneAdapter(doneList, getActivity());
	}

	@Override
	Request<JSONObject> createRequest(JSONObject body, boolean loadMore) {
		// Sent as POST to the same search URL as the base. body is passed both as the sent body
		// and as the final argument, and loadMore reaches the listener.
		return new ApprovalDoneRequest(this, Request.Method.POST, AppConfig.approveSearchUrl, body,
				new ApprovalDoneListener(this, loadMore), new ApprovalDoneFallback(this), body);
	}
}
