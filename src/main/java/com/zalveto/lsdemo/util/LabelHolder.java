/*
 * Plain holder exposing a single TextView field, with no methods.
 */
package com.zalveto.lsdemo.util;

import android.widget.TextView;

public class LabelHolder {
	//文字标签持有者
	public TextView labelText;
}
