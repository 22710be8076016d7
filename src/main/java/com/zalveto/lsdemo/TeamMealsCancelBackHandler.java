/*
 * Hides the team-meal form's loading indicator from BaseErrorListener's back hook; the activity
 * stays open.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class TeamMealsCancelBackHandler extends BaseErrorListener {

	final ToolsApplyTeamMealsActivity activity;

	TeamMealsCancelBackHandler(ToolsApplyTeamMealsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void back() {
		this.activity.hideLoading();
	}
}
