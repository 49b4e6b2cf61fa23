package com.renvomex.pollitopioesp;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the video button's animation looping: when it ends, it is started again on its view.
 */
class VideoButtonAnimationListener implements Animation.AnimationListener {
	final Activity activity;
	final View view;
	final Animation animation;

	VideoButtonAnimationListener(Activity activity, View view, Animation animation) {
		this.activity = activity;
		this.view = view;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Restarts the animation given at construction, not the one passed in, so the loop keeps
		// that one even if another calls back.
		view.startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
