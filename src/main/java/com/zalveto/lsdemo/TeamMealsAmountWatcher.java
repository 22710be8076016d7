/*
 * Keeps ToolsApplyTeamMealsActivity.mealsAmount in step with its text field; only afterTextChanged
 * does any work.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the trimmed text in activity.mealsAmount after each edit.
 */
class TeamMealsAmountWatcher implements TextWatcher {

	final ToolsApplyTeamMealsActivity activity;

	TeamMealsAmountWatcher(ToolsApplyTeamMealsActivity activity) {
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
		// Runs after every edit, so mealsAmount always matches the field. Input that is only
		// whitespace stores an empty string.
		this.activity.mealsAmount = s.toString().trim();
	}
}
