package com.renvomex.pollitopioesp;

import android.app.Application;

import com.google.android.gms.a.k;

import java.util.HashMap;

/**
 * Application-wide holder that lets all activities share one analytics tracker per TrackerType.
 */
public class MyApplication extends Application {

	  HashMap<TrackerType, k> trackers = new HashMap<TrackerType, k>();

	  /**
	   * Creates each tracker on first request and returns the cached one after that. It is
	   * synchronized so two callers cannot both build the same tracker at once.
	   */
	  public synchronized k getTracker(TrackerType trackerId) {
	    if (!trackers.containsKey(trackerId)) {

	      com.google.android.gms.a.c analytics = com.google.android.gms.a.c.a(this);
	      k t;
	      if (trackerId == TrackerType.APP_TRACKER) {
	    	  t = analytics.a("UA-XXXXXXXX-X");
	      } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
	        t = analytics.a(R.xml.global_tracker);
	      } else {
	        t = analytics.a(R.xml.ecommerce_tracker);
	      }
	      trackers.put(trackerId, t);

	    }
	    return trackers.get(trackerId);
	  }
	}
