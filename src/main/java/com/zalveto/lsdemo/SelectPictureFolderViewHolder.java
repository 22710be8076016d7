/*
 * Holds the four views of one folder row so getView finds them in the tag instead of looking them
 * up again.
 */
package com.zalveto.lsdemo;

import android.widget.ImageView;
import android.widget.TextView;

class SelectPictureFolderViewHolder {
	final SelectPictureActivity selectPictureAct;
	ImageView thumbView;
	TextView nameView;
	TextView countView;
	ImageView checkView;

	SelectPictureFolderViewHolder(SelectPictureActivity selectPictureAct) {
		this.selectPictureAct = selectPictureAct;
	}
}
