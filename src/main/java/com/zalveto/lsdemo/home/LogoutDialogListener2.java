/*
 * Handles the two buttons of the logout ConfirmDialog in MineMainFragment2. Confirm runs the
 * fragment's logout, broadcasts ActionNames.updateUserDataReload and dismisses the dialog; cancel
 * only dismisses it.
 */
package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.view.View;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class LogoutDialogListener2 implements OnDialogButtonClickListener {
	final MineMainFragment2 fragment;

	LogoutDialogListener2(MineMainFragment2 mineMainFragment) {
		this.fragment = mineMainFragment;
	}

	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_button_confirm /*2131427922*/ :
				// logout runs before the broadcast is sent, so the session and caches are already
				// cleared when it goes out.
				this.fragment.logout();
				this.fragment.getActivity().sendBroadcast(new Intent(ActionNames.updateUserDataReload));
				this.fragment.logoutDialog.dismiss();
				break;
			case R.id.dialog_button_cancel /*2131427923*/ :
				this.fragment.logoutDialog.dismiss();
				break;
			default :
				break;
		}
	}
}
