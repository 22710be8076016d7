/*
 * Handles a click in a PicPagerAdapter page. It stores the "opened" flag as true, starts HomeAct,
 * then finishes the adapter's context, which must be an Activity for the cast to succeed.
 */
package com.zalveto.lsdemo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalveto.lsdemo.HomeAct;
import com.zalveto.lsdemo.util.SpUtils;

class GuideClickListener implements View.OnClickListener {
	final PicPagerAdapter owner;

	GuideClickListener(PicPagerAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		SpUtils.putBoolean(owner.context.getApplicationContext(), "opened", true);
		owner.context.startActivity(new Intent(owner.context, HomeAct.class));
		((Activity) owner.context).finish();
	}

}
