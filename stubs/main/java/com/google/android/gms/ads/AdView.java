package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the banner view of the ads library: a plain view that layouts inflate. Loading a
 * request only logs it under the tag Ads; no ad is shown.
 */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs; the library's view fetches a banner.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner requested");
	}
}
