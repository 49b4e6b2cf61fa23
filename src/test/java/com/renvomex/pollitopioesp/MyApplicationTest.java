/*
 * Checks that MyApplication builds one analytics Tracker per TrackerType and returns that same
 * instance on every later call, with different types getting different trackers. Screen hits sent
 * through the global and ecommerce trackers must be logged under the Tracker tag with each
 * tracker's own id and screen name.
 */
package com.renvomex.pollitopioesp;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
	@Test
	public void oneTrackerPerTypeBuiltFromItsIdOrXml() {
		MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
		Tracker app = application.getTracker(TrackerType.APP_TRACKER);
		Tracker global = application.getTracker(TrackerType.GLOBAL_TRACKER);
		Tracker ecommerce = application.getTracker(TrackerType.ECOMMERCE_TRACKER);
		// Repeated calls must return the cached instance rather than a newly built one.
		assertSame(app, application.getTracker(TrackerType.APP_TRACKER));
		assertSame(global, application.getTracker(TrackerType.GLOBAL_TRACKER));
		assertNotSame(app, global);
		assertNotSame(global, ecommerce);

		global.setScreenName("Screen");
		global.send(new HitBuilders.ScreenViewBuilder().build());
		ecommerce.setScreenName("Shop");
		ecommerce.send(new HitBuilders.ScreenViewBuilder().build());
		assertTrue(Screens.logged("Tracker", "UA-XXXXXXXX-1 Screen"));
		assertTrue(Screens.logged("Tracker", "UA-XXXXXXXX-2 Shop"));
	}
}
