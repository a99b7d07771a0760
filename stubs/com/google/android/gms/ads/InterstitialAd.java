/* Stand-in for Google Play Services ads: InterstitialAd. No ad server is reached, so an ad never finishes
 * loading: isLoaded stays false and show does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
