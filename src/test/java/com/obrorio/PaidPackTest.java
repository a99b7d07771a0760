/*
 * Buys a cupcake pack through a billing helper double and checks that the purchase is credited
 * once and consumed. The other counts must stay at zero, and the shop must return to the world
 * selector.
 */
package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.SelectCandiesCupcakes;
import com.obrorio.Menus.WorldSelector;
import com.obrorio.util.IabHelper;
import com.obrorio.util.IabResult;
import com.obrorio.util.Inventory;
import com.obrorio.util.Purchase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PaidPackTest {
    /** Billing set to paid, in the test alone: the pack last asked for is owned until consumed. */
    static class PaidHelper extends IabHelper {
        PaidHelper() {
            super(null, null);
        }

        /**
         * Reports only the pack last asked for as owned, with result code 0, so the game finds
         * exactly one purchase to credit.
         */
        @Override
        public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
            Map<String, Purchase> owned = new HashMap<>();
            if (mLastPurchaseSku != null) owned.put(mLastPurchaseSku, new Purchase(mLastPurchaseSku, ""));
            listener.onQueryInventoryFinished(new IabResult(0, "OK"), new Inventory(owned));
        }

        /**
         * Clearing the last purchase makes any later inventory query find nothing, so the same
         * pack cannot be credited again.
         */
        @Override
        public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
            mLastPurchaseSku = null;
            listener.onConsumeFinished(purchase, new IabResult(0, "Consumed"));
        }
    }

    @Test
    public void aPaidCupcakePackIsConsumedAndCreditsItsCupcakes() {
        // Starting from 20 makes the credit visible as a sum.
        Play.prefs().putInt(MyActivity.SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, 20).commit();
        Play.toWorldSelector();
        Play.activity.mHelper = new PaidHelper();
        Play.tap(Play.text("SHOP"));

        Play.tap(Play.nth(SelectCandiesCupcakes.class, 1));
        Play.idle(1);
        // 20 + 5000 = 5020, so exactly one pack's cupcakes were added.
        assertEquals(5020, Play.pref(MyActivity.SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT));
        assertEquals(0, Play.pref(MyActivity.SHARED_PREFS_ACTIVITY_POPCORN_COUNT));
        assertEquals(0, Play.pref(MyActivity.SHARED_PREFS_ACTIVITY_NO_ADS));
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof WorldSelector);
    }
}
