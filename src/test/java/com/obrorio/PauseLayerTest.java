/*
 * Checks that the pause layer freezes a running level and that leaving it lets the level run
 * again, reached both by the on-screen pause button and by the device back key. Level progress is
 * sampled as a pair of numbers: the man's x and the health bar's width. assertStopped demands both
 * stay exactly equal over a second of game clock. assertRuns demands that x rises and width falls
 * over a fifth of a second.
 */
package com.obrorio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrorio.GameLevels.Elements.Man;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Layers.LevelPauseLayer;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PauseLayerTest {
    @Test
    public void pauseButtonAndBackKeyStopTheLevelClockUntilResumed() {
        Play.toWorldSelector();
        GameLevel level = Play.toLevel();
        // The shot is fired before pausing, so the clock checks below sample a level that is in
        // flight.
        Play.tap(Play.sprite(ResourceManager.gameControlShootTR));

        Play.tap(Play.sprite(ResourceManager.gamePauseButtonTR));
        assertSame(LevelPauseLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
        assertStopped(level);
        // In this layer the sprite drawn with the next-level region is the one that resumes; its
        // tap closes the layer.
        Play.tap(Play.sprite(ResourceManager.gameLevelLayerButtonNextLevelTR));
        assertFalse(SceneManager.getInstance().mIsLayerShown);
        assertRuns(level);

        // Back on a running level opens the same pause layer as the button, and a second back
        // closes it again.
        Play.back();
        assertSame(LevelPauseLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
        assertTrue(SceneManager.getInstance().mIsLayerShown);
        assertStopped(level);
        Play.back();
        assertFalse(SceneManager.getInstance().mIsLayerShown);
        assertRuns(level);
    }

    /** The man's x and the bar's width. */
    private static float[] clock(GameLevel level) {
        return new float[] {Man.mAnimatedMan.getX(), level.mHealthBar.getWidth()};
    }

    private static void assertStopped(GameLevel level) {
        float[] before = clock(level);
        Play.idle(1);
        // A delta of 0 means any change at all, in either value, fails the check.
        assertArrayEquals(before, clock(level), 0);
    }

    private static void assertRuns(GameLevel level) {
        float[] before = clock(level);
        // The checks need only a strict rise in x and a strict fall in width, not an amount, so a
        // short span is enough.
        Play.idle(0.2);
        float[] after = clock(level);
        assertTrue("the man moves on", after[0] > before[0]);
        assertTrue("the bar drains", after[1] < before[1]);
    }
}
