/*
 * Opens a clicked child entry. It logs the entry's url, then takes the entry at the stored
 * position in the child adapter's list, casts it to Model, and passes it to AppNavigator.openModel
 * with the group adapter's context and source.
 */
package com.zalveto.lsdemo.adapter;

import android.view.View;

import com.activeandroid.Model;
import com.zalveto.lsdemo.model.common.EntryLife;
import com.zalveto.lsdemo.service.AppNavigator;
import com.zalveto.lsdemo.util.LogUtil;

class LifeItemClickListener implements View.OnClickListener {
	final LifeChildAdapter owner;

	private final EntryLife item;
	private final int position;

	LifeItemClickListener(LifeChildAdapter childAdapter, EntryLife item, int position) {
		this.owner = childAdapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LogUtil.logDebug("LifeFragmentAdapter", "url:" + item.url);
		AppNavigator.getInstance().openModel(owner.parent.context, (Model) owner.items.get(position), owner.parent.source);
	}

}
