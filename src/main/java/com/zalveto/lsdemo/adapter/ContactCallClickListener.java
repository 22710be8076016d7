/*
 * Opens the call dialog for the contact at a fixed row position when that row's avatar is tapped.
 */
package com.zalveto.lsdemo.adapter;

import android.text.TextUtils;
import android.view.View;

class ContactCallClickListener implements View.OnClickListener{

	final ContactsAdapter adapter;
	private final int position;

	ContactCallClickListener(ContactsAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The list is read at click time, so the position must still be valid if setContacts
		// replaced the list. An empty number does nothing.
		if(!TextUtils.isEmpty(adapter.contacts.get(position).telephone)){
			adapter.showCallDialog(adapter.contacts.get(position).telephone);
		}
	}

}
