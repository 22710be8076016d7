/*
 * Plain holder pairing one TextView with one CheckBox, no behavior.
 */
package com.zalveto.lsdemo.util;

import android.widget.CheckBox;
import android.widget.TextView;

public class TextCheckHolder {
	public TextView labelText;
	public CheckBox checkBox;
	
}
