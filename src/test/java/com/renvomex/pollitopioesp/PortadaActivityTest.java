package com.renvomex.pollitopioesp;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortadaActivityTest {
	@Test
	public void coverStartsAndShowsItsButtons() {
		PortadaActivity activity = Screens.open(PortadaActivity.class, new Intent());
		for (int id : new int[] {R.id.imgbtonvideo, R.id.imgbtonjuego, R.id.btonringtone,
				R.id.btonwallpaper, R.id.btonshare, R.id.btonrate}) {
			View button = activity.findViewById(id);
			assertTrue(button.isShown() && button.getWidth() > 0 && button.hasOnClickListeners());
		}
	}
}
