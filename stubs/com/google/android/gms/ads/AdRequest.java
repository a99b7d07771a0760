/* Stand-in for Google Play Services ads: AdRequest and its Builder. Carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder addTestDevice(final String pDeviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
