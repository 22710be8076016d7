/*
 * Lays buttons out left to right, wrapping to a new line when the next one would pass the inner
 * width, with a 6dp gap both across and down. Every added child gets this group as its click
 * listener, and a click checks that child by index, unchecks the rest and reports through
 * OnCheckedChangeListener. onMeasure and onLayout run the same wrapping walk and must stay in
 * step, or buttons land where they were not measured.
 */
package com.zalveto.lsdemo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio buttons that wrap onto as many lines as they need; one is checked at a time. The buttons
 * come from android:entries (a string array) and from button children in the layout. A checked id
 * is the button's index.
 */
public class MultiLineRadioGroup extends ViewGroup implements View.OnClickListener {
	private final int gap;
	private int childWidth;
	private OnCheckedChangeListener listener;

	public MultiLineRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = (int) (6 * context.getResources().getDisplayMetrics().density);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.entries});
		CharSequence[] values = a.getTextArray(0);
		a.recycle();
		for (int i = 0; values != null && i < values.length; i++) {
			RadioButton b = new RadioButton(context);
			b.setText(values[i]);
			addView(b);
		}
	}

	@Override
	public void onViewAdded(View child) {
		child.setOnClickListener(this);
		// Buttons added while childWidth is 0, including those built from entries in the
		// constructor, keep their own width until setChildWidth resizes them.
		if (childWidth > 0)
			child.getLayoutParams().width = childWidth;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			measureChild(c, widthMeasureSpec, heightMeasureSpec);
			// x > 0 puts a button wider than the line on a line of its own instead of leaving an
			// empty one. With width 300 and 100-pixel buttons, x reaches 106 then 212, and 212 +
			// 100 > 300 wraps the third. With a width of 0 every button after the first wraps.
			if (x > 0 && x + c.getMeasuredWidth() > width) {
				x = 0;
				y += lineHeight + gap;
				lineHeight = 0;
			}
			x += c.getMeasuredWidth() + gap;
			lineHeight = Math.max(lineHeight, c.getMeasuredHeight());
		}
		// Height is the last line's top plus its height plus padding; width always takes the full
		// offered size.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (x > 0 && x + c.getMeasuredWidth() > width) {
				x = 0;
				y += lineHeight + gap;
				lineHeight = 0;
			}
			c.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + c.getMeasuredWidth(), getPaddingTop() + y + c.getMeasuredHeight());
			x += c.getMeasuredWidth() + gap;
			lineHeight = Math.max(lineHeight, c.getMeasuredHeight());
		}
	}

	/** Each button gets this width in pixels. */
	public void setChildWidth(int width) {
		childWidth = width;
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).getLayoutParams().width = width;
		requestLayout();
	}

	public List<String> getChildValues() {
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < getChildCount(); i++)
			values.add(String.valueOf(((CompoundButton) getChildAt(i)).getText()));
		return values;
	}

	/** Checks the button at index and reports it to the listener. */
	public void setItemChecked(int index) {
		for (int i = 0; i < getChildCount(); i++)
			((CompoundButton) getChildAt(i)).setChecked(i == index);
		if (listener != null)
			listener.onRadioSelected(this, index, true);
	}

	public void setOnCheckChangedListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		setItemChecked(indexOfChild(v));
	}
}
