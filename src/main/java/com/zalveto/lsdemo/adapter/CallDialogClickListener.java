/*
 * Handles the two buttons of the contacts call dialog. The positive button dials ContactsAdapter's
 * selectedPhone and closes the dialog, and the negative button only closes it.
 */
package com.zalveto.lsdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class CallDialogClickListener implements OnDialogButtonClickListener{

	final ContactsAdapter adapter;

	CallDialogClickListener(ContactsAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressLint("NewApi")
	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.positive:
			// ACTION_CALL places the call directly, which needs the CALL_PHONE permission. A phone
			// "12345" becomes the URI "tel:12345".
			Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+adapter.selectedPhone));
            adapter.context.startActivity(intent);
            adapter.callDialog.dismiss();
			break;
		case R.id.negative:
			adapter.callDialog.dismiss();
			break;
		default:
			break;
		}
	}
	
}
