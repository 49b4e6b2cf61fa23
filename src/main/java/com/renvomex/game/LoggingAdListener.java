/*
 * Ad callbacks for GameConfig's interstitial: a loaded ad is shown at once, and the other events
 * are logged at debug level before the default handling runs.
 */
package com.renvomex.game;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class LoggingAdListener extends AdListener {
	@Override
	public void onAdLoaded() {
		// The ad therefore opens as soon as loading finishes, at whatever point the game has
		// reached.
		GameConfig.showAd();
		
		super.onAdLoaded();
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		
		Log.d("MY_TEST_LOG","failed to receive ad ()");
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdOpened() {
		Log.d("MY_TEST_LOG","onPresentScreen");
		super.onAdOpened();
	}

	@Override
	public void onAdClosed() {
		Log.d("MY_TEST_LOG","onDismissScreen");

		super.onAdClosed();
	}

	@Override
	public void onAdLeftApplication() {

		Log.d("MY_TEST_LOG","onLeaveApplication");
		super.onAdLeftApplication();
	}

}
