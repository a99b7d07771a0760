/*
 * Checks that the world selector's NO ADS text and each shop pack start a purchase for their own
 * SKU, recorded in the helper's mLastPurchaseSku. It also checks that starting purchases grants
 * nothing. Shop rows are found by class through Play.nth, taking the second entity of each. After
 * all six taps, every stored candy count and the no-ads flag must still read zero.
 */
package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.GetCandies;
import com.obrorio.Menus.SelectCandiesBenas;
import com.obrorio.Menus.SelectCandiesCupcakes;
import com.obrorio.Menus.SelectCandiesJelly;
import com.obrorio.Menus.SelectCandiesMm;
import com.obrorio.Menus.SelectCandiesPopCorn;
import com.obrorio.Menus.SelectCandiesSwril;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShopTest {
    /**
     * The six candy count keys plus the no-ads flag, none of which any tap in this test may raise.
     */
    private static final String[] COUNTS = {MyActivity.SHARED_PREFS_ACTIVITY_POPCORN_COUNT,
            MyActivity.SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, MyActivity.SHARED_PREFS_ACTIVITY_BEANS_COUNT,
            MyActivity.SHARED_PREFS_ACTIVITY_JELLYS_COUNT, MyActivity.SHARED_PREFS_ACTIVITY_MM_COUNT,
            MyActivity.SHARED_PREFS_ACTIVITY_SWIRL_COUNT, MyActivity.SHARED_PREFS_ACTIVITY_NO_ADS};

    @Test
    public void shopPacksAndNoAdsStartPurchasesOfTheirSkuAndGrantNothingUnpaid() {
        Play.toWorldSelector();
        Play.tap(Play.text("NO ADS"));
        assertEquals("com.ccx.obrorio.aoads", Play.activity.mHelper.mLastPurchaseSku);

        Play.tap(Play.text("SHOP"));
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof GetCandies);
        // The ad view is hidden while the shop scene is current.
        assertEquals(View.INVISIBLE, MyActivity.adView.getVisibility());
        // the second pack of each row: 5000 of that candy
        Class<?>[] rows = {SelectCandiesPopCorn.class, SelectCandiesCupcakes.class, SelectCandiesBenas.class,
                SelectCandiesJelly.class, SelectCandiesMm.class, SelectCandiesSwril.class};
        String[] skus = {"compracincomil", "cupcincomil", "beanscincomil", "jellycincomil", "mmcincomil", "swrilcincomil"};
        for (int row = 0; row < rows.length; row++) {
            // Index 1 is the second instance in attach order; index 0 would be the first pack of
            // the row.
            Play.tap(Play.nth(rows[row], 1));
            // Each tap overwrites mLastPurchaseSku, so checking after every tap ties each row to
            // its own SKU.
            assertEquals("com.ccx.obrorio." + skus[row], Play.activity.mHelper.mLastPurchaseSku);
        }
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof GetCandies);
        for (String count : COUNTS) {
            // The key is passed as the assertion message, so a failure names the count that
            // changed.
            assertEquals(count, 0, Play.pref(count));
        }
    }
}
