/* Stand-in for the in-app billing helper (Google Play billing v3). No billing service is reached and no key is
 * used: setup succeeds, a purchase flow ends at once unpaid (user cancelled, no purchase), an inventory query
 * finds no purchase, and nothing is granted. A test may subclass it to report a bought SKU. */
package com.obrorio.util;

import java.util.HashMap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
	private static final int IABHELPER_USER_CANCELLED = -1005;
	private static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	/** The SKU of the last purchase flow asked for, or null. */
	public String mLastPurchaseSku;

	public IabHelper(final Context pContext, final String pBase64PublicKey) {
	}

	public void enableDebugLogging(final boolean pEnable) {
	}

	public void enableDebugLogging(final boolean pEnable, final String pTag) {
	}

	public void startSetup(final OnIabSetupFinishedListener pListener) {
		pListener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void launchPurchaseFlow(final Activity pActivity, final String pSku, final int pRequestCode, final OnIabPurchaseFinishedListener pListener, final String pExtraData) {
		this.mLastPurchaseSku = pSku;
		pListener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User cancelled."), null);
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener pListener) {
		pListener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(new HashMap<String, Purchase>()));
	}

	public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
		pListener.onConsumeFinished(pPurchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned."));
	}

	/** Starts no activity, so it takes no result. */
	public boolean handleActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		return false;
	}

	public void dispose() {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult pResult);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult pResult, Purchase pPurchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult pResult, Inventory pInventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase pPurchase, IabResult pResult);
	}
}
