package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the interstitial ad of the ads library. No ad is fetched: a load reports success to
 * the listener on the main thread, and showing a loaded ad reports it opened, then closed.
 */
public class InterstitialAd {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignores the id, which the library's ad requires before loading.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener is read when the posted load runs, so one set right after this call hears it.
	 */
	public void loadAd(AdRequest request) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (!loaded || listener == null)
			return;
		loaded = false;
		listener.onAdOpened();
		listener.onAdClosed();
	}
}
