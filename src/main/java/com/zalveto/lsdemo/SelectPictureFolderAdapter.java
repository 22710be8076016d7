/*
 * Adapter for the picture picker's folder list. Each row gets a folder thumbnail loaded from its
 * dir through the screen's image loader. When source is one of two known values, the row also
 * shows the picture count, the name, and a check mark on the current folder. Views are reused
 * through a holder kept in the row's tag.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class SelectPictureFolderAdapter extends BaseAdapter {
	final SelectPictureActivity selectPictureAct;

	SelectPictureFolderAdapter(SelectPictureActivity selectPictureAct) {
		this.selectPictureAct = selectPictureAct;
	}

	@Override
	public int getCount() {
		return selectPictureAct.folders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectPictureFolderViewHolder holder = null;
		// A row is inflated and its holder filled only when no recycled view is passed. Recycled
		// rows take the holder back from their tag.
		if (convertView == null) {
			convertView = View.inflate(selectPictureAct.context, R.layout.item_pictures_folder, null);
			holder = new SelectPictureFolderViewHolder(selectPictureAct);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.item_folder_thumb);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_folder_name);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_folder_picture_count);
			holder.checkView = (ImageView) convertView.findViewById(R.id.item_folder_checked_indicator);
			convertView.setTag(holder);
		} else {
			holder = (SelectPictureFolderViewHolder) convertView.getTag();
		}

		PictureFolder folder = (PictureFolder) selectPictureAct.folders.get(position);
		selectPictureAct.imageLoader.displayImage("file://" + folder.getDir(), holder.thumbView,
				selectPictureAct.displayOptions);

		// Both known sources fill the row the same way. For any other source, the text and check
		// mark keep whatever a recycled row last showed.
		if (selectPictureAct.source.equals("from_tools_leave")) {
			holder.countView.setText(folder.pictures.size() + "张");
			holder.nameView.setText(folder.getName());
			// This is an identity comparison, so only the very PictureFolder instance held in
			// currentFolder shows the check mark.
			holder.checkView.setVisibility(
					selectPictureAct.currentFolder == folder ? View.VISIBLE : View.INVISIBLE);
		} else if (selectPictureAct.source.equals("from_mine_main")) {
			holder.countView.setText(folder.pictures.size() + "张");
			holder.nameView.setText(folder.getName());
			holder.checkView.setVisibility(
					selectPictureAct.currentFolder == folder ? View.VISIBLE : View.INVISIBLE);
		}

		return convertView;
	}
}
