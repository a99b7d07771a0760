/*
 * Checks the two pause-layer choices that leave the current run. Restart replaces the level scene
 * with a fresh GameLevel and closes the layer. Back goes to Configurations, clears the HUD and
 * starts the music, which is silent during a level. Every step goes through Play, which taps
 * sprites found by texture region and advances the main looper so that scene changes finish before
 * the assertions read SceneManager's fields.
 */
package com.obrorio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.Configurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PauseLayerChoicesTest {
    @Test
    public void restartGivesANewLevelAndBackShowsConfigurationsWithMusic() {
        Play.toWorldSelector();
        GameLevel level = Play.toLevel();
        assertFalse(Play.music().isPlaying());

        Play.tap(Play.sprite(ResourceManager.gamePauseButtonTR));
        Play.tap(Play.sprite(ResourceManager.gameLevelLayerButtonRestartLevelTR));
        // Two seconds of game clock let the restart build and swap in the new scene before
        // mCurrentScene is read.
        Play.idle(2);
        GameLevel restarted = (GameLevel) SceneManager.getInstance().mCurrentScene;
        // assertNotSame compares identity, so a restart that kept the same GameLevel object fails
        // here.
        assertNotSame(level, restarted);
        assertFalse(SceneManager.getInstance().mIsLayerShown);

        Play.tap(Play.sprite(ResourceManager.gamePauseButtonTR));
        Play.tap(Play.sprite(ResourceManager.gameLevelLayerButtonBackLevelTR));
        Play.idle(1);
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof Configurations);
        assertFalse(SceneManager.getInstance().mIsLayerShown);
        // the restarted level, not the first one, was disposed: its HUD is gone
        assertNull(ResourceManager.getCamera().getHUD());
        // Leaving the level for the menus plays the music that was off at the start of the run.
        assertTrue(Play.music().isPlaying());
    }
}
