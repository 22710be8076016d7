/*
 * Maps the pull-to-refresh gestures to loads: pulling down calls loadAnnouncements(false) to
 * reload the list, and pulling up calls it with true to fetch the next page.
 */
package com.zalveto.lsdemo;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnnouncementRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ToolsCompanyAnnouncementActivity activity;

    AnnouncementRefreshListener(ToolsCompanyAnnouncementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadAnnouncements(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadAnnouncements(true);
    }

}
