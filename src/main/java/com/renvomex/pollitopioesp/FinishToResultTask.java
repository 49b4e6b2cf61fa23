/*
 * Deferred step that closes the game screen and opens the result screen; hitBall posts it once no
 * lives remain.
 */
package com.renvomex.pollitopioesp;

import android.content.Intent;

class FinishToResultTask implements Runnable {
	final MainActivityPlayBall mainActivity;

	FinishToResultTask(MainActivityPlayBall mainActivity) {
		this.mainActivity = mainActivity;
   	}

	@Override
	public void run() {
		
		mainActivity.finish();
		Intent intent = new Intent(mainActivity, ResultActivity.class);
		mainActivity.startActivity(intent);
	}
}
