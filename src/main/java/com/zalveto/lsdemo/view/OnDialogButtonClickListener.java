/*
 * ConfirmDialog calls this several times per click, once per id.
 */
package com.zalveto.lsdemo.view;

import android.view.View;

/**
 * Gets the clicked ConfirmDialog button; the view's id tells which one it was.
 */
public interface OnDialogButtonClickListener {
	void onButtonClick(View v);
}
