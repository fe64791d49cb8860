package com.tellelia.make.me.old.face.aging;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's counters and flags, kept in SharedPreferences so that they survive a restart: how
 * often the app was started, the count the rate prompt reads, and whether the user rated it.
 */
public class Preferences {
	private static final String APP_COUNT = "app_count";
	private static final String RATE_APP_COUNT = "rate_app_count";
	private static final String RATE_THIS_APP = "rate_this_app";
	private final SharedPreferences prefs;

	public Preferences(Context context) {
		// One private file holds all three keys. Keys that are missing read as 0 or false.
		prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public int getAppCount() {
		return prefs.getInt(APP_COUNT, 0);
	}

	/**
	 * Counts one more start.
	 */
	public void setAppCount() {
		// commit() writes synchronously, so the new count is stored when this returns.
		prefs.edit().putInt(APP_COUNT, getAppCount() + 1).commit();
	}

	public int getRateThisAppCount() {
		return prefs.getInt(RATE_APP_COUNT, 0);
	}

	public void setRateAppCount(int count) {
		prefs.edit().putInt(RATE_APP_COUNT, count).commit();
	}

	public boolean getRateThisAppPref() {
		return prefs.getBoolean(RATE_THIS_APP, false);
	}

	public void setRateThisAppPref(boolean rated) {
		prefs.edit().putBoolean(RATE_THIS_APP, rated).commit();
	}
}
