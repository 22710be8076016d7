package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the trimmed text in activity.applyReason after each edit.
 */
class TeamMealsReasonWatcher implements TextWatcher {

	final ToolsApplyTeamMealsActivity activity;

	TeamMealsReasonWatcher(ToolsApplyTeamMealsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// left empty
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// left empty
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.activity.applyReason = s.toString().trim();
	}
}
