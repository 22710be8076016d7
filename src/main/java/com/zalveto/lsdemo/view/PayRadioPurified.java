/*
 * Builds one horizontal row in code from two XML attributes. The logo and title come from the
 * layout, the description stays empty until setTextDesc fills it, and the mark is set through
 * setChangeImg.
 */
package com.zalveto.lsdemo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * One payment choice: logo (android:src), title (android:text), a description and a radio mark.
 */
public class PayRadioPurified extends LinearLayout {
	private final TextView title, desc;
	private final RadioButton radio;

	public PayRadioPurified(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		// Index 0 is src and index 1 is text, in the order of this array.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src, android.R.attr.text});
		ImageView logo = new ImageView(context);
		logo.setImageDrawable(a.getDrawable(0));
		title = new TextView(context);
		title.setText(a.getText(1));
		a.recycle();
		desc = new TextView(context);
		radio = new RadioButton(context);
		// A mark that is not clickable leaves taps to this row, so an enclosing PayRadioGroup
		// receives them.
		radio.setClickable(false);
		addView(logo);
		// Width 0 with weight 1 gives the title all the width left over.
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(desc);
		addView(radio);
	}

	public CharSequence getTextTitle() {
		return title.getText();
	}

	public void setTextDesc(String text) {
		desc.setText(text);
	}

	/** Shows the mark checked when checkedId is this view's id. */
	public void setChangeImg(int checkedId) {
		radio.setChecked(checkedId == getId());
	}
}
