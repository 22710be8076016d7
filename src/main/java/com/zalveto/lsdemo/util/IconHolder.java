/*
 * Plain holder exposing a single ImageView field, with no methods.
 */
package com.zalveto.lsdemo.util;

import android.widget.ImageView;

public class IconHolder {
	public ImageView iconView;
}
