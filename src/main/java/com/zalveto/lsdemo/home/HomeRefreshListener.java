/*
 * Handles a pull on the home scroll view. It shows HomeAct's loading view, so the host must be
 * HomeAct, then reloads everything through refreshView(true).
 */
package com.zalveto.lsdemo.home;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalveto.lsdemo.HomeAct;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final HomeFragment home;

    HomeRefreshListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        ((HomeAct) home.getActivity()).showLoading();
        home.refreshView(true);
    }
}
