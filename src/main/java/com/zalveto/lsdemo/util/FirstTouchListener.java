/*
 * Sets alpha to 0.6 on press and back to 1 on release or cancel; a finger sliding off the view
 * leaves it dimmed until one of those arrives.
 */
package com.zalveto.lsdemo.util;

import android.view.MotionEvent;
import android.view.View;

/** Dims a view while it is pressed; returns false so its click listener still runs. */
public class FirstTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setAlpha(0.6f);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setAlpha(1f);
		}
		return false;
	}
}
