/*
 * Deferred search step that searches the screen's city for the text the Editable holds when the
 * task runs, not the text it held when queued.
 */
package com.zalveto.lsdemo;

import android.text.Editable;

class SearchAddressDelayedSearchTask implements Runnable {
	private final Editable editable;
	final SearchAddressTextWatcher textWatcher;

	SearchAddressDelayedSearchTask(SearchAddressTextWatcher textWatcher, Editable editable) {
		this.textWatcher = textWatcher;
		this.editable = editable;
	}

	@Override
	public void run() {
		textWatcher.searchAddressAct.searchAddress(textWatcher.searchAddressAct.city,
				editable.toString());
	}
}
