/*
 * Handles one page of the announcement list response. A refresh replaces the list and resets the
 * next page to 2, while a load-more appends rows and advances the page counter; either way the
 * adapter is notified and message 514 is sent. An empty page, a failed response or any parse error
 * sends 515 instead, and a null response sends nothing.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelToolsCompanyAnnouncement;

import org.json.JSONArray;
import org.json.JSONObject;

class AnnouncementListListener implements com.android.volley.Response.Listener<JSONObject> {

    final ToolsCompanyAnnouncementActivity activity;
    /**
     * True for a pull-up load of the next page, false for a pull-down refresh.
     */
    private final boolean loadMore;

    AnnouncementListListener(ToolsCompanyAnnouncementActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }
    @Override
    public void onResponse(JSONObject arg0) {
        try {
            activity.hideLoading();
            if (arg0 != null) {
                if(arg0.getBoolean("success")){
                    JSONArray announcements = arg0.getJSONArray("notices");
                    // The counter only moves when rows arrive, so an empty page leaves page
                    // unchanged.
                    if (announcements.length() > 0) {
                        if (loadMore) {
                            activity.page++;
                        } else {
                            // A refresh sets page to 2; a refresh followed by two non-empty
                            // load-mores leaves it at 4.
                            activity.page = 2;
                            // Clearing waits for a non-empty refresh, so a failed or empty refresh
                            // keeps the old rows.
                            activity.announcements.clear();
                        }
                        for (int i = 0; i < announcements.length(); i++) {
                            // Each row copies only id, title and create_date. A missing key throws
                            // into the catch, which sends 515; rows already added stay in the
                            // list.
                            ModelToolsCompanyAnnouncement announcement = new ModelToolsCompanyAnnouncement();
                            announcement.setId(announcements.getJSONObject(i).getString("id"));
                            announcement.setTitle(announcements.getJSONObject(i).getString("title"));
                            announcement.setCreate_date(announcements.getJSONObject(i).getString("create_date"));
                            activity.announcements.add(announcement);
                        }
                        activity.announcementAdapter.notifyDataSetChanged();
                        activity.handler.sendEmptyMessage(514);
                    } else {
                        activity.handler.sendEmptyMessage(515);
                    }
                }else{
                    activity.handler.sendEmptyMessage(515);
                    Toast.makeText(activity, arg0.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(515);
            e.printStackTrace();
        }
    }

}
