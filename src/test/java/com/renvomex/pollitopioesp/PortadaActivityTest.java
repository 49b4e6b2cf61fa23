/*
 * Taps through the cover and video screens. On start the cover must show its six buttons, load
 * three sound effects, request a banner, present an interstitial and log its tracker screen. The
 * video and game buttons keep their animations running, and the video screen plays a raw clip and
 * closes when it completes. The ringtone and wallpaper dialogs act only on their positive answer;
 * for the ringtone, the test compares the copied file with the raw resource and reads the
 * MediaStore insert and delete statements recorded by the content resolver's shadow.
 */
package com.renvomex.pollitopioesp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.VideoView;

import com.renvomex.sound.SoundEffects;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * The cover screen and the video screen, tapped through as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class PortadaActivityTest {
	/**
	 * The ringtone is copied to this fixed path; it is deleted before and after each test, so
	 * every existence check starts with no file.
	 */
	private static final File RINGTONE = new File("/sdcard/media/audio/ringtones/piolight.mp3");
	private PortadaActivity activity;

	@Before
	public void openCover() {
		RINGTONE.delete();
		activity = Screens.open(PortadaActivity.class, new Intent());
	}

	@After
	public void removeRingtone() {
		RINGTONE.delete();
	}

	@Test
	public void coverStartsAndShowsItsButtons() {
		for (int id : new int[] {R.id.imgbtonvideo, R.id.imgbtonjuego, R.id.btonringtone,
				R.id.btonwallpaper, R.id.btonshare, R.id.btonrate}) {
			View button = activity.findViewById(id);
			// isShown, a non-zero width and a click listener together show that each button is
			// visible, laid out and wired.
			assertTrue(button.isShown() && button.getWidth() > 0 && button.hasOnClickListeners());
		}
		assertEquals(3, SoundEffects.sounds.size());
		assertTrue(Screens.logged("Ads", "banner requested"));
		assertTrue(Screens.logged("MY_TEST_LOG", "onPresentScreen"));
		assertTrue(Screens.logged("Tracker", activity.getString(R.string.app_name) + "-Portada"));
		// The options menu must be created and must contain the settings item.
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertTrue(menu.findItem(R.id.action_settings) != null);
	}

	@Test
	public void buttonAnimationsKeepLooping() {
		for (int id : new int[] {R.id.imgbtonvideo, R.id.imgbtonjuego}) {
			View button = activity.findViewById(id);
			Animation animation = button.getAnimation();
			Transformation transformation = new Transformation();
			// Stepping the animation 1 ms past its duration runs its end callback. The test
			// expects the same Animation to be started again on the button, so it has not ended
			// and is still the view's animation.
			animation.getTransformation(1000, transformation);
			animation.getTransformation(1000 + animation.getDuration() + 1, transformation);
			assertFalse(animation.hasEnded());
			assertSame(animation, button.getAnimation());
		}
	}

	@Test
	public void videoButtonPlaysTheVideoUntilItCompletes() {
		activity.findViewById(R.id.imgbtonvideo).performClick();
		assertTrue(shadowOf(SoundEffects.soundPool).wasResourcePlayed(R.raw.good));
		VideoActivity video = Screens.openNext(activity, VideoActivity.class);
		VideoView videoView = (VideoView) video.findViewById(R.id.videoView1);
		// The clip's URI is built from the package name and the raw resource id of the video.
		assertEquals("android.resource://" + video.getPackageName() + "/" + R.raw.video,
				shadowOf(videoView).getVideoURIString());
		assertTrue(videoView.isPlaying());
		assertTrue(Screens.logged("Tracker", video.getString(R.string.app_name) + "-Video"));

		// Completion is triggered by calling the registered listener directly, and the video
		// screen must then finish.
		shadowOf(videoView).getOnCompletionListener().onCompletion(null);
		assertTrue(video.isFinishing());
	}

	@Test
	public void gameButtonOpensTheDifficultyScreen() {
		activity.findViewById(R.id.imgbtonjuego).performClick();
		Screens.assertStarted(activity, PortadaActivityPlayball.class);
		assertTrue(shadowOf(SoundEffects.soundPool).wasResourcePlayed(R.raw.good));
	}

	@Test
	public void ringtoneIsInstalledOnOkOnlyAndReplacesItsRow() throws Exception {
		// Answering negative writes no file and shows no toast.
		answer(R.id.btonringtone, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(RINGTONE.exists());
		assertNull(ShadowToast.getLatestToast());

		answer(R.id.btonringtone, DialogInterface.BUTTON_POSITIVE);
		// The installed file must match the raw pollitopior resource byte for byte.
		try (InputStream raw = activity.getResources().openRawResource(R.raw.pollitopior)) {
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(RINGTONE.toPath()));
		}
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		// The first insert row points DATA at the file and flags it IS_RINGTONE, and the default
		// ringtone URI must be a child of the URI that was inserted.
		ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
		assertEquals(RINGTONE.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
		assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		Uri inserted = resolver.getInsertStatements().get(0).getUri();
		assertTrue(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)
				.toString().startsWith(inserted + "/"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Nuevo RingTone"));

		// A second install removes the old MediaStore row by matching DATA to the file's path,
		// quoted in double quotes, and then inserts again, giving two inserts in all.
		answer(R.id.btonringtone, DialogInterface.BUTTON_POSITIVE);
		List<ShadowContentResolver.DeleteStatement> deletes = resolver.getDeleteStatements();
		assertEquals(2, resolver.getInsertStatements().size());
		assertEquals(MediaStore.MediaColumns.DATA + "=\"" + RINGTONE.getAbsolutePath() + "\"",
				deletes.get(deletes.size() - 1).getWhere());
	}

	@Test
	public void wallpaperIsSetOnOkOnly() {
		WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
		answer(R.id.btonwallpaper, DialogInterface.BUTTON_NEGATIVE);
		// A negative answer leaves the wallpaper unset and shows no toast.
		assertFalse(wallpaper.hasResourceWallpaper(R.raw.wallpaperimg));
		assertNull(ShadowToast.getLatestToast());

		answer(R.id.btonwallpaper, DialogInterface.BUTTON_POSITIVE);
		assertTrue(wallpaper.hasResourceWallpaper(R.raw.wallpaperimg));
		assertEquals("Wallpaper cambiado por Pollito Pio Light.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheTextAndRateOpensTheStore() {
		assertTrue(Screens.share(activity, R.id.btonshare).getStringExtra(Intent.EXTRA_TEXT)
				.contains("details?id=com.renvomex.pollitopioesp"));
		// Rate opens the store page for this package by its exact URL.
		assertEquals("https://play.google.com/store/apps/details?id=com.renvomex.pollitopioesp",
				Screens.view(activity, R.id.btonrate));
	}

	private void answer(int button, int answer) {
		activity.findViewById(button).performClick();
		// The latest dialog is the one the click just opened; the 100 ms idle lets any work posted
		// to the main looper by the answer run before the asserts.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(answer).performClick();
		Screens.idle(100);
	}
}
