/*
 * Radio group listener for the special car screen. Its switch has no cases, so a check change has
 * no effect.
 */
package com.zalveto.lsdemo;

import android.widget.RadioGroup;

class SpecialCarCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final SpecialCarActivity specialCarAct;

	SpecialCarCheckedListener(SpecialCarActivity specialCarAct) {
		this.specialCarAct = specialCarAct;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		}
	}
}
