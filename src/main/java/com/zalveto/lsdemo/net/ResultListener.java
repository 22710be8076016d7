/*
 * Receives FetchTask's outcome: onSuccess when non-null, onFailure with null.
 */
package com.zalveto.lsdemo.net;

public interface ResultListener {
	void onSuccess(String result);
	void onFailure(String result);
}
