/*
 * Called by MultiLineRadioGroup with the chosen index; isChecked is always true there.
 */
package com.zalveto.lsdemo.view;

/**
 * checkedId is the index of the checked child in its MultiLineRadioGroup.
 */
public interface OnCheckedChangeListener {
	void onRadioSelected(MultiLineRadioGroup group, int checkedId, boolean isChecked);
}
