/*
 * Connects the pull-to-refresh list of the cancelled-records fragment to its loader: pulling down
 * reloads page 1, pulling up requests the next page from the fragment's page counter.
 */
package com.zalveto.lsdemo.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ApprovalCancelRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ApprovalRecordFromMeCancelFragment fragment;

    ApprovalCancelRefreshListener(ApprovalRecordFromMeCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //加载更多
        fragment.loadData(true);
    }
}
