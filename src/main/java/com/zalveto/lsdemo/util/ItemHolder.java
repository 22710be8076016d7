/*
 * Public bundle of one RelativeLayout, five TextViews and one ImageView, with no behavior.
 */
package com.zalveto.lsdemo.util;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemHolder {
	public  RelativeLayout container;
	public TextView primaryText,secondaryText,tertiaryText,quaternaryText,titleText;;
	public ImageView iconView;
}
