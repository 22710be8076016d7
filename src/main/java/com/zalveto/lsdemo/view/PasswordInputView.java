/*
 * Draws six boxes with a dot per typed digit in place of the text; onDraw never calls super, so
 * the digits themselves are never painted. Input is numeric, capped at six by a LengthFilter, and
 * shown with no cursor or background.
 */
package com.zalveto.lsdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit password field drawn as six boxes, with a dot in each box that holds a digit.
 */
public class PasswordInputView extends EditText {
	private static final int LENGTH = 6;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
		setCursorVisible(false);
		setBackground(null);
		setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float box = getWidth() / (float) LENGTH;
		paint.setColor(0xffcccccc);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
		for (int i = 1; i < LENGTH; i++)
			canvas.drawLine(i * box, 0, i * box, getHeight(), paint);
		paint.setColor(0xff000000);
		paint.setStyle(Paint.Style.FILL);
		// Dots sit centred in each box with a radius of an eighth of the box width or the height,
		// whichever is smaller; a 360-pixel width gives 60-pixel boxes with centres at 30, 90 and
		// so on.
		for (int i = 0; i < length(); i++)
			canvas.drawCircle((i + 0.5f) * box, getHeight() / 2f, Math.min(box, getHeight()) / 8, paint);
	}
}
