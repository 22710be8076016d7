/*
 * Opens the tool entry that was tapped in the grid through AppNavigator, tagged with
 * "ToolsFragment".
 */
package com.zalveto.lsdemo.home;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.service.AppNavigator;

class ToolsItemClickListener implements AdapterView.OnItemClickListener {

	final ToolsFragment owner;
	ToolsItemClickListener(ToolsFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Uses position directly as an index into owner.items, with no header offset.
		AppNavigator.getInstance().openModel(owner.getActivity(), owner.items.get(position),"ToolsFragment");
	}

}
