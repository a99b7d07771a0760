/*
 * Checks that once the no-ads preference is set, leaving the shop for the world selector makes no
 * ad request.
 */
package com.obrorio;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.WorldSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class NoAdsTest {
    @Test
    public void afterNoAdsWasBoughtLeavingTheShopRequestsNoAd() {
        Play.prefs().putInt(MyActivity.SHARED_PREFS_ACTIVITY_NO_ADS, 1).commit();
        Play.toWorldSelector();
        Play.tap(Play.text("SHOP"));
        Play.tap(Play.text("BACK").getParent());
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof WorldSelector);
        // Null means the ad view was never asked to load an ad.
        assertNull(MyActivity.adView.getLastRequest());
    }
}
