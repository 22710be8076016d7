/*
 * Watches the address box. Non-empty text schedules a search 500 ms later, and empty text clears
 * the results and refreshes the list.
 */
package com.zalveto.lsdemo;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

class SearchAddressTextWatcher implements TextWatcher {
	final SearchAddressAct searchAddressAct;

	SearchAddressTextWatcher(SearchAddressAct searchAddressAct) {
		this.searchAddressAct = searchAddressAct;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().length() > 0) {
			// new Handler binds to the calling thread's looper. Each edit queues its own task and
			// none is removed, so three quick keystrokes run three searches, each reading the text
			// as it is when it runs.
			new Handler().postDelayed(new SearchAddressDelayedSearchTask(this, s), 500);
		} else {
			searchAddressAct.addressList.clear();
			searchAddressAct.addressAdapter.notifyDataSetChanged();
		}
	}
}
