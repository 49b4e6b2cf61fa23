/*
 * Shows the hero bitmap centred on a tap, held inside the view and raised 50 px, for 15 drawn
 * frames, then removes itself from the list that owns it.
 */
package com.renvomex.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

public class HitEffect {
	private Bitmap bitmap;
	private float y;
	private float x;
	private List owner;
	private int lifeFrames = 15;

	public HitEffect(List owner, GameView view, float left, float top, Bitmap bitmap) {
		// Centres on the tap, then clamps so the bitmap stays within the view's width; the next
		// line does the same vertically.
		x=Math.min(Math.max(left - bitmap.getWidth() / 2, 0), view.getWidth() - bitmap.getWidth());
		y=Math.min(Math.max(top - bitmap.getHeight () / 2, 0), view.getHeight()  - bitmap.getHeight ());
		
		this.bitmap = bitmap;
		this.owner = owner;
	}

	private void tick() {
		lifeFrames--;
		if (lifeFrames < 1)
			owner.remove(this);
	}

	public void draw(Canvas canvas) {
		tick();
		canvas.drawBitmap(bitmap, x, y-50, null);
	}
}
