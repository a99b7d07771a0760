/*
 * Drives the back key through the exit prompt on the splash and on the world selector. A second
 * back key, or NO, closes the prompt and leaves the activity running; YES finishes it.
 */
package com.obrorio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrorio.Layers.ExitGameLayer;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.WorldSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ExitLayerTest {
    @Test
    public void backKeyOnTheSplashOrWorldSelectorAsksToExitNoOrBackStaysYesFinishes() {
        // on the splash only the menu resources are loaded
        Play.activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        Play.idle(0.1);
        // Back on the splash opens the exit prompt.
        Play.back();
        assertSame(ExitGameLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
        // A second back closes the prompt, and the nine seconds that follow let the splash give
        // way to the world selector.
        Play.back();
        Play.idle(9);
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof WorldSelector);
        assertFalse(SceneManager.getInstance().mIsLayerShown);

        Play.back();
        assertSame(ExitGameLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
        assertTrue(SceneManager.getInstance().mIsLayerShown);
        // NO hides the layer at once from the test's view, with the activity still alive.
        Play.tap(Play.text("NO"));
        assertFalse(SceneManager.getInstance().mIsLayerShown);
        assertFalse(Play.activity.isFinishing());

        Play.back();
        Play.tap(Play.text("YES"));
        assertTrue(Play.activity.isFinishing());
    }
}
