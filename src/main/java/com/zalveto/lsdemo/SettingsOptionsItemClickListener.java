/*
 * Opens the detail screen for a tapped option. The option at that position is posted as a sticky
 * settings_options_detail event before the activity starts, so the new screen can receive it when
 * it subscribes later.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.simple.eventbus.EventBus;

class SettingsOptionsItemClickListener implements AdapterView.OnItemClickListener {
	final MyCenterSettingsOptionsActivity settingsOptionsActivity;

	SettingsOptionsItemClickListener(MyCenterSettingsOptionsActivity optionsActivity) {
		settingsOptionsActivity = optionsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventBus.getDefault().postSticky(settingsOptionsActivity.options.get(position),
				"settings_options_detail");
		Intent intent = new Intent(settingsOptionsActivity,
				MyCenterSettingsOptionsDetailActivity.class);
		settingsOptionsActivity.startActivity(intent);
	}
}
