/*
 * Click handler that closes the about-us screen by finishing the activity it was given, whatever
 * view it is attached to.
 */
package com.zalveto.lsdemo;

import android.view.View;

class AboutUsBackClickListener implements View.OnClickListener {
	final MyCenterSettingsAboutUsActivity aboutUsActivity;

	AboutUsBackClickListener(MyCenterSettingsAboutUsActivity aboutUsActivity) {
		this.aboutUsActivity = aboutUsActivity;
	}

	@Override
	public void onClick(View v) {
		aboutUsActivity.finish();
	}
}
