/*
 * Toggles one picture in the picker's selection when its cell is tapped. A tap that would add past
 * maxSelect only shows a toast. Otherwise the path is removed or added, the confirm button is
 * enabled and labelled with the count, and the check button follows whether the path is now
 * selected.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class SelectPictureImageClickListener implements View.OnClickListener {
	final SelectPictureImageAdapter adapter;
	private final int position;

	SelectPictureImageClickListener(SelectPictureImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Button checkButton = (Button) v.findViewById(R.id.item_image_checked_indicator);

		// With maxSelect 9 and 9 paths held, tapping an unchecked cell gives 10 > 9 and is
		// refused. A checked cell can still be cleared.
		if (!checkButton.isSelected()
				&& adapter.selectPictureAct.selectedPaths.size() + 1 > SelectPictureActivity.maxSelect) {
			Toast.makeText(adapter.selectPictureAct.context,
					"最多选择" + SelectPictureActivity.maxSelect + "张", Toast.LENGTH_SHORT).show();
			return;
		}

		// Removing or adding is decided by membership in selectedPaths, not by the check button's
		// state.
		if (adapter.selectPictureAct.selectedPaths.contains(
				adapter.selectPictureAct.currentFolder.pictures.get(position).path)) {
			adapter.selectPictureAct.selectedPaths.remove(
					adapter.selectPictureAct.currentFolder.pictures.get(position).path);
			adapter.selectPictureAct.currentFolder.pictures.get(position).selected = true;
		} else {
			adapter.selectPictureAct.selectedPaths.add(
					adapter.selectPictureAct.currentFolder.pictures.get(position).path);
			adapter.selectPictureAct.currentFolder.pictures.get(position).selected = false;
		}

		// The button is enabled only while at least one path is held. The label shows count over
		// max after a fixed prefix, for example 3/9.
		adapter.selectPictureAct.confirmButton.setEnabled(adapter.selectPictureAct.selectedPaths.size() > 0);
		adapter.selectPictureAct.confirmButton.setText("完成" +
				adapter.selectPictureAct.selectedPaths.size() + "/" + SelectPictureActivity.maxSelect);
		checkButton.setSelected(
				adapter.selectPictureAct.selectedPaths.contains(
						adapter.selectPictureAct.currentFolder.pictures.get(position).path));
	}
}
