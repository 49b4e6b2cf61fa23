/*
 * Drawing loop that, while running is true, locks the view's canvas, calls onDraw under the holder
 * lock that touch handling also takes, posts the canvas and sleeps. SurfaceCallback switches it on
 * and starts it, then switches it off and joins it.
 */
package com.renvomex.game;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

public class RenderThread extends Thread {
	private GameView view;
	private boolean running = false;

	public RenderThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		long frameBudgetMs = 2;
		long startTime;
		long sleepTime;
		while (running) {
			Canvas c = null;
			startTime = System.currentTimeMillis();
			try {
				// lockCanvas can return null while the surface is unavailable, so such a frame is
				// skipped and unlocking is guarded.
				c = view.getHolder().lockCanvas();
				if (c != null)
					synchronized (view.getHolder()) {
						// Called directly because this thread, not the view system, draws the
						// SurfaceView's canvas.
						view.onDraw(c);
					}
			} finally {
				if (c != null)
					view.getHolder().unlockCanvasAndPost(c);
			}
			// The wait is whatever remains of a 2 ms budget, otherwise 10 ms; a 1 ms frame sleeps
			// 1 ms, and a 5 ms frame sleeps 10 ms.
			sleepTime = frameBudgetMs	- (System.currentTimeMillis() - startTime);
			try {
				if (sleepTime > 0)
					sleep(sleepTime);
				else
					sleep(10);
			} catch (Exception e) {
			}
		}
	}
}
