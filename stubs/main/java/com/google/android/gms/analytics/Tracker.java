package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for an analytics tracker. Nothing is sent to a server: each hit is logged under the tag
 * Tracker with the tracking id and the current screen name.
 */
public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", trackingId + " " + screenName + " " + hit);
	}
}
