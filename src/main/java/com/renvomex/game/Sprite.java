/*
 * Bouncing image: each draw moves it by its speed, reverses a speed component before it would
 * leave the view, and draws the whole bitmap at the new spot. GameView uses contains for hit tests
 * and the two flags to decide what a tap does.
 */
package com.renvomex.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class Sprite {
	private Bitmap bitmap; 
	private GameView view; 

	private int x; 
	private int y; 

	private int width;
	private int height; 

	private int speedX = 10;
	private int speedY; 

	private int frame = 0;
	public boolean isHazard;
	public boolean isHeart;

	public Sprite(GameView view, Bitmap bitmap, boolean isHazard,
			boolean isHeart) { 
		this.view = view; 
		this.bitmap = bitmap; 
		width = bitmap.getWidth(); 
		height = bitmap.getHeight(); 
		this.isHazard = isHazard; 
		this.isHeart = isHeart; 
		Random rnd = new Random(); 
		// nextInt(8) - 5 gives -5 to 2 per axis, so most starts head up or left, and 0 means no
		// motion on that axis.
		speedX = rnd.nextInt(8) - 5; 
		speedY = rnd.nextInt(8) - 5; 
		// The view must be wider and taller than the bitmap, or nextInt throws for a bound of zero
		// or less.
		x = rnd.nextInt(view.getWidth() - width); 
		y = rnd.nextInt(view.getHeight() - height); 
	} 

	private void move() { 
		// Flips before the step that would cross an edge: with a view width of 640, a sprite width
		// of 100 and speedX 5, x 536 exceeds 535, so the speed turns to -5.
		if (x > view.getWidth() - width - speedX || x + speedX < 0) { 
			speedX = -speedX; 
		} 
		x = x + speedX; 
		if (y > view.getHeight() - height - speedY || y + speedY < 0) { 
			speedY = -speedY; 
		} 
		y = y + speedY; 
		frame = ++frame % 3; 
	} 

	/**
	 * Both components change as signed values, so a positive bonus slows a negative speed or
	 * reverses it.
	 */
	public void accelerate(int by) {
		speedX = speedX + by;
		speedY = speedY + by;
	}

	public void draw(Canvas canvas) { 
		move(); 

		Rect src = new Rect(0, 0, width, height);
		Rect dst = new Rect(x, y, x + width, y + height);

		canvas.drawBitmap(bitmap, src, dst, null);
	}

	/**
	 * Strict comparisons, so a tap exactly on an edge pixel misses.
	 */
	public boolean contains(float mx, float my) { 
		return mx > x && mx < x + width && my > y && my < y + height; 
	} 
}
