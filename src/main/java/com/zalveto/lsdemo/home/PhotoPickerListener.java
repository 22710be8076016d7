/*
 * Handles the avatar ActionSheet from MineMainFragment2: button 0 opens the album picker with
 * request code 520, and button 1 opens the camera with 521. For the camera it first creates
 * photoFile on the fragment, since onActivityResult crops that file when 521 returns.
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.model.update.PhotoPicker;
import com.zalveto.lsdemo.view.ActionSheet;
import com.zalveto.lsdemo.view.ActionSheetListener;

class PhotoPickerListener implements ActionSheetListener {
	final MineMainFragment2 fragment;

	PhotoPickerListener(MineMainFragment2 MineMainFragment2) {
		this.fragment = MineMainFragment2;
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		if (index == 0) {
			PhotoPicker.pickFromAlbum(this.fragment.getActivity(),
					this.fragment,
					this.fragment.selectedPhotos,
					520);
		} else if (index == 1) {
			this.fragment.photoFile = PhotoPicker.createPhotoFile();
			PhotoPicker.takePhoto(this.fragment.getActivity(),
					this.fragment,
					this.fragment.photoFile,
					521);
		}
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean cancel) {
	}
}
