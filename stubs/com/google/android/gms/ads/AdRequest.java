/*
 * Stand-in for the ad service's request (stubs/, see README): it carries nothing, since no ad loads.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		/**
		 * Ignores the id, which the library records as a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
