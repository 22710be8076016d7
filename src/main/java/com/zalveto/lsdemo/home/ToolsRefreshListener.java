/*
 * Handles a pull on the tools scroll view by showing the host activity's loading dialog and
 * broadcasting a menu refresh. The dialog stays up until handleMessage gets 514 or 515.
 */
package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalveto.lsdemo.HomeAct;
import com.zalveto.lsdemo.util.ActionNames;

class ToolsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final ToolsFragment owner;
	ToolsRefreshListener(ToolsFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		((HomeAct)owner.getActivity()).showLoading();
		// The "tag" extra names ToolsFragment as the sender of this broadcast.
		Intent intent = new Intent(ActionNames.bzAppMenu);
		intent.putExtra("tag", "ToolsFragment");
		owner.getActivity().sendBroadcast(intent);
	}

}
