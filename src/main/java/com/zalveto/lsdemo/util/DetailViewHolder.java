/*
 * Plain holder with six public TextView fields and no behavior.
 */
package com.zalveto.lsdemo.util;

import android.widget.TextView;

public class DetailViewHolder {
	public TextView firstText,secondText,thirdText,fourthText,fifthText,sixthText;
}
