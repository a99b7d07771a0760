/*
 * Checks that the CANDIES button opens the ViewScore layer as the world selector's child scene.
 * Each of the six seeded candy counts must be shown as a Text attached directly to that layer. The
 * layer's BACK button must then remove the child scene and clear the layer flag.
 */
package com.obrorio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrorio.Layers.ViewScore;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.WorldSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ViewScoreTest {
    @Test
    public void candiesShowsTheStoredCountsAndBackHidesThem() {
        // Six distinct values, so each Text found can match only one count key.
        Play.prefs().putInt("levels.countPop", 1200).putInt("levels.countCupCakes", 340).putInt("levels.countbeans", 56)
                .putInt("levels.countjellys", 7).putInt("levels.mm", 89).putInt("levels.swilr", 1011).commit();
        Play.toWorldSelector();
        SceneManager scenes = SceneManager.getInstance();

        Play.tap(Play.text("CANDIES").getParent());
        assertSame(ViewScore.getInstance(), scenes.mCurrentScene.getChildScene());
        for (String count : new String[] {"1200", "340", "56", "7", "89", "1011"}) {
            // Checking the parent ties each number to this layer, so a matching Text elsewhere on
            // screen fails.
            assertSame(ViewScore.getInstance(), Play.text(count).getParent());
        }

        Play.tap(Play.text("BACK").getParent());
        assertFalse(scenes.mIsLayerShown);
        assertNull(scenes.mCurrentScene.getChildScene());
        assertTrue(scenes.mCurrentScene instanceof WorldSelector);
    }
}
