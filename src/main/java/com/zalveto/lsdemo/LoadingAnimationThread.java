/*
 * Starts a constant-speed rotation on the activity's loadingView from the rotate_linear animation,
 * with a LinearInterpolator so the spin never speeds up or slows down.
 */
package com.zalveto.lsdemo;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

class LoadingAnimationThread extends Thread {
	final CallingCarAct activity;
	
	LoadingAnimationThread(CallingCarAct activity){
		this.activity = activity;
	}
	
	public void run() {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_linear);
		LinearInterpolator lir = new LinearInterpolator();
		animation.setInterpolator(lir); 
		activity.loadingView.startAnimation(animation);
		// No Runnable was passed to the constructor, so super.run() does nothing.
		super.run();
	}
}
