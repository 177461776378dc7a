/*
 * Runs the settings screen for a live wallpaper: it loads a preference hierarchy from XML, shows
 * each list setting's current choice as summary text and handles taps on image rows. onCreate
 * registers the activity as a listener on the default SharedPreferences, and onDestroy removes it.
 * In between, onSharedPreferenceChanged rebuilds summaries through the set*Summary helpers, which
 * turn stored value strings into labels. onPreferenceClick sends clicks to store pages, a share
 * chooser or the wallpaper picker, and the first back press shows a rating dialog.
 */
package com.fendania.wallpaper.payrim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

public class LeafSettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener,Preference.OnPreferenceClickListener {

	
	/**
	 * Assigned in onCreate before any summary helper runs; each helper writes its summary into one
	 * of these.
	 */
	private ListPreference list4Amount;
	private ListPreference list4Speed;
	private ListPreference list4MovingDirection;
	private ListPreference list4Color;
	private ListPreference list4Bg;
	
	/**
	 * onPreferenceClick tells these rows apart by reference, so they must hold the same objects
	 * that findPreference returned.
	 */
	private MyImagePreference imagePreference1,imagePreference2,imagePreference3;
	
	private MyImagePreference shareToPreference;
	
	@Override
	protected void onPause() {
		// Ends the analytics session started in onResume; the two calls stay paired.
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.wallpaper_setting);
		
		setContentView(R.layout.preference_main);
		
		// Fetches remote config values; onPreferenceClick later reads the "pub" entry from it.
		MobclickAgent.updateOnlineConfig(this);
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(LeafSettingsActivity.this);
		pref.registerOnSharedPreferenceChangeListener(this);
		
		list4Amount = (ListPreference) findPreference("Snowflake_number");
		list4Speed = (ListPreference) findPreference("Snowflake_falling_speed");
		list4MovingDirection = (ListPreference) findPreference("Snowflake_moving_direction");
		list4Color = (ListPreference) findPreference("Snowflake_color");
		list4Bg = (ListPreference) findPreference("paper_background");
		
		// The second argument is used when nothing is stored yet. Speed "20" gives the slow label,
		// but number "15" matches none of that helper's cases, so its summary ends in an empty
		// label.
		setLeafFallingSpeedSummary(pref.getString("Snowflake_falling_speed", "20"));
		setLeafNumberSummary(pref.getString("Snowflake_number", "15"));
		setLeafMovingDirectionSummary(pref.getString("Snowflake_moving_direction", "0"));
		setLeafColorSummary(pref.getString("Snowflake_color", "0"));
		setBackgroundSummary(pref.getString("paper_background", "0"));
		
		// Each image row gets this activity as its click listener, and its title and image
		// resource are set directly on its fields.
		MyImagePreference Start = (MyImagePreference) findPreference("start");
		Start.setOnPreferenceClickListener(this);
		Start.title=getResources().getString(R.string.app_name);
		Start.mImage = R.drawable.icon;
		
		imagePreference1= (MyImagePreference) findPreference("recommend1");
		imagePreference1.setOnPreferenceClickListener(this);
		imagePreference1.title=getResources().getString(R.string.recommend1_title);
		imagePreference1.mImage = R.drawable.recommend1;
		
		imagePreference2 = (MyImagePreference) findPreference("recommend2");
		imagePreference2.setOnPreferenceClickListener(this);
		imagePreference2.title=getResources().getString(R.string.recommend2_title);
		imagePreference2.mImage = R.drawable.recommend2;
		
		imagePreference3 = (MyImagePreference) findPreference("recommend3");
		imagePreference3.setOnPreferenceClickListener(this);
		imagePreference3.title=getResources().getString(R.string.recommend3_title);
		imagePreference3.mImage = R.drawable.recommend3;
		
