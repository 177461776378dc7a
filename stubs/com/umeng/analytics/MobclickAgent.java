/*
 * Stand-in for Umeng analytics, which no registry serves and whose server is not here.
 * It reports nothing; getConfigParams reads the online parameters from the app's
 * "umeng_online_config" preferences, where a fetched online config would be kept.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, "");
	}
}
