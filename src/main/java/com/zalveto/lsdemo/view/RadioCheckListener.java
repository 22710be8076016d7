/*
 * PayRadioGroup calls this with itself and the id of the tapped child.
 */
package com.zalveto.lsdemo.view;

public interface RadioCheckListener {
	void onCheckedChanged(PayRadioGroup group, int checkedId);
}
