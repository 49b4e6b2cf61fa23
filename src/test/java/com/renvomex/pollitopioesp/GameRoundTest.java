/*
 * Plays the game screen through real rounds. Each test opens MainActivityPlayBall and fires the
 * fake holder's surface callbacks so GameView's render thread starts. Taps are ACTION_DOWN events
 * sent at points computed from the sprites' private fields, which are read by reflection. What was
 * drawn is read back from the shadow's last frame canvas, whose description lists bitmaps and
 * whose text history lists texts. Reading sprites and tapping is done while holding the
 * SurfaceHolder's monitor, so both happen as one step against any other code synchronizing on the
 * holder.
 */
package com.renvomex.pollitopioesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.renvomex.game.GameConfig;
import com.renvomex.game.GameView;
import com.renvomex.game.HitEffect;
import com.renvomex.game.ShadowDrawingSurfaceView;
import com.renvomex.game.Sprite;
import com.renvomex.sound.SoundEffects;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays rounds as a player does: the game screen started, its surface created by the host, the
 * real render thread drawing, taps sent to the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDrawingSurfaceView.class)
public class GameRoundTest {
	private ActivityController<MainActivityPlayBall> controller;
	private MainActivityPlayBall activity;
	private GameView view;
	private ShadowDrawingSurfaceView surface;

	@Before
	public void openGameScreen() {
		// GameConfig keeps round state in statics that outlive each test, so the fields read when
		// the round starts are reset before the screen opens; levelBonus 1 is what the easy button
		// sets in PortadaActivityPlayballTest.
		GameConfig.paused = false;
		GameConfig.showLevelBanner = true;
		GameConfig.levelBonus = 1;
		controller = Screens.start(MainActivityPlayBall.class, new Intent());
		activity = controller.get();
		view = activity.gameView;
		surface = Shadow.extract(view);
	}

	@After
	public void destroySurface() {
		// Mirrors createSurface: every callback registered on the fake holder is told the surface
		// is gone before the next test starts.
		for (SurfaceHolder.Callback callback : surface.getFakeSurfaceHolder().getCallbacks())
			callback.surfaceDestroyed(view.getHolder());
	}

	@Test
	public void roundStartsAndDrawsMovingSprites() throws Exception {
		// Before any surface exists, the view must already sit inside the ilgame layout and have a
		// non-zero laid-out height.
		assertEquals(activity.findViewById(R.id.ilgame), view.getParent());
		assertTrue(view.getHeight() > 0);
		assertTrue(activity.musicPlayer.player.isPlaying() && activity.musicPlayer.player.isLooping());
		assertTrue(Screens.logged("Tracker", "- Juego MainActivityPlayBall"));
		int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// The score label's text size is 3% of the display width, rounded; for a 320-pixel-wide
		// display that is 320 × 0.03 = 9.6, expected as 10.
		assertEquals(Math.round(displayWidth * 0.03), label(R.id.textPuntos).getTextSize(), 0.01);

		createSurface();
		// Creating the surface sets up the first round: nine sprites, six of them hazards, and
		// three sound effects loaded.
		assertEquals(9, sprites().size());
		assertEquals(6, hazards().size());
		assertEquals(3, SoundEffects.sounds.size());
		assertTrue(view.thread.isAlive());
		// The first frames draw the level banner text; gameplay checks wait until the banner flag
		// has cleared.
		assertTrue(awaitFrameWith("Level :1"));
		awaitBannerGone();

		assertTrue(awaitFrameWith("drawable/elpollito"));
		String frame = lastFrame();
		assertFalse(frame.contains("Level"));
		// Positions in the frame description give draw order: the pollitofondo bitmap comes before
		// the gallina and elpollito bitmaps, so it is drawn underneath them.
		assertTrue(frame.indexOf("pollitofondo") < frame.indexOf("drawable/gallina"));
		assertTrue(frame.indexOf("pollitofondo") < frame.indexOf("drawable/elpollito"));
		// Two position snapshots taken 100 ms apart must differ, so the render thread moves the
		// sprites without any tap.
		String before = positions();
		Thread.sleep(100);
		assertNotEquals(before, positions());
	}

