package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the interstitial ad of the ads library. No ad is fetched: a load reports success to
 * the listener on the main thread, and showing a loaded ad reports it opened, then closed.
 */
public class f {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private a_2 listener;
	private boolean loaded = false;

	public f(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	/**
	 * The listener is read when the posted load runs, so one set right after this call hears it.
	 */
	public void a(b_2 request) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null)
					listener.a();
			}
		});
	}

	public void a() {
		if (!loaded || listener == null)
			return;
		loaded = false;
		listener.b();
		listener.c();
	}
}
