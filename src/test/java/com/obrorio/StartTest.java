/*
 * Checks a cold launch on a 1280x800 landscape screen. The splash scene comes first, with the
 * camera sized by the resolution policy. After nine seconds of game clock, the world selector is
 * current, music is playing, an ad has been requested and the start counter is stored as 1.
 */
package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.SplashScreens;
import com.obrorio.Menus.WorldSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {
    @Test
    public void launchShowsTheSplashThenTheWorldSelector() {
        // The launch is done here rather than through Play.toWorldSelector, so the splash can be
        // checked before its nine seconds run out.
        Play.activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        Play.idle(0.1);
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof SplashScreens);
        // an 8-inch-wide screen: the resolution policy caps the camera at 1600 wide, then at 960 high
        assertEquals(1536f, Play.activity.cameraWidth, 1f);
        // 1536 / 960 = 1.6, the same ratio as 1280 / 800, so the capped camera keeps the screen's
        // shape.
        assertEquals(960f, Play.activity.cameraHeight, 1f);

        Play.idle(9);
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof WorldSelector);
        assertTrue(Play.music().isPlaying());
        assertNotNull(MyActivity.adView.getLastRequest());
        // No preferences are seeded in this test, so the value 1 comes from this single launch.
        assertEquals(1, Play.pref(MyActivity.SHARED_PREFS_ACTIVITY_START_COUNT));
    }
}
