package com.google.android.gms.ads;

/**
 * Stand-in for the ad listener of the ads library, which no registry here serves. Every callback
 * does nothing unless a subclass overrides it.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
