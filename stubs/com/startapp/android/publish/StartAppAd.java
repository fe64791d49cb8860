/*
 * Stand-in for the StartApp ad service's ads (stubs/, see README): no splash or ad ever shows.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	/**
	 * Shows nothing here; the library shows its splash ad.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
