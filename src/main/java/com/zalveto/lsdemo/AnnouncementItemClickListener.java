/*
 * Opens the detail screen for a tapped announcement. It first posts the announcement's id as a
 * sticky EventBus event tagged company_announcement_detail_id, then starts the detail activity.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.ModelToolsCompanyAnnouncement;

import org.simple.eventbus.EventBus;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {

    final ToolsCompanyAnnouncementActivity activity;

    AnnouncementItemClickListener(ToolsCompanyAnnouncementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The list position is shifted down by one, so position 1 maps to announcements[0].
        // Posting sticky keeps the id for a subscriber that registers after this call, which is
        // why it comes before startActivity.
        EventBus.getDefault().postSticky(((ModelToolsCompanyAnnouncement) activity.announcements.get(arg2 - 1)).getId(), "company_announcement_detail_id");
        activity.startActivity(new Intent(activity, ToolsCompanyAnnouncementDetailActivity.class));
    }
}
