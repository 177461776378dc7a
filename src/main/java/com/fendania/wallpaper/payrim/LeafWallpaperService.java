/*
 * Runs a live wallpaper that paints a background stretched over the whole surface and moves each
 * leaf bitmap vertically by a fixed step per frame. The engine loads every setting in one pass in
 * onSharedPreferenceChanged, and the constructor calls it once itself. Clearing x makes the next
 * draw scatter the leaves again. Frames chain through the handler: drawFrame posts drawRunner
 * after delay ms, and drawRunner calls drawFrame again. The chain starts when the wallpaper
 * becomes visible and stops when it is hidden or destroyed.
 */
package com.fendania.wallpaper.payrim;

import java.util.Random;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LeafWallpaperService extends WallpaperService {

	/**
	 * The paper_background value indexes this array directly, so "1" selects bbg2.
	 */
	private static final int[] BACKGROUNDS = {R.drawable.bbg1, R.drawable.bbg2, R.drawable.bbg3};
	private static final int[] FLOWERS = {R.drawable.flower1, R.drawable.flower2, R.drawable.flower3};
	/**
	 * Pixels a leaf moves per frame; its sign is set by the direction setting.
	 */
	private static final int STEP = 2;

	@Override
	public Engine onCreateEngine() {
		return new LeafEngine();
	}

	class LeafEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		private final Random random = new Random();
		/**
		 * Each flower is decoded once, and many leaf slots then point to the same bitmap.
		 */
		private final Bitmap[] flowers = new Bitmap[FLOWERS.length];
		private final Rect surface = new Rect();
		private final SharedPreferences pref;
		private Bitmap background;
		private Bitmap[] leaves;
		private int[] x, y;
		private int delay, step;

		LeafEngine() {
			for (int i = 0; i < FLOWERS.length; i++) {
				flowers[i] = BitmapFactory.decodeResource(getResources(), FLOWERS[i]);
			}
			// With readAgain false, XML defaults are written only for keys not yet stored. The
			// parseInt calls below throw on a missing value, so each key needs a stored value or a
			// default.
			PreferenceManager.setDefaultValues(LeafWallpaperService.this, R.xml.wallpaper_setting, false);
			pref = PreferenceManager.getDefaultSharedPreferences(LeafWallpaperService.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			onSharedPreferenceChanged(pref, null);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			background = BitmapFactory.decodeResource(getResources(),
					BACKGROUNDS[Integer.parseInt(pref.getString("paper_background", null))]);
			int color = Integer.parseInt(pref.getString("Snowflake_color", null));
			leaves = new Bitmap[Integer.parseInt(pref.getString("Snowflake_number", null))];
			for (int i = 0; i < leaves.length; i++) {
				// Colour 0 picks a random flower for each leaf. Colour 2 gives every leaf
				// flowers[1].
				leaves[i] = flowers[color == 0 ? random.nextInt(flowers.length) : color - 1];
			}
			// The leaf count may have changed, so draw must rebuild the positions.
			x = null;
			delay = Integer.parseInt(pref.getString("Snowflake_falling_speed", null));
			// Only "1" means upward, giving -2 pixels per frame. Any other value moves leaves
			// down.
			step = "1".equals(pref.getString("Snowflake_moving_direction", null)) ? -STEP : STEP;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Removing pending runs first keeps repeated visibility changes from starting a second
			// frame chain.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				drawFrame();
			}
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(drawRunner);
			pref.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		private void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = holder.lockCanvas();
			// When no canvas is available the frame is skipped, but the next one is still
			// scheduled.
			if (c != null) {
				draw(c);
				holder.unlockCanvasAndPost(c);
			}
			handler.postDelayed(drawRunner, delay);
		}

		void draw(Canvas c) {
			int w = c.getWidth(), h = c.getHeight();
			// Positions are made here because the canvas size is only known at draw time.
			if (x == null) {
				x = new int[leaves.length];
				y = new int[leaves.length];
				for (int i = 0; i < leaves.length; i++) {
					x[i] = random.nextInt(w);
					y[i] = random.nextInt(h);
				}
			}
			surface.set(0, 0, w, h);
			c.drawBitmap(background, null, surface, null);
			for (int i = 0; i < leaves.length; i++) {
				c.drawBitmap(leaves[i], x[i], y[i], null);
				y[i] += step;
				// A leaf moving down with h 800 resets once y passes 800, to one bitmap height
				// above the top. A leaf moving up resets to 800 once it is fully above the top.
				// Either way it gets a new random x.
				if (y[i] > h || y[i] < -leaves[i].getHeight()) {
					x[i] = random.nextInt(w);
					y[i] = step > 0 ? -leaves[i].getHeight() : h;
				}
			}
		}
	}
}
