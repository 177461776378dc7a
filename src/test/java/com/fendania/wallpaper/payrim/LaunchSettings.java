/*
 * Builds the app's launcher activity under Robolectric by resolving its class from the package
 * manager's launch intent. It runs the full setup lifecycle so the list is populated, then
 * flattens every adapter row into its visible text.
 */
package com.fendania.wallpaper.payrim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity as Android would and prints each row of its screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchSettings {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup drives create, start and resume, so the activity's list exists before it is read.
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		ListView list = activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convertView makes the adapter build a fresh row view for each
			// position.
			System.out.println(texts(list.getAdapter().getView(i, null, list)));
		}
	}

	/**
	 * Walks the view tree depth first. A TextView's text comes before its children's, each
	 * followed by two spaces, and other leaves add an empty string.
	 */
	private static String texts(View view) {
		String texts = view instanceof TextView ? ((TextView) view).getText() + "  " : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
