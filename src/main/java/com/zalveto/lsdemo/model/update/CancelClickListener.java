/*
 * Cancel button handler: closes the progress dialog and sets cancelled, which ends the download
 * loop at its next read.
 */
package com.zalveto.lsdemo.model.update;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AppUpdater appUpdater;

	CancelClickListener(AppUpdater updator) {
		this.appUpdater = updator;
	}

	@Override
	public void onClick(View v) {
		appUpdater.progressDialog.dismiss();
		appUpdater.cancelled = true;
	}

}
