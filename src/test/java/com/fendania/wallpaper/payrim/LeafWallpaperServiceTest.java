/*
 * Tests the wallpaper engine by building the service under Robolectric and drawing frames onto 480
 * by 800 bitmap canvases. The shadow canvas description lists each bitmap drawn, and frame turns
 * it into "name x y" entries. This checks which leaves and background appear, how they move
 * between frames, the frame scheduling delay, and that a preference commit rebuilds the scene.
 */
package com.fendania.wallpaper.payrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeafWallpaperServiceTest {

	private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private LeafWallpaperService.LeafEngine engine;

	private void createEngine() {
		engine = (LeafWallpaperService.LeafEngine) Robolectric.buildService(LeafWallpaperService.class).create().get()
				.onCreateEngine();
	}

	/** Each bitmap a frame draws, as "name x y". */
	private List<String> frame() {
		// This size fixes w and h in draw, so a leaf moving upward wraps to y 800.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		engine.draw(canvas);
		List<String> drawn = new ArrayList<>();
		// y may be negative because leaves restart above the top edge.
		Matcher m = Pattern.compile("drawable/(\\w+) at \\((\\d+),(-?\\d+)\\)").matcher(shadowOf(canvas).getDescription());
		while (m.find()) {
			drawn.add(m.group(1) + " " + m.group(2) + " " + m.group(3));
		}
		return drawn;
	}

	@Test
	public void drawsAndMovesTheChosenLeavesAndFollowsChanges() {
		pref.edit().putString("Snowflake_number", "10").putString("Snowflake_color", "2").putString("paper_background", "1")
				.putString("Snowflake_moving_direction", "1").putString("Snowflake_falling_speed", "5").commit();
		createEngine();
		List<String> first = frame(), next = frame();
		// One background plus the 10 leaves set in the preferences.
		assertEquals(11, first.size());
		assertEquals("bbg2 0 0", first.get(0));
		for (int i = 1; i <= 10; i++) {
			String[] a = first.get(i).split(" "), b = next.get(i).split(" ");
			assertEquals("flower2", a[0]);
			// Direction "1" gives a step of -2. Draw paints and then moves a leaf, so the next
			// frame shows y 2 lower. For example, a leaf drawn at -31 moves to -33, which is below
			// -32, so the next frame shows it at 800 instead.
			int y = Integer.parseInt(a[2]) - 2;
			assertTrue(y >= -32 ? b[1].equals(a[1]) && Integer.parseInt(b[2]) == y : b[2].equals("800"));
		}
		engine.onVisibilityChanged(true);
		Looper looper = Looper.getMainLooper();
		// Speed "5" is the delay, so the next frame is scheduled 5 ms ahead.
		assertEquals(5, shadowOf(looper).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
		engine.onVisibilityChanged(false);
		// A time of 0 means nothing is left scheduled after hiding.
		assertEquals(0, shadowOf(looper).getNextScheduledTaskTime().toMillis());
		// The commit reaches the registered listener, so the next frame uses colour 3 (flower3)
		// and background 2 (bbg3).
		pref.edit().putString("Snowflake_color", "3").putString("paper_background", "2").commit();
		List<String> changed = frame();
		assertTrue(changed.get(0).startsWith("bbg3") && changed.get(10).startsWith("flower3"));
	}

	@Test
	public void randomColourPicksAmongTheThreeLeaves() {
		// The colour keeps its default here, so all three flowers appearing among 50 leaves
		// depends on that default resolving to 0, a random flower per leaf.
		pref.edit().putString("Snowflake_number", "50").commit();
		createEngine();
		String drawn = frame().toString();
		assertTrue(drawn.contains("flower1") && drawn.contains("flower2") && drawn.contains("flower3"));
	}
}
