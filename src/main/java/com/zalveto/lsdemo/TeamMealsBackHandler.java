/*
 * Hides the team-meal form's loading indicator from BaseErrorListener's back hook, leaving the
 * activity open.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class TeamMealsBackHandler extends BaseErrorListener {

	final ToolsApplyTeamMealsActivity activity;

	TeamMealsBackHandler(ToolsApplyTeamMealsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void back() {
		this.activity.hideLoading();
	}
}
