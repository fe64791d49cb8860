/*
 * Stand-in for the StartApp ad service's setup call (stubs/, see README): it does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {
	public static void init(Context context, String developerId, String appId) {
	}
}
