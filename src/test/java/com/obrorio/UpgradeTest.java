/*
 * Walks the candy upgrade flow from a seeded stock. It buys the heart upgrade with popcorn, then
 * makes a quick double tap that must buy only once. It then tries a level the stock cannot pay
 * for, and finally unlocks the moon with cupcakes and beans. Buttons are tapped through the parent
 * of their Text label, or the grandparent for world tiles. ChangeCandies is checked either as the
 * current layer or as the child scene of the current scene.
 */
package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrorio.Layers.ChangeCandies;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.Configurations;
import com.obrorio.Menus.WorldSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class UpgradeTest {
    @Test
    public void candiesBuyTheHeartUpgradeWhenEnoughAndUnlockTheMoon() {
        // Worked example: 3000 popcorn pays the first heart level (1000, leaving 2000) and the
        // second (2000, leaving 0), and cannot pay the third at 3000.
        Play.prefs().putInt("levels.countPop", 3000).putInt("levels.countCupCakes", 25000)
                .putInt("levels.countbeans", 50000).commit();
        Play.toWorldSelector();
        SceneManager scenes = SceneManager.getInstance();
        Play.tap(Play.text("CIRCUS").getParent().getParent());

        Play.tap(Play.text("HEART").getParent());
        assertSame(ChangeCandies.getInstance(), scenes.mCurrentLayer);
        Play.idle(1);
        Play.tap(Play.text("CHANGE").getParent());
        Play.idle(1);
        assertEquals(2, Play.pref("barra.clic"));
        // barra.aumentar ends at 0.19, just below the 0.2 per update the bar shrinks by when the
        // key is unset.
        assertEquals(0.19f, MyActivity.getFloatFromSharedPreferences("barra.aumentar"), 1e-6f);
        assertEquals(2000, Play.pref("levels.countPop"));
        assertSame(Configurations.getInstance(), scenes.mCurrentScene);
        assertFalse(scenes.mIsLayerShown);

        // a second quick tap on CHANGE, while the panel slides out, buys nothing more
        Play.tap(Play.text("HEART").getParent());
        Play.idle(1);
        // Each press has 0 seconds between down and up, and the 0.05-second gap keeps the second
        // press inside the layer's closing.
        Play.press(Play.text("CHANGE").getParent(), 0);
        Play.idle(0.05);
        Play.press(Play.text("CHANGE").getParent(), 0);
        Play.idle(1);
        // Exactly one more level was bought: barra.clic went from 2 to 3 and popcorn from 2000 to
        // 0.
        assertEquals(3, Play.pref("barra.clic"));
        assertEquals(0, Play.pref("levels.countPop"));

        // the next level costs 3000: the layer shows, without CHANGE
        Play.tap(Play.text("HEART").getParent());
        Play.idle(1);
        assertSame(ChangeCandies.getInstance(), scenes.mCurrentScene.getChildScene());
        // CHANGE must be absent from every shown scene, layer and HUD entity, not just hidden in
        // this layer.
        assertFalse(shown("CHANGE"));
        Play.tap(Play.text("NO").getParent());
        Play.idle(1);

        // The moon is still locked here, so its tile opens a panel with CHANGE instead of
        // Configurations.
        Play.tap(Play.text("STAGE").getParent());
        Play.tap(Play.text("MOON").getParent().getParent());
        Play.idle(1);
        Play.tap(Play.text("CHANGE").getParent());
        Play.idle(1);
        // The unlock spends all 25000 cupcakes and 50000 beans seeded above.
        assertEquals(1, Play.pref("levels.mon"));
        assertEquals(0, Play.pref("levels.countCupCakes"));
        assertEquals(0, Play.pref("levels.countbeans"));
        assertFalse(scenes.mIsLayerShown);
        // a new world selector, where the moon opens
        assertTrue(scenes.mCurrentScene instanceof WorldSelector);
        Play.tap(Play.text("MOON").getParent().getParent());
        // With the moon open, its tile stores 2 under levels.select and goes on to Configurations.
        assertEquals(2, Play.pref("levels.select"));
        assertTrue(scenes.mCurrentScene instanceof Configurations);
    }

    /**
     * Play.text throws AssertionError when nothing shown matches; only that error is caught and
     * turned into false.
     */
    private static boolean shown(String text) {
        try {
            Play.text(text);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }
}
