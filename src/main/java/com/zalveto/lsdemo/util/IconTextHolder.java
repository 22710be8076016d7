/*
 * Plain holder pairing one TextView with one ImageView, no behavior.
 */
package com.zalveto.lsdemo.util;

import android.widget.ImageView;
import android.widget.TextView;

public class IconTextHolder {
	public TextView textView;
	public ImageView iconView;
}
