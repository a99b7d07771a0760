/*
 * Checks what happens when a launched man lands in the pool. The results must appear after roughly
 * two seconds, and they must keep the stored best distance when it is higher than the new one. The
 * test sets a best score, starts a level, taps shoot, moves the man's body onto the pool, and then
 * checks the water splash, the timing of the results layer, and the texts and preference it shows.
 */
package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrorio.GameLevels.Elements.Man;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Layers.LevelWonLayer;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CompletionTest {
    @Test
    public void theManOnThePoolSplashesAndTwoSecondsLaterTheResultsKeepTheHigherBest() {
        // A stored best far above any distance reachable at the pool, so the results must show it
        // unchanged.
        Play.prefs().putInt("level.highscore.1", 999999).commit();
        Play.toWorldSelector();
        GameLevel level = Play.toLevel();
        Play.tap(Play.sprite(ResourceManager.gameControlShootTR));

        // in flight, moved onto the pool at the end of the course
        IEntity pool = level.mPool.mEntity;
        // Moves the body, not just its sprite, so the level's own updates see the man at the pool.
        Man.mManBody.setTransform(pool.getX() / 32, pool.getY() / 32, 0);
        Play.idle(0.1);
        assertEquals(pool.getX(), Play.sprite(ResourceManager.gameExplosionWaterTTR).getX(), 0);
        // 0.1 + 1.7 = 1.8 seconds after the splash the results layer must not be up yet.
        Play.idle(1.7);
        assertFalse(SceneManager.getInstance().mIsLayerShown);
        // At 1.8 + 0.4 = 2.2 seconds it must be, which brackets the delay between those two times.
        Play.idle(0.4);
        assertSame(LevelWonLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
        assertTrue(level.CurrentScore > 30000); // his distance at the pool
        Play.text("DISTANCE: " + level.CurrentScore + "m");
        Play.text("T.DISTANCE: 999999m");
        assertEquals(999999, Play.pref("level.highscore.1"));
    }
}
