/*
 * On a department tap it marks that row as selected in contactsAdapter, and fills selectedAdapter
 * with the contacts from contactList whose department is the name at the same position in
 * contactNames. It then redraws the department list so the new selection shows. The position
 * indexes contactNames directly, so that list must line up with the adapter's rows.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

class ContactsItemClickListener implements AdapterView.OnItemClickListener {

    final ToolsContactsActivity activity;

    ContactsItemClickListener(ToolsContactsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.contactsAdapter.selectedPosition = position;
        this.activity.selectedAdapter.setContacts(this.activity.contactsManager.filterContactsByDepart(this.activity.contactList, (String)this.activity.contactNames.get(position)));
        this.activity.contactsAdapter.notifyDataSetChanged();
    }
}
