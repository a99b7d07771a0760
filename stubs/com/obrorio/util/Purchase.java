/* Stand-in for the in-app billing helper's purchase (Google Play billing v3): a SKU and its developer
 * payload. The stand-in IabHelper never makes one. */
package com.obrorio.util;

public class Purchase {
	private final String mSku;
	private final String mDeveloperPayload;

	public Purchase(final String pSku, final String pDeveloperPayload) {
		this.mSku = pSku;
		this.mDeveloperPayload = pDeveloperPayload;
	}

	public String getSku() {
		return this.mSku;
	}

	public String getDeveloperPayload() {
		return this.mDeveloperPayload;
	}
}
