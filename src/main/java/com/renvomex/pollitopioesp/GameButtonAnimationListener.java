package com.renvomex.pollitopioesp;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the game button's animation looping, the same way as the video button's.
 */
class GameButtonAnimationListener extends VideoButtonAnimationListener {
	/**
	 * Adds nothing to the parent: the view passed in is the one whose animation restarts when it
	 * ends.
	 */
	GameButtonAnimationListener(Activity activity, View view, Animation animation) {
		super(activity, view, animation);
	}
}
