/* Stand-in for Google Play Services ads: AdView, a plain empty View. No ad server is reached; loadAd only
 * keeps the request it was given. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdRequest mLastRequest;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdSize(final AdSize pAdSize) {
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLastRequest = pAdRequest;
	}

	/** The request given to the last loadAd, or null. */
	public AdRequest getLastRequest() {
		return this.mLastRequest;
	}
}
