/*
 * Custom SurfaceView that runs one game: it keeps a list of moving animal sprites and a list of
 * short hit effects, draws them for RenderThread and scores taps. A tap on a hazard removes it,
 * adds a hit effect and grows a combo whose sixth hit starts the next level. A tap on a heart
 * restores a life, and any other tap costs one. Drawing and touch handling both lock the surface
 * holder, so the sprite list is not swapped or shrunk mid-frame. SurfaceCallback spawns the first
 * sprites and starts the thread once the surface exists.
 */
package com.renvomex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renvomex.pollitopioesp.MainActivityPlayBall;
import com.renvomex.pollitopioesp.R;
import com.renvomex.sound.SoundEffects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameView extends SurfaceView {
	public RenderThread thread;
	private SurfaceHolder holder;
	/**
	 * Sprites in draw order; nextLevel replaces this list with a new one each level.
	 */
	private List sprites = new ArrayList();
	/**
	 * HitEffect objects remove themselves from this list once their frames run out.
	 */
	private List effects = new ArrayList();
	private int spriteIndex = 0;
	/**
	 * False until the first onDraw, which only sets it and draws nothing.
	 */
	private boolean ready = false;
	/**
	 * Hazards hit this level. Each hit scores three times the new count, so hits one to six give
	 * 3, 6, 9, 12, 15 and 18, which is 63 per level.
	 */
	private int comboHits = 0;
	private int bannerFrames = 0;
	/**
	 * Time of the last accepted tap, used to drop taps that come within 300 ms.
	 */
	private long lastTouchTime;
	private Bitmap heroBitmap;
	Bitmap background;
	MainActivityPlayBall activity;
	Typeface font;

	/**
	 * Resets GameConfig for a new game and creates the render thread without starting it;
	 * SurfaceCallback starts it.
	 */
	public GameView(Context context) {

		super(context);
		background = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.pollitofondo);
		font = Typeface.createFromAsset(this.getResources().getAssets(),
				"comic.TTF");

		GameConfig.reset();
		thread = new RenderThread(this);
		holder = getHolder();
		holder.addCallback(new SurfaceCallback(this));
		heroBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pollitoohoh);

	}

	private Sprite createSprite(int resource, boolean isHazard, boolean isHeart) {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resource);
		return new Sprite(this, bmp, isHazard, isHeart);
	}

	/**
	 * Three plain animals and six hazards; the six hazards match the combo of six that ends a
	 * level.
	 */
	final void spawnInitialSprites() {
		sprites.add(createSprite(R.drawable.gallina, false, false));
		sprites.add(createSprite(R.drawable.gallo, false, false));
		sprites.add(createSprite(R.drawable.pavo, false, false));
		sprites.add(createSprite(R.drawable.elpollito, true, false));
		sprites.add(createSprite(R.drawable.elpollito, true, false));
		sprites.add(createSprite(R.drawable.elpollito, true, false));
		sprites.add(createSprite(R.drawable.elpollito, true, false));
		sprites.add(createSprite(R.drawable.elpollito, true, false));
		sprites.add(createSprite(R.drawable.elpollito, true, false));
	}

	private void markReady(Canvas canvas) {
		ready = true;
	}

	/**
	 * Runs inside onTouchEvent's holder lock, so the renderer never sees the list while it is
	 * being replaced.
	 */
	private void nextLevel() {

		GameConfig.showLevelBanner = true;
		GameConfig.level = GameConfig.level + 1;
		comboHits = 0;

		sprites.clear();
		sprites = null;
		System.gc();
		sprites = new ArrayList();
		spawnInitialSprites();
		activity.updateLevelText();
		GameConfig.totalBonus += GameConfig.levelBonus;
		// Each threshold passed adds one more plain animal; for example, level 7 adds three,
		// giving 12 sprites.
		if (GameConfig.level > 2) {
			sprites.add(createSprite(R.drawable.perro, false, false));
		}
		if (GameConfig.level > 4) {
			sprites.add(createSprite(R.drawable.gato, false, false));
		}
		if (GameConfig.level > 6) {
			sprites.add(createSprite(R.drawable.corderito, false, false));
		}

		if (GameConfig.level > 8) {
			sprites.add(createSprite(R.drawable.cordero, false, false));
		}

		if (GameConfig.level > 10) {
			sprites.add(createSprite(R.drawable.paloma, false, false));
		}
		if (GameConfig.level > 12) {
			sprites.add(createSprite(R.drawable.vaca, false, false));
		}
		if (GameConfig.level > 14) {
			sprites.add(createSprite(R.drawable.toro, false, false));
		}
		if (GameConfig.level > 16) {
			sprites.add(createSprite(R.drawable.tractor, false, false));
		}

		// Adds the bonus to both signed speed components; with totalBonus 2, a sprite moving (-3,
		// 1) becomes (-1, 3).
		int i = sprites.size() - 1;
		while (i >= 0) {

			((Sprite) sprites.get(i)).accelerate(GameConfig.totalBonus);
			i--;
		}
		// A heart appears on levels 3, 6, 9 and so on, only when a life is missing, and it is
		// added after the speed-up, so it keeps its random speed.
		if (GameConfig.level % 3 == 0 && GameConfig.lives < GameConfig.maxLives)
			sprites.add(createSprite(R.drawable.heart, false, true));

	}

	/**
	 * Height comes before width in the parameters; the result is stretched to exactly that size,
	 * ignoring aspect ratio.
	 */
	public Bitmap scaleBitmap(Bitmap bitmapOrg, int newHeight, int newWidth) {

		// gets the width of bitmap passed in the parameterr
		int width = bitmapOrg.getWidth();

		// gets the height of bitmap passed in the parameter
		int height = bitmapOrg.getHeight();

		// calculates scale width of the scaled bitmap
		float scaleWidth = ((float) newWidth) / width;

		// calculates scale height of the scaled bitmap
		float scaleHeight = ((float) newHeight) / height;

		// set Matrix for scaling
		Matrix matrix = new Matrix();

		// scales the bitmap
		matrix.postScale(scaleWidth, scaleHeight);

		// creates a new scaled bitmap based on the matrix created
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				height, matrix, false);

		// returns the scaled bitmap
		return resizedBitmap;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Runs every frame; once the bitmap matches the view, both scale factors are 1.
		background = scaleBitmap(background, getHeight(), getWidth());

		if (!ready) {

			markReady(canvas);

		} else {

			if (GameConfig.showLevelBanner) {
				canvas.drawColor(Color.BLACK);
				canvas.drawBitmap(background, 0, 0, null);
				Paint textpaint = new Paint();
				textpaint.setTextAlign(Paint.Align.CENTER);
				// Text height is 16% of canvas width, so a 720 px wide canvas gives 115 px.
				textpaint.setTextSize(Math.round((canvas.getWidth() * 0.16)));
				textpaint.setColor(Color.BLUE);
				textpaint.setTypeface(font);

				canvas.drawText("Level :" + GameConfig.level, canvas.getWidth() / 2,
						canvas.getHeight() / 2, textpaint);

				// The banner is hidden after the frame that takes this count to 33, so it is drawn
				// for 33 frames.
				bannerFrames++;
				if (bannerFrames > 32) {
					GameConfig.showLevelBanner = false;
					bannerFrames = 0;
				}
			}

			else if (GameConfig.paused) {
				
				canvas.drawColor(Color.BLACK);
				canvas.drawBitmap(background, 0, 0, null);

				Paint textpaint = new Paint();
				textpaint.setTextAlign(Paint.Align.CENTER);
				textpaint.setTextSize(Math.round((canvas.getWidth() * 0.15)));
				textpaint.setColor(Color.BLUE);
				textpaint.setTypeface(font);

				canvas.drawText("Pause", canvas.getWidth() / 2,
						canvas.getHeight() / 2, textpaint);
			} else {
				
				canvas.drawColor(Color.BLACK);
				canvas.drawBitmap(background, 0, 0, null);
				
				// Goes backwards because HitEffect.draw can remove the current effect, and
				// removing at or after the index keeps the remaining indices valid.
				for (int i = effects.size() - 1; i >= 0; i--) {
					HitEffect particle = (HitEffect) effects.get(i);
					particle.draw(canvas);
				}
				
				Iterator iterator = sprites.iterator();
				while (iterator.hasNext()) {
					Sprite sprite = (Sprite) iterator.next();
					sprite.draw(canvas);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true still consumes the event, so these touches are swallowed rather than
		// passed on.
		if (GameConfig.lives < 1 || GameConfig.paused || GameConfig.showLevelBanner)
			return true;
		boolean hit = false;
		long tm = System.currentTimeMillis();
		// Taps within 300 ms of the last accepted one are dropped without any cost.
		if (tm - lastTouchTime > 300) {
			lastTouchTime = tm;
			float mx = event.getX();
			float my = event.getY();
			synchronized (getHolder()) {
				// Searches from the end of the list, which holds the sprites drawn last and so on
				// top.
				int i = sprites.size() - 1;
				while (i >= 0) {
					Sprite sprite = (Sprite) sprites.get(i);
					// only hazards and hearts count; other animals let the search go on
					if (sprite.contains(mx, my)) {
						if (sprite.isHazard) {
							hit = true;
							sprites.remove(sprite);
							effects.add(new HitEffect(effects, this, mx, my,
									heroBitmap));
							comboHits++;
							GameConfig.score += comboHits * 3;
							activity.updateScoreText();
							if (comboHits >= 6)
								nextLevel();

							SoundEffects.playByName("ohoh");
							// The break matters after nextLevel as well, since sprites then refers
							// to a new list.
							break;
						} else if (sprite.isHeart) {
							hit = true;
							sprites.remove(sprite);
							if (GameConfig.lives < GameConfig.maxLives)
								GameConfig.lives++;
							activity.restoreBall();

							SoundEffects.playByName("good");
							break;
						}
					}
					i--;
				}
				// Any tap that found no hazard or heart, including one on a plain animal, costs a
				// life.
				if (!hit)
				{
					GameConfig.lives--;
					SoundEffects.playByName("bad");

					activity.hitBall();
				}
			}
		}

		return true;
	}

	/**
	 * Must be called before the surface is created, since SurfaceCallback passes this activity to
	 * SoundEffects.load, and touches and level changes call it too.
	 */
	public void setActivity(MainActivityPlayBall activity) {
		this.activity = activity;
	}

}
