package com.renvomex.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host fill for Robolectric, whose SurfaceView holder locks no canvas: this holder locks a canvas
 * on a bitmap of the view's size, so the real render loop draws its frames there. Applied with
 * Config on the game's tests only.
 */
@Implements(SurfaceView.class)
public class ShadowDrawingSurfaceView extends ShadowSurfaceView {
	private final DrawingHolder holder = new DrawingHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder() {
		return holder;
	}

	/** The surface's content: the last frame posted. */
	public Bitmap getFrame() {
		return holder.posted;
	}

	private class DrawingHolder extends FakeSurfaceHolder {
		private Bitmap drawing;
		private volatile Bitmap posted;

		@Override
		public Canvas lockCanvas() {
			drawing = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(),
					Bitmap.Config.ARGB_8888);
			return new Canvas(drawing);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted = drawing;
		}
	}
}
