package com.renvomex.game;

import android.util.Log;

import com.google.android.gms.ads.a_2;

/**
 * Logs ad events under the tag MY_TEST_LOG.
 */
final class LoggingAdListener extends a_2 {
	@Override
	public void a() {
		// Shows the interstitial as soon as this callback fires.
		GameConfig.showAd();
		
		super.a();
	}
	@Override
	public void a(int arg0) {
		
		Log.d("MY_TEST_LOG","failed to receive ad " + "(" + ")");
		super.a(arg0);
	}

	@Override
	public void b() {
		Log.d("MY_TEST_LOG","onPresentScreen");
		super.b();
	}

	@Override
	public void c() {
		Log.d("MY_TEST_LOG","onDismissScreen");

		super.c();
	}

	@Override
	public void d() {

		Log.d("MY_TEST_LOG","onLeaveApplication");
		super.d();
	}

}
