/*
 * Folder list tap handler. It makes the tapped folder current, hides the list, redraws it so the
 * check mark moves, and puts the folder name in the title text.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

class SelectPictureFolderClickListener implements AdapterView.OnItemClickListener {
	final SelectPictureActivity selectPictureAct;

	SelectPictureFolderClickListener(SelectPictureActivity selectPictureAct) {
		this.selectPictureAct = selectPictureAct;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectPictureAct.currentFolder = (PictureFolder) selectPictureAct.folders.get(position);
		selectPictureAct.hideFolderList();
		// The redraw runs after currentFolder is set, so each row compares against the new folder.
		selectPictureAct.folderAdapter.notifyDataSetChanged();

		selectPictureAct.folderNameText.setText(selectPictureAct.currentFolder.getName());
	}
}
