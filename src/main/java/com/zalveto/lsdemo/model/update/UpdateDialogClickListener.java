/*
 * Routes the update prompt's buttons by view id: confirm dismisses it and opens the progress
 * dialog, which starts the download; cancel only dismisses it, and any other id is ignored.
 */
package com.zalveto.lsdemo.model.update;

import android.view.View;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class UpdateDialogClickListener implements OnDialogButtonClickListener {
	final AppUpdater appUpdater;

	UpdateDialogClickListener(AppUpdater updator) {
		this.appUpdater = updator;
	}

	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_layout:
			appUpdater.updateDialog.dismiss();
			appUpdater.showProgressDialog();
			break;
		case R.id.cancel_layout:
			appUpdater.updateDialog.dismiss();
			break;
		}

	}

}
