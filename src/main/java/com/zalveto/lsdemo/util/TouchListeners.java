/*
 * Shares one instance of each touch listener so views can reuse them.
 */
package com.zalveto.lsdemo.util;

import android.view.View;

public class TouchListeners {

	public static final View.OnTouchListener firstTouchListener = new FirstTouchListener();
	public static final View.OnTouchListener secondTouchListener = new SecondTouchListener();
	
}
