package com.zalveto.lsdemo;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnnouncementRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {

    final ToolsCompanyAnnouncementActivity activity;

    AnnouncementRefreshListener(ToolsCompanyAnnouncementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.loadAnnouncements(false);
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.loadAnnouncements(true);
    }

}
