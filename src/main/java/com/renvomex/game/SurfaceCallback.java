/*
 * Ties the game to the life of its surface: on creation it spawns the first sprites, loads the
 * sound effects and starts the render thread. On destruction it stops the loop and waits for the
 * thread to end.
 */
package com.renvomex.game;

import android.view.SurfaceHolder;

import com.renvomex.sound.SoundEffects;

class SurfaceCallback implements SurfaceHolder.Callback {
	final GameView view;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	SurfaceCallback(GameView view) {
		this.view = view;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		view.spawnInitialSprites();
		SoundEffects.load(view.activity);
		
		view.thread.setRunning(true);

		// A Thread object can be started only once, and this one is created in the GameView
		// constructor.
		view.thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		view.thread.setRunning(false);
		// join is retried after an interrupt, so this returns only once drawing has stopped using
		// the surface.
		while (retry) {
			try {
				view.thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
}
