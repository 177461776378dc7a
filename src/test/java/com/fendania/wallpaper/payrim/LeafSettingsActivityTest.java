/*
 * Tests the settings screen through its preference list. Each test optionally seeds the default
 * preferences, launches the activity, clicks rows by key and idles the main looper. It then checks
 * the saved values, the summaries, the intents started or the dialogs shown. The click helper
 * returns whatever activity was started next, so a null result means a row started nothing.
 */
package com.fendania.wallpaper.payrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LeafSettingsActivityTest {

	private static final String DETAILS = "market://details?id=com.fendania.wallpaper.payrim";
	/**
	 * Values written here before launch() are what the activity shows when it starts.
	 */
	private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private LeafSettingsActivity activity;
	private ListView list;

	private void launch() {
		activity = Robolectric.buildActivity(LeafSettingsActivity.class).setup().get();
		list = activity.findViewById(android.R.id.list);
	}

	/**
	 * The loop has no bound, so a key that is absent runs past the end of the adapter and getItem
	 * fails instead of returning a sentinel.
	 */
	private int position(String key) {
		for (int i = 0;; i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				return i;
			}
		}
	}

	private Intent click(String key) {
		list.performItemClick(null, position(key), 0);
		// Idling runs posted work, such as showing a dialog or starting an activity, before the
		// result is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private String summary(String key) {
		return activity.findPreference(key).getSummary().toString();
	}

	@Test
	public void settingsShowSavedValuesAndImageRows() {
		// Only the count and colour are seeded, so "Slow", "Downward" and "Forest" are what the
		// other keys show without a stored value.
		pref.edit().putString("Snowflake_number", "50").putString("Snowflake_color", "3").commit();
		launch();
		assertEquals("Leaves: Many", summary("Snowflake_number"));
		assertEquals("Speed: Slow", summary("Snowflake_falling_speed"));
		assertEquals("Direction: Downward", summary("Snowflake_moving_direction"));
		assertEquals("Colour: Blue", summary("Snowflake_color"));
		assertEquals("Background: Forest", summary("paper_background"));
		// These are parallel arrays: the row for keys[i] must show titles[i] and the drawable
		// resource images[i].
		String[] keys = {"start", "recommend1", "recommend2", "recommend3", "sharing"};
		String[] titles = {"Falling Leaves", "Recommended", "Rate this app", "More apps", "Share"};
		int[] images = {R.drawable.icon, R.drawable.recommend1, R.drawable.recommend2, R.drawable.recommend3,
				R.drawable.share};
		for (int i = 0; i < keys.length; i++) {
			View row = list.getAdapter().getView(position(keys[i]), null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.recommend_text)).getText().toString());
			ImageView image = row.findViewById(R.id.recommend_image);
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void choosingAValueSavesItAndTheSummaryFollows() {
		launch();
		// Each entry holds a key, the dialog item index to click, the stored value expected and
		// the summary expected. For example, item 0 of the speed list stores "5" and shows "Speed:
		// Fast".
		String[][] choices = {{"Snowflake_number", "0", "50", "Leaves: Many"}, {"Snowflake_falling_speed", "0", "5", "Speed: Fast"},
				{"Snowflake_moving_direction", "1", "1", "Direction: Upward"}, {"Snowflake_color", "2", "2", "Colour: Red"},
				{"paper_background", "2", "2", "Background: Lake"}};
		for (String[] choice : choices) {
			click(choice[0]);
			// The latest dialog is the choice list opened by the row click above.
			ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, Integer.parseInt(choice[1]), 0);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(choice[2], pref.getString(choice[0], null));
			assertEquals(choice[3], summary(choice[0]));
		}
	}

	@Test
	public void startOpensTheWallpaperChooserForResult() {
		launch();
		click("start");
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The chooser must be started for result with code 20 and wrap ACTION_SET_WALLPAPER as its
		// EXTRA_INTENT.
		assertEquals(20, started.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
		Intent target = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SET_WALLPAPER, target.getAction());
	}

	@Test
	public void rateOpensTheMarketPage() {
		launch();
		Intent intent = click("recommend2");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(DETAILS, intent.getDataString());
	}

	@Test
	public void moreAppsSearchesThePublisherOnlyWhenItIsSet() {
		launch();
		assertNull(click("recommend1"));
		assertNull(click("recommend3"));
		// With no "pub" value, recommend3 starts nothing. Once "pub" is stored in the
		// umeng_online_config preferences, its value appears in the search query.
		activity.getSharedPreferences("umeng_online_config", 0).edit().putString("pub", "Fendania").commit();
		Intent intent = click("recommend3");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Fendania", intent.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", intent.getComponent().getClassName());
	}

	@Test
	public void shareSendsTheText() {
		launch();
		// Sharing starts a chooser, and the SEND intent is read from its EXTRA_INTENT.
		Intent send = click("sharing").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Falling Leaves live wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Try this live wallpaper: " + DETAILS, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void firstBackAsksForAVoteAndTheNextFinishes() {
		launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		// The first back press does not finish the activity. It stores the "first1" flag and shows
		// a dialog whose negative button opens the market page. The second press then finishes.
		assertEquals("yes", pref.getString("first1", null));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DETAILS, shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(!activity.isFinishing());
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
	}
}
