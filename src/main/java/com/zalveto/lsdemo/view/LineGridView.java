/*
 * Draws a right and a bottom line on each child after the children are drawn, so the lines sit
 * over the cells; only children currently attached get lines, and the full-height measuring comes
 * from MyGridView.
 */
package com.zalveto.lsdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A full-height grid with thin lines between its cells.
 */
public class LineGridView extends MyGridView {
	private final Paint line = new Paint();

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		line.setColor(0xffdddddd);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			canvas.drawLine(c.getRight(), c.getTop(), c.getRight(), c.getBottom(), line);
			canvas.drawLine(c.getLeft(), c.getBottom(), c.getRight(), c.getBottom(), line);
		}
	}
}
