/*
 * One selectable picture in the picker, holding its file path and a selected flag.
 */
package com.zalveto.lsdemo;

class PictureItem {
	final SelectPictureActivity selectPictureAct;
	String path;
	boolean selected;

	public PictureItem(SelectPictureActivity selectPictureAct, String path) {
		this.selectPictureAct = selectPictureAct;
		this.path = path;
	}
}
