/*
 * Opens the agreed-record detail screen when a row of the agree fragment's list is tapped, passing
 * the tapped record through a sticky EventBus event.
 */
package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.ToolsApprovalRecordFromMeDetailActivity;

import org.simple.eventbus.EventBus;

/**
 * 已同意的点击监听器
 */
class AgreeRecordItemClickListener implements AdapterView.OnItemClickListener {

    final ApprovalFromMeAgreeFragment fragment;

    /**
     * 已同意的点击监听器构造器
     *
     * @param fragment 已同意的fragment
     */
    AgreeRecordItemClickListener(ApprovalFromMeAgreeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Indexes approvalList with position - 1, so row position 1 maps to element 0; the record is
     * posted sticky under agree_to_from_me_detail before the activity starts, so the detail screen
     * still receives it when it registers later.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {


        //发送已同意数据
        EventBus.getDefault().postSticky(fragment.approvalList.get(position - 1), "agree_to_from_me_detail");
        //显示已同意详情页面
        fragment.startActivity(new Intent(fragment.getActivity(), ToolsApprovalRecordFromMeDetailActivity.class));
    }
}
