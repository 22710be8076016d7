/*
 * Groups one folder's pictures for the picture picker, holding its dir, path, a display name
 * derived from the path, and the list of picture items.
 */
package com.zalveto.lsdemo;

import java.util.ArrayList;
import java.util.List;

class PictureFolder {
	final SelectPictureActivity selectPictureAct;
	private String dir;
	private String name;
	private String path;
	public List<PictureItem> pictures;

	PictureFolder(SelectPictureActivity selectPictureAct) {
		this.selectPictureAct = selectPictureAct;
		pictures = new ArrayList<PictureItem>();
	}

	public void setPath(String path) {
		this.path = path;
		// The name starts at the last slash, so /sdcard/DCIM gives /DCIM. A path without a slash
		// gives -1 and substring throws.
		int lastIndexOf = this.path.lastIndexOf("/");
		this.name = this.path.substring(lastIndexOf);
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getName() {
		return name;
	}
}
