/*
 * Taps through the difficulty screen. Its intro music loops and follows pause and resume. Each of
 * the three buttons stores its bonus in GameConfig, stops and drops the music, and starts the game
 * screen. The share and rate buttons send their intents, and the interstitial shows only once the
 * main looper has run.
 */
package com.renvomex.pollitopioesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.renvomex.game.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The difficulty screen, tapped through as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class PortadaActivityPlayballTest {
	@Test
	public void introMusicLoopsAndFollowsTheScreen() {
		ActivityController<PortadaActivityPlayball> controller =
				Screens.start(PortadaActivityPlayball.class, new Intent());
		PortadaActivityPlayball activity = controller.get();
		MediaPlayer player = activity.introPlayer.player;
		assertTrue(player.isPlaying() && player.isLooping());
		assertTrue(Screens.logged("Tracker", activity.getString(R.string.app_name) + "-Portada Play Ball"));

		// After resume, introPlayer is read from the screen again rather than through the saved
		// player, and it must be playing.
		controller.pause();
		assertFalse(player.isPlaying());
		controller.resume();
		assertTrue(activity.introPlayer.player.isPlaying());
	}

	@Test
	public void eachDifficultySetsItsBonusAndStartsTheGame() {
		int[] buttons = {R.id.btoneasy, R.id.btonnormal, R.id.btonhard};
		// Buttons map by index bonus − 1: easy sets 1, normal 2, hard 3. Each pass opens a new
		// screen, because a click leaves the one before it starting the game.
		for (int bonus = 1; bonus <= 3; bonus++) {
			PortadaActivityPlayball activity = Screens.open(PortadaActivityPlayball.class, new Intent());
			MediaPlayer player = activity.introPlayer.player;
			activity.findViewById(buttons[bonus - 1]).performClick();
			assertEquals(bonus, GameConfig.levelBonus);
			// The player saved before the click must be in the STOPPED state, and the screen's
			// field must be cleared.
			assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
			assertNull(activity.introPlayer);
			Screens.assertStarted(activity, MainActivityPlayBall.class);
		}
	}

	@Test
	public void shareOffersTheTextAndRateOpensTheStore() {
		PortadaActivityPlayball activity = Screens.open(PortadaActivityPlayball.class, new Intent());
		assertTrue(Screens.share(activity, R.id.btoncomparte).getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("Divierte sin parar!"));
		assertTrue(Screens.view(activity, R.id.btonrankeame).endsWith("details?id=com.renvomex.pollitopioesp"));
	}

	@Test
	public void interstitialShowsOnceLoaded() {
		PortadaActivityPlayball activity = Screens.open(PortadaActivityPlayball.class, new Intent());
		GameConfig.initAds(activity);
		// Right after initAds nothing has been shown; after 100 ms of looper time the interstitial
		// has been both presented and dismissed.
		assertFalse(Screens.logged("MY_TEST_LOG", "onPresentScreen"));
		Screens.idle(100);
		assertTrue(Screens.logged("MY_TEST_LOG", "onPresentScreen"));
		assertTrue(Screens.logged("MY_TEST_LOG", "onDismissScreen"));
	}
}