	@Test
	public void tapOnHazardRemovesItAndScores() throws Exception {
		playing();
		// One hazard tap removes that sprite (9 to 8), adds one hit effect, scores 3 and plays the
		// ohoh sound.
		tapHazard();
		assertEquals(8, sprites().size());
		assertEquals(1, ((List<?>) field(view, "effects")).size());
		assertEquals(3, GameConfig.score);
		assertEquals("3 Pts", label(R.id.textPuntos).getText().toString());
		assertTrue(shadowOf(SoundEffects.soundPool).wasResourcePlayed(R.raw.ohoh));
		// The effect is gone after 300 ms; bannerShowsFor33FramesAndHitEffectFor15 puts its life
		// at 15 draws, so this wait relies on that many frames being drawn within it.
		Thread.sleep(300);
		assertEquals(0, ((List<?>) field(view, "effects")).size());
	}

	@Test
	public void sixHazardsInARowStartTheNextLevel() throws Exception {
		GameConfig.levelBonus = 2;
		playing();
		// Running totals for six hazards in a row: the gains are 3, 6, 9, 12, 15 and 18, growing
		// by 3 with each hazard in the streak. The levelBonus of 2 does not change them; it only
		// shows up in totalBonus after the level-up.
		int[] scores = {3, 9, 18, 30, 45, 63};
		for (int score : scores) {
			tapHazard();
			assertEquals(score, GameConfig.score);
		}
		assertEquals(2, GameConfig.level);
		assertEquals(" Lvl: 2", label(R.id.textLvl).getText().toString());
		assertTrue(GameConfig.showLevelBanner);
		// The new level turns the banner back on, adds the level bonus to totalBonus and restocks
		// nine sprites, six of them hazards.
		assertEquals(2, GameConfig.totalBonus);
		assertEquals(9, sprites().size());
		assertEquals(6, hazards().size());
		assertTrue(awaitFrameWith("Level :2"));
	}

