/*
 * Stand-in for the ad service's listener (stubs/, see README): no ad loads, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
