/* Stand-in for the in-app billing helper's inventory (Google Play billing v3): the owned purchases by SKU.
 * The stand-in IabHelper always hands out an empty one. */
package com.obrorio.util;

import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mPurchases;

	public Inventory(final Map<String, Purchase> pPurchases) {
		this.mPurchases = pPurchases;
	}

	public boolean hasPurchase(final String pSku) {
		return this.mPurchases.containsKey(pSku);
	}

	public Purchase getPurchase(final String pSku) {
		return this.mPurchases.get(pSku);
	}
}
