package com.zalveto.lsdemo.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ApprovalCancelRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {

    final ApprovalRecordFromMeCancelFragment fragment;

    ApprovalCancelRefreshListener(ApprovalRecordFromMeCancelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull down: reload from page 1, replacing the list.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData(false);
    }

    /**
     * Pull up: ask for the page held in fragment.page.
     */
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        //加载更多
        fragment.loadData(true);
    }
}
