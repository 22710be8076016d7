/*
 * Adds nothing to AlertDialog.Builder; it only passes the context to the parent constructor.
 */
package com.zalveto.lsdemo.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The plain alert builder: title, message, two buttons.
 */
public class AppDialogBuilder extends AlertDialog.Builder {

	public AppDialogBuilder(Context context) {
		super(context);
	}
}
