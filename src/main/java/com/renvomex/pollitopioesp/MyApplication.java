/*
 * Keeps one analytics Tracker per TrackerType for the whole process, creating each lazily on its
 * first request and returning the cached one afterwards. APP_TRACKER is built from a property id
 * string, the others from XML configs. getTracker is synchronized, so two threads cannot both
 * build a tracker for the same type.
 */
package com.renvomex.pollitopioesp;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {

	  HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	  public synchronized Tracker getTracker(TrackerType trackerId) {
	    if (!trackers.containsKey(trackerId)) {

	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      Tracker t;
	      if (trackerId == TrackerType.APP_TRACKER) {
	    	  t = analytics.newTracker("UA-XXXXXXXX-X");
	      } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
	        t = analytics.newTracker(R.xml.global_tracker);
	      } else {
	        t = analytics.newTracker(R.xml.ecommerce_tracker);
	      }
	      trackers.put(trackerId, t);

	    }
	    return trackers.get(trackerId);
	  }
	}
