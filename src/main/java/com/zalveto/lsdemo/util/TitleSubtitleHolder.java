/*
 * Plain holder pairing two TextView fields, with no methods at all.
 */
package com.zalveto.lsdemo.util;

import android.widget.TextView;

public class TitleSubtitleHolder {
	public TextView titleText;
	public TextView subtitleText;

}
