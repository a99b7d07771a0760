/*
 * Drives one level from a seeded state through a heart pickup, a popcorn pickup and the end of the
 * run. It checks the health bar's colour and width, the popcorn count, and what the results layer
 * shows and stores. The pickups are the game's own Heart and PopCorn, placed on the man's
 * predicted path by ahead. ahead extrapolates his physics body under a constant downward
 * acceleration and scales the point to pixels. The bar's colour is read by reflection from
 * Entity's private colour fields.
 */
package com.obrorio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.Vector2;
import com.obrorio.GameLevels.Elements.Heart;
import com.obrorio.GameLevels.Elements.Man;
import com.obrorio.GameLevels.Elements.PopCorn;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Layers.LevelWonLayer;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PickupTest {
    @Test
    public void aHeartRefillsTheBarAPopcornCountsAndTheEmptyBarShowsAndStoresTheResults() throws Exception {
        // Seeding happens before launch so the activity reads these values on start: a bar setting
        // of 1.25, 41 popcorn so that one pickup makes 42, and a stored level-1 score of 5.
        Play.prefs().putFloat(MyActivity.SHARED_PREFS_ACTIVITY_BAR, 1.25f).putInt("levels.countPop", 41)
                .putInt("level.highscore.1", 5).commit();
        Play.toWorldSelector();
        GameLevel level = Play.toLevel();
        Play.tap(Play.sprite(ResourceManager.gameControlShootTR));
        Play.idle(1.15);
        assertArrayEquals(new float[] {1, 1, 0}, color(level.mHealthBar), 0); // yellow since 125, 100 updates

        // the game's own pickups, built where he will be in a tenth of a second
        Vector2 at = ahead(0.1f);
        new Heart(at.x, at.y - 102, level); // a heart stands 102 above its given point
        Play.idle(0.1);
        // The delta of 8 allows for the bar draining during the 0.1 seconds around the pickup.
        assertEquals(250, level.mHealthBar.getWidth(), 8);
        assertArrayEquals(new float[] {0, 1, 0}, color(level.mHealthBar), 0);
        at = ahead(0.1f);
        new PopCorn(at.x, at.y, level);
        Play.idle(0.1);
        assertEquals(42, level.CurrentScorePopCorn);
        // The trailing spaces are part of the shown Text, and Play.text matches the whole string
        // exactly.
        Play.text("42    ");

        // the empty bar (his landing empties it) ends the run
        Play.idle(2);
        assertSame(LevelWonLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
        Play.text("DISTANCE: " + level.CurrentScore + "m");
        Play.text("T.DISTANCE: " + level.CurrentScore + "m");
        // At the end of the run, the stored high score and popcorn total equal this run's values.
        assertEquals(level.CurrentScore, Play.pref("level.highscore.1"));
        assertEquals(level.CurrentScorePopCorn, Play.pref("levels.countPop"));
    }

    /** Where the man will be after this many seconds of free flight, in pixels. */
    private static Vector2 ahead(float seconds) {
        // Position and velocity are in physics units; only the final scl(32) turns the point into
        // scene pixels.
        Vector2 p = Man.mManBody.getPosition(), v = Man.mManBody.getLinearVelocity();
        // Worked example: over 0.1 s the fall term is 78.4532 / 2 × 0.01 ≈ 0.392 units, about 12.6
        // pixels after scaling.
        return new Vector2(p.x + v.x * seconds, p.y + v.y * seconds - 78.4532f / 2 * seconds * seconds).scl(32);
    }

    private static float[] color(Entity entity) throws ReflectiveOperationException {
        float[] rgb = new float[3];
        String[] names = {"mRed", "mGreen", "mBlue"};
        for (int i = 0; i < 3; i++) {
            // getDeclaredField sees only fields declared by the class it is called on, so the
            // lookup uses Entity rather than the entity's runtime class.
            Field field = Entity.class.getDeclaredField(names[i]);
            field.setAccessible(true);
            rgb[i] = field.getFloat(entity);
        }
        return rgb;
    }
}
