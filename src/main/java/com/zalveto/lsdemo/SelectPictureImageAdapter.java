/*
 * Grid adapter for the pictures of the picker's current folder. Each cell loads its thumbnail from
 * its file path. Its check button is marked when that path appears in selectedPaths, and the cell
 * gets a new click listener bound to its position.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

class SelectPictureImageAdapter extends BaseAdapter {
	final SelectPictureActivity selectPictureAct;

	SelectPictureImageAdapter(SelectPictureActivity selectPictureAct) {
		this.selectPictureAct = selectPictureAct;
	}

	@Override
	public int getCount() {
		// Count and items both read currentFolder, so it must be set before the grid asks for
		// them.
		return selectPictureAct.currentFolder.pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return selectPictureAct.currentFolder.pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectPictureImageViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(selectPictureAct.context, R.layout.item_pictures_image, null);
			holder = new SelectPictureImageViewHolder(selectPictureAct);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.item_image_picture);
			holder.checkButton = (Button) convertView.findViewById(R.id.item_image_checked_indicator);
			convertView.setTag(holder);
		} else {
			holder = (SelectPictureImageViewHolder) convertView.getTag();
		}

		PictureItem picture = selectPictureAct.currentFolder.pictures.get(position);
		selectPictureAct.imageLoader.displayImage("file://" + picture.path, holder.thumbView,
				selectPictureAct.displayOptions);

		boolean selected = false;
		// Selection comes from comparing paths with each entry of selectedPaths, not from the
		// item's selected flag. For example, /a.jpg is checked when selectedPaths holds /a.jpg.
		for (int i = 0; i < selectPictureAct.selectedPaths.size(); i++) {
			if (((String) selectPictureAct.selectedPaths.get(i)).equals(picture.path)) {
				selected = true;
				break;
			}
		}
		holder.checkButton.setSelected(selected);

		// The listener is replaced on every bind, so a recycled cell acts on its new position.
		convertView.setOnClickListener(new SelectPictureImageClickListener(this, position));

		return convertView;
	}
}
