/*
 * Holds the thumbnail and check button of one grid cell so recycled views skip the lookups.
 */
package com.zalveto.lsdemo;

import android.widget.Button;
import android.widget.ImageView;

class SelectPictureImageViewHolder {
	final SelectPictureActivity selectPictureAct;
	ImageView thumbView;
	Button checkButton;

	SelectPictureImageViewHolder(SelectPictureActivity selectPictureAct) {
		this.selectPictureAct = selectPictureAct;
	}
}
