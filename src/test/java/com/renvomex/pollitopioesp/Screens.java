package com.renvomex.pollitopioesp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Opens the app's screens under Robolectric the way the device does.
 */
public final class Screens {
	private Screens() {
	}

	/**
	 * Gives the raw tracks media info, so MediaPlayer.create works, and pauses the choreographer,
	 * so the cover's looping animations do not keep setup spinning.
	 */
	public static void prepareHost() {
		// Every source reports a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowChoreographer.setPaused(true);
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return start(type, intent).get();
	}

	/** Builds the screen through its whole start, then lets the looper lay it out. */
	public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		prepareHost();
		// setup runs the screen through create, start, resume and visible; the 100 ms idle then
		// runs layout and work posted on the main looper.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle(100);
		return controller;
	}

	/** Opens the screen that the given one started last, checking that it is of that type. */
	public static <T extends Activity> T openNext(Activity from, Class<T> type) {
		return open(type, assertStarted(from, type));
	}

	public static Intent assertStarted(Activity from, Class<? extends Activity> type) {
		// getNextStartedActivity consumes the intent, so each call checks the next one; if none
		// was started it is null and this throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Taps the button and returns what the chooser that it opens offers to share. */
	public static Intent share(Activity screen, int button) {
		screen.findViewById(button).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent in EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Taps the button and returns the address of the page that it views. */
	public static String view(Activity screen, int button) {
		screen.findViewById(button).performClick();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	/** Whether a message containing the given text was logged under the tag. */
	public static boolean logged(String tag, String text) {
		// Any matching message under the tag counts, not only the latest one.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	public static void idle(long millis) {
		// Advances only the main looper's clock and runs what falls due; threads such as the
		// game's render thread are not driven by it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
