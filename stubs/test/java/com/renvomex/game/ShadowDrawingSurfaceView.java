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

	/** While false, lockCanvas returns null, as for a surface not yet available. */
	public void setAvailable(boolean available) {
		holder.available = available;
	}

	/** The last frame posted to the surface. */
	public Canvas getFrame() {
		return holder.posted;
	}

	private class DrawingHolder extends FakeSurfaceHolder {
		private volatile Canvas posted;
		private volatile boolean available = true;

		@Override
		public Canvas lockCanvas() {
			if (!available)
				return null;
			// Throws on an unmeasured view, since createBitmap rejects a zero width or height.
			return new Canvas(Bitmap.createBitmap(realView.getWidth(), realView.getHeight(),
					Bitmap.Config.ARGB_8888));
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted = canvas;
		}
	}
}