		shareToPreference = (MyImagePreference) findPreference("sharing");
		shareToPreference.setOnPreferenceClickListener(this);
		shareToPreference.title=getResources().getString(R.string.paper_share_to);
		shareToPreference.mImage = R.drawable.share;
		
	}
	
	@Override
	protected void onDestroy() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(LeafSettingsActivity.this);
		pref.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	/* (non-Javadoc)
	 * @see android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged(android.content.SharedPreferences, java.lang.String)
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Reads the value back from the cached ListPreference, not from sharedPreferences. Other
		// keys, such as "first1" written in onKeyDown, fall through with no effect.
		if(key.equals("Snowflake_number")){
			setLeafNumberSummary(list4Amount.getValue());
		}else if(key.equals("Snowflake_falling_speed")){
			setLeafFallingSpeedSummary(list4Speed.getValue());
		}else if(key.equals("Snowflake_moving_direction")){
			setLeafMovingDirectionSummary(list4MovingDirection.getValue());
		}else if(key.equals("Snowflake_color")){
			setLeafColorSummary(list4Color.getValue());
		}else if(key.equals("paper_background")){
			setBackgroundSummary(list4Bg.getValue());
		}
	}
	
	/**
	 * Maps a stored value to a label and sets the summary to "prefix: label". For example, "50"
	 * gives the many label; a value that matches no case gives an empty label. A null value throws
	 * on equals.
	 */
	private void setLeafNumberSummary(String value){
		String title ="";
		if(value.equals("50")){
			title = getString(R.string.Snowflake_number_many);
		}else if(value.equals("20")){
			title = getString(R.string.Snowflake_number_normal);
		}else if(value.equals("10")){
			title = getString(R.string.Snowflake_number_few);
		}
		list4Amount.setSummary(getString(R.string.Snowflake_number_summary_prefix)+": "+title);
	}
	
	/**
	 * A smaller value means faster here: "5" is fast and "20" is slow.
	 */
	private void setLeafFallingSpeedSummary(String value){
		String title ="";
		if(value.equals("5")){
			title = getString(R.string.Snowflake_speed_fast);
		}else if(value.equals("10")){
			title = getString(R.string.Snowflake_speed_medium);
		}else if(value.equals("20")){
			title = getString(R.string.Snowflake_speed_slow);
		}
		list4Speed.setSummary(getString(R.string.Snowflake_falling_speed_summary_prefix)+": "+title);
	}

	/**
	 * Only "0" and "1" are recognised; any other value leaves the label empty.
	 */
	private void setLeafMovingDirectionSummary(String value) {
		String title ="";
		if(value.equals("0")){
			title = getString(R.string.Snowflake_direction_downward);
		}else if(value.equals("1")){
			title = getString(R.string.Snowflake_direction_upward);
		}
		list4MovingDirection.setSummary(getString(R.string.Snowflake_moving_direction_summary_prefix)+": "+title);
	}
	
	/**
	 * Values "0" to "3" pick random, yellow, red or blue.
	 */
	private void setLeafColorSummary(String value){
		String title ="";
		if(value.equals("0")){
			title = getString(R.string.Snowflake_color_random);
		}else if(value.equals("1")){
			title = getString(R.string.Snowflake_color_yellow);
		}else if(value.equals("2")){
			title = getString(R.string.Snowflake_color_red);
		}else if(value.equals("3")){
			title = getString(R.string.Snowflake_color_blue);
		}
		list4Color.setSummary(getString(R.string.Snowflake_color_summary_prefix)+": "+title);
	}
	
	/**
	 * Values "0" to "2" pick one of three background names.
	 */
	private void setBackgroundSummary(String value){
		String title = "";
		if(value.equals("0")){
			title = getString(R.string.paper_bg_1);
		}else if(value.equals("1")){
			title = getString(R.string.paper_bg_2);
		} else if(value.equals("2")){
			title = getString(R.string.paper_bg_3);
		}
		list4Bg.setSummary(getString(R.string.paper_bg_summary_prefix)+": "+title);
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The first recommendation row returns at once and starts nothing.
		if(preference == imagePreference1){
			return false;
		}else if(preference == imagePreference2){
			// Opens the store listing for this app's own package name.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}else if(preference == imagePreference3){
			// Uses the publisher name from remote config; if it is null or empty, the tap does
			// nothing.
			final String pub = MobclickAgent.getConfigParams(this, "pub");
			if(!TextUtils.isEmpty(pub)){
				Uri uri = Uri.parse("market://search?q=pub:"+pub);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// Pins an explicit activity class, so startActivity throws
				// ActivityNotFoundException on devices without that component.
				it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
				startActivity(it);
			}
		}else if(preference == shareToPreference){
			shareThisApp();
		}else if("start".equals(preference.getKey())){
		         Intent intent=Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), "Select wallpaper from");
		         startActivityForResult(intent, 20);
		}
		// Returning false leaves the click unconsumed for default handling.
		return false;
	}
	
	/**
	 * Sends plain text made of the prefix followed by the content, with the activity title as the
	 * chooser heading.
	 */
	private void shareThisApp(){
		String title = getString(R.string.share_title);
		String text_prefix = getString(R.string.share_text_prefix);
		String text_content = getString(R.string.share_text_content);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text_prefix+text_content);
		startActivity(Intent.createChooser(intent, getTitle()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the back press does not reach the default handler.
		boolean result = true;
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			// An empty "first1" means the dialog was never shown. The first back press saves "yes"
			// and shows the dialog without finishing; later presses finish the activity.
			String first = PreferenceManager.getDefaultSharedPreferences(this).getString("first1", "");
			if("".equals(first)){
				// commit writes synchronously, so the flag is saved before the dialog appears.
				PreferenceManager.getDefaultSharedPreferences(this).edit().putString("first1", "yes").commit();
				showVoteDialog();
			}else{
				LeafSettingsActivity.this.finish();
			}
		}else{
			// Keys other than back keep their default behaviour.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	private void showVoteDialog(){
		// The positive button has a null listener and only closes the dialog; the negative button
		// opens the store page.
		new AlertDialog.Builder(LeafSettingsActivity.this).setTitle(
				"Tip").setMessage("If you like this app,please vote 5 musics!")
				.setPositiveButton("Cancle", null).setNegativeButton("Ok",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent it = new Intent(Intent.ACTION_VIEW,uri);
						LeafSettingsActivity.this.startActivity(it);
					}
				}).show();
	}
}
