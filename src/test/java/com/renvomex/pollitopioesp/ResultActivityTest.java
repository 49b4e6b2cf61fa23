/*
 * Checks the result screen. It shows GameConfig.score and a best score kept in score.txt, with its
 * labels styled. The share-score button captures the screen as a JPEG on external storage, and the
 * screen also offers share, rate and replay.
 */
package com.renvomex.pollitopioesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.renvomex.game.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The result screen, tapped through as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
	@Test
	public void showsTheScoreAndKeepsOnlyAHigherBest() throws Exception {
		// Each pair is the score played and the best expected: 50 sets the best, 20 leaves it at
		// 50, an equal 50 keeps it, and 70 replaces it.
		int[][] scoreThenBest = {{50, 50}, {20, 50}, {50, 50}, {70, 70}};
		for (int[] round : scoreThenBest) {
			GameConfig.score = round[0];
			// Every round opens a new screen; only score.txt in app storage carries the best score
			// from one round to the next.
			ResultActivity activity = Screens.open(ResultActivity.class, new Intent());
			assertEquals(String.valueOf(round[0]), label(activity, R.id.textResultScore).getText().toString());
			assertEquals(String.valueOf(round[1]), label(activity, R.id.textResultBestScore).getText().toString());
			// The file holds only the best score followed by a newline.
			assertEquals(round[1] + "\n", new String(Files.readAllBytes(activity.getFileStreamPath("score.txt").toPath())));
			assertEquals(Color.WHITE, label(activity, R.id.textResultBestScore).getCurrentTextColor());
			assertTrue(label(activity, R.id.textResultScore).getTypeface() != null);
		}
		assertTrue(Screens.logged("Tracker", "-Resultado"));
	}

	@Test
	public void shareResultSendsTheCapturedScreen() {
		ResultActivity activity = Screens.open(ResultActivity.class, new Intent());
		Intent share = Screens.share(activity, R.id.btoncompartescore);
		assertEquals("image/jpeg", share.getType());
		// The shared stream is a file URI on the sdcard, and the captured file at that path must
		// be non-empty.
		assertEquals(Uri.parse("file:///sdcard/puntuacionSYA.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "puntuacionSYA.jpg").length() > 0);
	}

	@Test
	public void shareRateAndReplay() {
		ResultActivity activity = Screens.open(ResultActivity.class, new Intent());
		assertTrue(Screens.share(activity, R.id.btoncomparte).getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("Divierte sin parar!"));
		// Rate on this screen points at a different package id from the cover's rate button.
		assertTrue(Screens.view(activity, R.id.btonrankeame).endsWith("details?id=com.pollito.pollitoespanol"));

		// Replay finishes the result screen and starts the game screen again.
		activity.findViewById(R.id.btonrepetir).performClick();
		assertTrue(activity.isFinishing());
		Screens.assertStarted(activity, MainActivityPlayBall.class);
	}

	private static TextView label(ResultActivity activity, int id) {
		return (TextView) activity.findViewById(id);
	}
}
