package com.google.android.gms.a;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the analytics entry point. It builds trackers from a tracking id, or from a tracker
 * xml resource whose string ga_trackingId holds it.
 */
public class c {
	private final Context context;

	private c(Context context) {
		this.context = context;
	}

	public static c a(Context context) {
		return new c(context);
	}

	public k a(String trackingId) {
		return new k(trackingId);
	}

	public k a(int configResId) {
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
		return new k(trackingId);
	}
}
