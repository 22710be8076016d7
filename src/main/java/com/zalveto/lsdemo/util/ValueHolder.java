/*
 * Plain holder exposing a single TextView field, with no methods.
 */
package com.zalveto.lsdemo.util;

import android.widget.TextView;

public class ValueHolder {
	public TextView valueText;
}
