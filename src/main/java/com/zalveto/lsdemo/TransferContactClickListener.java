/*
 * Toggles a tapped contact in the transfer recipient list. It flips the user's isSelect flag, adds
 * the user to selectedUsers or removes it to match, then sends message 514. The tap position
 * indexes contactsBean.users directly, so tapping the same row twice leaves that user unselected
 * and out of selectedUsers.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.ContactsUserBean;

import java.util.List;

class TransferContactClickListener implements AdapterView.OnItemClickListener {
    final TransferAmountAct activity;
    TransferContactClickListener(TransferAmountAct act) {
        this.activity = act;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        List<ContactsUserBean> list = activity.contactsBean.users;
        if (list.get(arg2).isSelect) {
            list.get(arg2).isSelect = false;
            activity.selectedUsers.remove(list.get(arg2));
        } else {
            list.get(arg2).isSelect = true;
            activity.selectedUsers.add(list.get(arg2));
        }
        activity.handler.sendEmptyMessage(514);
    }
}
