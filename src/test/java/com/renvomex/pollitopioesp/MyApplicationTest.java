package com.renvomex.pollitopioesp;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.a.f;
import com.google.android.gms.a.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
	@Test
	public void oneTrackerPerTypeBuiltFromItsIdOrXml() {
		MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
		k app = application.getTracker(TrackerType.APP_TRACKER);
		k global = application.getTracker(TrackerType.GLOBAL_TRACKER);
		k ecommerce = application.getTracker(TrackerType.ECOMMERCE_TRACKER);
		assertSame(app, application.getTracker(TrackerType.APP_TRACKER));
		assertSame(global, application.getTracker(TrackerType.GLOBAL_TRACKER));
		assertNotSame(app, global);
		assertNotSame(global, ecommerce);

		global.a("Screen");
		global.a(new f().a());
		ecommerce.a("Shop");
		ecommerce.a(new f().a());
		assertTrue(Screens.logged("Tracker", "UA-XXXXXXXX-1 Screen"));
		assertTrue(Screens.logged("Tracker", "UA-XXXXXXXX-2 Shop"));
	}
}
