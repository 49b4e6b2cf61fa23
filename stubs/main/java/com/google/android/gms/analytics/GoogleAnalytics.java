package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the analytics entry point. It builds trackers from a tracking id, or from a tracker
 * xml resource whose string ga_trackingId holds it.
 */
public class GoogleAnalytics {
	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		// A new instance on each call, unlike the library's single shared one.
		return new GoogleAnalytics(context);
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	public Tracker newTracker(int configResId) {
		String trackingId = null;
		XmlResourceParser parser = context.getResources().getXml(configResId);
		try {
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG
						&& "ga_trackingId".equals(parser.getAttributeValue(null, "name")))
					trackingId = parser.nextText();
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Bad tracker configuration " + configResId, e);
		} finally {
			parser.close();
		}
		return new Tracker(trackingId);
	}
}
