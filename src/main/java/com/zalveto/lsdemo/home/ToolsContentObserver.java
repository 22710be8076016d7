/*
 * Forwards every content change to ToolsFragment as message 514, which reloads the tool entries.
 * onChange runs on the handler given to super.
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class ToolsContentObserver extends ContentObserver {

	final ToolsFragment owner;
	ToolsContentObserver(ToolsFragment owner, Handler handler) {
		super(handler);
		this.owner = owner;
	}
	@Override
    public void onChange(boolean selfChange) {
		owner.handler.sendEmptyMessage(514);
    }

}
