/*
 * Records which child was tapped last. Every child added gets this group as its click listener,
 * and onClick stores that child's view id and passes it to the RadioCheckListener, if one is set.
 * Nothing here changes how the children look.
 */
package com.zalveto.lsdemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of PayRadioPurified choices; a tap on one makes it the checked id and tells the listener.
 */
public class PayRadioGroup extends LinearLayout implements View.OnClickListener {
	private int checkedId = View.NO_ID;
	private RadioCheckListener listener;

	public PayRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onViewAdded(View child) {
		child.setOnClickListener(this);
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	public void setOnCheckedChangeListener(RadioCheckListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		checkedId = v.getId();
		if (listener != null)
			listener.onCheckedChanged(this, checkedId);
	}
}