	@Test
	public void tapOnHeartGivesBackALife() throws Exception {
		playing();
		// The miss first drops lives from 6 to 5, so the heart has a life to give back.
		tapEmptySpace();
		assertEquals(5, GameConfig.lives);
		// Clearing six hazards from level 2 moves to the next level with lives below 6, which
		// appends a heart as the last sprite, as nextLevelAddsAnimalsSpeedUpAndHearts also
		// expects.
		GameConfig.level = 2;
		for (int i = 0; i < 6; i++)
			tapHazard();
		awaitBannerGone();
		Sprite heart = (Sprite) sprites().get(sprites().size() - 1);
		assertTrue(heart.isHeart);

		// Tapping the heart removes it, raises lives to 6, shows the sixth life icon and plays the
		// good sound.
		tap(heart);
		assertFalse(sprites().contains(heart));
		assertEquals(6, GameConfig.lives);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imgvida6).getVisibility());
		assertTrue(shadowOf(SoundEffects.soundPool).wasResourcePlayed(R.raw.good));
	}

	@Test
	public void missCostsALifeAndTheLastOneEndsTheRound() throws Exception {
		playing();
		tapEmptySpace();
		assertEquals(5, GameConfig.lives);
		// Losing the sixth life hides its icon while the fifth stays shown; the miss also vibrates
		// for 300 ms and plays the bad sound.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgvida6).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imgvida5).getVisibility());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		assertTrue(shadowOf(SoundEffects.soundPool).wasResourcePlayed(R.raw.bad));

		// Setting the last life directly lets a single miss end the round.
		GameConfig.lives = 1;
		tapEmptySpace();
		assertEquals(0, GameConfig.lives);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgvida1).getVisibility());
		// The round ends on a delay measured in main-looper time: after 600 ms the screen is still
		// open, and by 1000 ms it is finishing and has started ResultActivity.
		Screens.idle(600);
		assertFalse(activity.isFinishing());
		Screens.idle(400);
		assertTrue(activity.isFinishing());
		Screens.assertStarted(activity, ResultActivity.class);
	}

	@Test
	public void tapOnPlainAnimalIsAMissAndKeepsTheCombo() throws Exception {
		playing();
		// A hazard tap starts a streak. A tap on a plain animal then costs a life (6 to 5), like a
		// miss, yet the next hazard still adds 6 on top of the 3, so the streak was not reset.
		tapHazard();
		awaitNextTap();
		// The lock is held from searching the grid until the tap is sent, so the point found is
		// still on the plain animal when it lands.
		synchronized (view.getHolder()) {
			tapAt(pointOnPlainAnimalOnly());
		}
		assertEquals(5, GameConfig.lives);
		tapHazard();
		assertEquals(3 + 6, GameConfig.score);
	}

	@Test
	public void tapsAreIgnoredWhileBannerShowsPausedWithoutLivesOrTooSoon() throws Exception {
		createSurface();
		// Without waiting for the banner to clear, the hazard tap must be ignored: score, lives
		// and sprite count keep their start values.
		synchronized (view.getHolder()) {
			assertTrue(GameConfig.showLevelBanner);
			tapHazardNow();
		}
		assertUnchanged();
		awaitBannerGone();

		GameConfig.paused = true;
		tapHazard();
		assertUnchanged();
		GameConfig.paused = false;

		// With no lives left, a hazard tap scores nothing and removes no sprite.
		GameConfig.lives = 0;
		tapHazard();
		assertEquals(0, GameConfig.score);
		assertEquals(9, sprites().size());
		GameConfig.lives = 6;

		// A counted tap followed at once by another, without the 300 ms wait: the second is
		// ignored, so the score stays 3 and no life is lost.
		tapHazard();
		assertEquals(3, GameConfig.score);
		tapHazardNow();
		assertEquals(3, GameConfig.score);
		assertEquals(6, GameConfig.lives);
	}

	@Test
	public void pauseButtonTogglesThePauseScreen() throws Exception {
		playing();
		// While paused the render thread still draws frames showing Pause, with no elpollito
		// bitmap, and sprite positions stay fixed.
		activity.findViewById(R.id.btonpause).performClick();
		assertTrue(GameConfig.paused);
		assertTrue(awaitFrameWith("Pause"));
		String still = positions();
		Thread.sleep(100);
		assertEquals(still, positions());
		assertFalse(lastFrame().contains("elpollito"));

		// A second click on the same button resumes play, and the sprites are drawn again.
		activity.findViewById(R.id.btonpause).performClick();
		assertFalse(GameConfig.paused);
		assertTrue(awaitFrameWith("elpollito"));
	}

	@Test
	public void leavingTheScreenEndsTheRound() throws Exception {
		createSurface();
		MediaPlayer music = activity.musicPlayer.player;
		// ASSERT makes any call on the player in a wrong state fail the test, so pausing the
		// screen must bring the music to END through valid calls only.
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(activity.isFinishing());
		// Waits up to 2 s for the render thread to finish after the pause.
		view.thread.join(2000);
		assertFalse(view.thread.isAlive());
		// With ASSERT still set, calling the wrapper's pause, stop and release again after END
		// passes only if it makes no invalid call on the released player.
		activity.musicPlayer.pause();
		activity.musicPlayer.stop();
		activity.musicPlayer.release();
	}

	@Test
	public void renderThreadWaitsOutAnUnavailableSurface() throws Exception {
		// While the shadow reports the surface unavailable the thread stays alive; once the
		// surface is back it draws the level banner.
		surface.setAvailable(false);
		createSurface();
		Thread.sleep(100);
		assertTrue(view.thread.isAlive());
		surface.setAvailable(true);
		assertTrue(awaitFrameWith("Level :1"));
	}

	@Test
	public void bannerShowsFor33FramesAndHitEffectFor15() {
		// Drawing straight onto a bitmap canvas counts frames without the render thread. The
		// banner is still set after 33 draws (one before the loop and 32 in it) and clears on the
		// 34th.
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		for (int frame = 1; frame < 33; frame++)
			view.draw(canvas);
		assertTrue(GameConfig.showLevelBanner);
		view.draw(canvas);
		assertFalse(GameConfig.showLevelBanner);

		// HitEffect is handed the list that holds it and removes itself on its 15th draw: after 14
		// draws the list still has it.
		List<HitEffect> effects = new ArrayList<HitEffect>();
		HitEffect effect = new HitEffect(effects, view, 10, 10,
				BitmapFactory.decodeResource(activity.getResources(), R.drawable.pollitoohoh));
		effects.add(effect);
		for (int frame = 1; frame < 15; frame++)
			effect.draw(canvas);
		assertEquals(1, effects.size());
		effect.draw(canvas);
		assertEquals(0, effects.size());
	}

	@Test
	public void nextLevelAddsAnimalsSpeedUpAndHearts() throws Exception {
		// From level 2 with bonus 10 and 5 lives, one call adds an animal and a heart, giving 11
		// sprites. The heart at index 10 moves at speedX of at most 2, while the other ten move at
		// 5 or more.
		GameConfig.levelBonus = 10;
		GameConfig.level = 2;
		GameConfig.lives = 5;
		nextLevel();
		assertEquals(9 + 1 + 1, sprites().size());
		Sprite heart = (Sprite) sprites().get(10);
		assertTrue(heart.isHeart);
		assertTrue((Integer) field(heart, "speedX") <= 2);
		for (Object sprite : sprites().subList(0, 10))
			assertTrue((Integer) field(sprite, "speedX") >= 5);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imgvida6).getVisibility());

		// After a second call totalBonus is 20 (10 per level), and every sprite's speedY is at
		// least 15.
		nextLevel();
		assertEquals(20, GameConfig.totalBonus);
		for (Object sprite : sprites())
			assertTrue((Integer) field(sprite, "speedY") >= 15);

		// From level 17 with full lives there are 17 sprites: eight more than the base nine, and
		// no heart.
		GameConfig.level = 17;
		GameConfig.lives = 6;
		nextLevel();
		assertEquals(9 + 8, sprites().size());
	}

	private void playing() throws Exception {
		createSurface();
		awaitBannerGone();
	}

	/**
	 * Plays the host's part: surfaceCreated is fired on every callback the view registered on the
	 * fake holder, which is what starts the render thread.
	 */
	private void createSurface() {
		for (SurfaceHolder.Callback callback : surface.getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(view.getHolder());
	}

	private void awaitBannerGone() throws InterruptedException {
		// Polls every 5 ms for up to 5 s of wall-clock time, because the render thread clears the
		// flag on its own schedule; the final assert fails the test on timeout.
		long end = System.currentTimeMillis() + 5000;
		while (GameConfig.showLevelBanner && System.currentTimeMillis() < end)
			Thread.sleep(5);
		assertFalse(GameConfig.showLevelBanner);
	}

	private boolean awaitFrameWith(String drawn) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!lastFrame().contains(drawn) && System.currentTimeMillis() < end)
			Thread.sleep(5);
		// Returns the result of one last check instead of asserting, so callers can assert or
		// branch on it.
		return lastFrame().contains(drawn);
	}

	/** What the last frame drew: its bitmaps, then its texts. */
	private String lastFrame() {
		// Before the thread's first draw there is no frame; an empty string makes every contains
		// check fail until one arrives.
		if (surface.getFrame() == null)
			return "";
		ShadowLegacyCanvas frame = Shadow.extract(surface.getFrame());
		StringBuilder drawn = new StringBuilder(frame.getDescription());
		for (int i = 0; i < frame.getTextHistoryCount(); i++)
			drawn.append('\n').append(frame.getDrawnTextEvent(i).text);
		return drawn.toString();
	}

	private List<?> sprites() throws Exception {
		return (List<?>) field(view, "sprites");
	}

	private List<Sprite> hazards() throws Exception {
		List<Sprite> hazards = new ArrayList<Sprite>();
		for (Object sprite : sprites())
			if (((Sprite) sprite).isHazard)
				hazards.add((Sprite) sprite);
		return hazards;
	}

	private String positions() throws Exception {
		// All x,y pairs are read under the holder lock, so the snapshot comes from a single
		// moment.
		synchronized (view.getHolder()) {
			StringBuilder positions = new StringBuilder();
			for (Object sprite : sprites())
				positions.append(field(sprite, "x")).append(',').append(field(sprite, "y")).append(' ');
			return positions.toString();
		}
	}

	/** Taps the centre of the last hazard, which no later hazard covers. */
	private void tapHazard() throws Exception {
		awaitNextTap();
		tapHazardNow();
	}

	private void tapHazardNow() throws Exception {
		// The hazard list is read and the tap is sent inside the same lock, so the hazard cannot
		// move or vanish in between.
		synchronized (view.getHolder()) {
			List<Sprite> hazards = hazards();
			tapAt(centre(hazards.get(hazards.size() - 1)));
		}
	}

	private void tap(Sprite sprite) throws Exception {
		awaitNextTap();
		synchronized (view.getHolder()) {
			tapAt(centre(sprite));
		}
	}

	/** A tap counts only 300 ms after the last counted one, on the wall clock. */
	private static void awaitNextTap() throws InterruptedException {
		Thread.sleep(310);
	}

	private void tapEmptySpace() throws Exception {
		// Scans a 5-pixel grid from (1,1) and taps the first point that no sprite contains; the
		// test fails if every grid point is covered.
		awaitNextTap();
		synchronized (view.getHolder()) {
			for (int x = 1; x < view.getWidth(); x += 5)
				for (int y = 1; y < view.getHeight(); y += 5)
					if (!covered(x, y)) {
						tapAt(new float[] {x, y});
						return;
					}
		}
		fail("no empty space");
	}

	private boolean covered(float x, float y) throws Exception {
		for (Object sprite : sprites())
			if (((Sprite) sprite).contains(x, y))
				return true;
		return false;
	}

	private float[] pointOnPlainAnimalOnly() throws Exception {
		// Scans a 2-pixel grid for a point inside at least one non-hazard sprite and inside no
		// hazard, so the tap can land only on a plain animal.
		for (int x = 1; x < view.getWidth(); x += 2)
			for (int y = 1; y < view.getHeight(); y += 2) {
				boolean onAnimal = false;
				boolean onHazard = false;
				for (Object sprite : sprites()) {
					if (((Sprite) sprite).contains(x, y)) {
						// The flags are OR-ed, so once any sprite at the point sets one, it stays
						// set.
						onAnimal |= !((Sprite) sprite).isHazard;
						onHazard |= ((Sprite) sprite).isHazard;
					}
				}
				if (onAnimal && !onHazard)
					return new float[] {x, y};
			}
		throw new AssertionError("every animal is under a hazard");
	}

	private void tapAt(float[] point) {
		// The tap is a single ACTION_DOWN with zero down and event times; no ACTION_UP follows.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
	}

	private float[] centre(Sprite sprite) throws Exception {
		// Centre in floats: a sprite at x 10 with width 25 gives 10 + 12.5 = 22.5.
		return new float[] {(Integer) field(sprite, "x") + (Integer) field(sprite, "width") / 2f,
				(Integer) field(sprite, "y") + (Integer) field(sprite, "height") / 2f};
	}

	/**
	 * The start values of a round that no tap has changed yet.
	 */
	private void assertUnchanged() throws Exception {
		assertEquals(0, GameConfig.score);
		assertEquals(6, GameConfig.lives);
		assertEquals(9, sprites().size());
	}

	private void nextLevel() throws Exception {
		// nextLevel is private in GameView, so it is looked up and run by reflection on the
		// screen's own view.
		Method nextLevel = GameView.class.getDeclaredMethod("nextLevel");
		nextLevel.setAccessible(true);
		nextLevel.invoke(view);
	}

	private TextView label(int id) {
		return (TextView) activity.findViewById(id);
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField sees only fields declared on the object's own class, not inherited
		// ones; setAccessible opens private fields for reading.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
