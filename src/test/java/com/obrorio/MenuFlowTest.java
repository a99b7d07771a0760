package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Layers.ChangeCandies;
import com.obrorio.Managers.GameManager;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.Configurations;
import com.obrorio.Menus.WorldSelector;

import java.lang.reflect.Field;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MenuFlowTest {
    @Test
    public void worldTilesLeadToConfigurationsWhoseStageReturnsAndStartLoadsTheLevel() throws Exception {
        Play.toWorldSelector();
        SceneManager scenes = SceneManager.getInstance();

        // a locked world offers its unlock instead of opening
        Play.tap(tile("MOON"));
        assertTrue(scenes.mCurrentScene instanceof WorldSelector);
        assertTrue(scenes.mIsLayerShown);
        assertSame(ChangeCandies.getInstance(), scenes.mCurrentScene.getChildScene());
        Play.idle(1);
        Play.tap(Play.text("NO").getParent());
        assertFalse(scenes.mIsLayerShown);
        assertNull(scenes.mCurrentScene.getChildScene());
        // NO while the panel still slides in: it slides out all the same
        Play.press(tile("MOON"), 0.05);
        Play.idle(0.05);
        Play.press(Play.text("NO").getParent(), 0);
        Play.idle(1);
        assertFalse(scenes.mIsLayerShown);
        // NO twice: the panel slides out at its one speed, 3000 a second
        Play.tap(tile("MOON"));
        IEntity panel = Play.text("NO").getParent().getParent();
        Play.press(Play.text("NO").getParent(), 0);
        Play.idle(0.05);
        Play.press(Play.text("NO").getParent(), 0);
        Play.idle(0.05);
        assertEquals(300, panel.getY(), 60);
        Play.idle(1);
        assertFalse(scenes.mIsLayerShown);

        Play.tap(tile("CIRCUS"));
        assertEquals(1, Play.pref("levels.select"));
        assertTrue(scenes.mCurrentScene instanceof Configurations);
        assertSame(scenes.mCurrentScene, ResourceManager.getEngine().getScene());
        // its loading screen's background went behind the shown menu
        Sprite background = (Sprite) scenes.mCurrentScene.getChildByIndex(0);
        assertSame(ResourceManager.menuBackgroundTR, background.getTextureRegion());

        Play.tap(Play.text("STAGE").getParent());
        assertTrue(scenes.mCurrentScene instanceof WorldSelector);

        // the back key on Configurations goes to the world selector too
        Play.tap(tile("CIRCUS"));
        Play.back();
        assertTrue(scenes.mCurrentScene instanceof WorldSelector);
        assertSame(scenes.mCurrentScene, ResourceManager.getEngine().getScene());
        assertFalse(scenes.mIsLayerShown);

        Play.tap(tile("CIRCUS"));
        Play.tap(Play.text("START").getParent());
        Play.idle(1);
        GameLevel level = (GameLevel) scenes.mCurrentScene;
        assertSame(level, ResourceManager.getEngine().getScene());
        assertSame(level, level.mMan.getParent()); // the next-to-last loading step
        assertTrue(ResourceManager.getCamera().getHUD().isVisible()); // the last one
        Field goal = GameManager.class.getDeclaredField("mGameLevelGoal");
        goal.setAccessible(true);
        assertSame(level, goal.get(null));
        Play.idle(1);
        assertTrue(level.mIsLevelSettled); // a second of the level's own (fixed-step) updates
    }

    /** A world tile, found by its name: name text, then the tile's picture, then the tile. */
    private static IEntity tile(String name) {
        return Play.text(name).getParent().getParent();
    }
}
