/*
 * Error listener for address search whose back hook, when BaseErrorListener calls it, hides the
 * search screen's loading view.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class SearchAddressBackClickHandler extends BaseErrorListener {
	final SearchAddressAct searchAddressAct;

	SearchAddressBackClickHandler(SearchAddressAct searchAddressAct) {
		this.searchAddressAct = searchAddressAct;
	}

	@Override
	protected void back() {
		searchAddressAct.hideLoading();
	}
}
