/*
 * Checks per-world differences between the moon and the forest: the man's change in vertical speed
 * over a second of flight, and which textures the level's sprites draw. Both worlds are unlocked
 * by seeded preferences, and start goes from a world tile to a fired shot. Textures are compared
 * rather than regions. texture reads a TextureRegion's private mTexture by reflection, and
 * textures collects one entry for each sprite under the scene.
 */
package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrorio.GameLevels.Elements.Man;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WorldTest {
    @Test
    public void theMoonFallsSlowerThanTheForestAndEachWorldShowsItsOwnSkyBackdropsAndGround() throws Exception {
        // Both unlock flags are seeded before launch, so neither world needs buying.
        Play.prefs().putInt(MyActivity.SHARED_PREFS_ACTIVITY_MON, 1).putInt("levels.forest", 1).commit();
        Play.toWorldSelector();
        start("MOON");
        // Over one second the vertical speed falls by about 32 here, against about 78.45 in the
        // forest below, each within 1.5.
        assertEquals(-32, gravity(), 1.5);
        Set<Object> textures = textures(SceneManager.getInstance().mCurrentScene, new HashSet<>());
        for (ITextureRegion region : new ITextureRegion[] {ResourceManager.gameSkyBackgroundMoonTR,
                ResourceManager.gameParallaxBackdropMoon4TR, ResourceManager.gameParallaxBackdropMoon3TR,
                ResourceManager.gameParallaxBackdropMoon2TR, ResourceManager.gameGroundTopLayerMoonTR,
                ResourceManager.gameGroundBottomLayerMoonTR}) {
            assertTrue(textures.contains(texture(region)));
        }
        // The circus sky and ground textures must not be drawn, so the moon's set replaces them
        // rather than adding to them.
        assertFalse(textures.contains(texture(ResourceManager.gameSkyBackgroundTR)));
        assertFalse(textures.contains(texture(ResourceManager.gameGroundTopLayerTR)));

        // he lands; from the results back to the worlds, and into the forest
        Play.idle(8);
        Play.tap(Play.sprite(ResourceManager.gameLevelLayerButtonBackLevelTR));
        Play.tap(Play.text("STAGE"));
        start("FOREST");
        assertEquals(-78.4532, gravity(), 1.5);
        textures = textures(SceneManager.getInstance().mCurrentScene, new HashSet<>());
        for (ITextureRegion region : new ITextureRegion[] {ResourceManager.gameSkyBackgroundForestTR,
                ResourceManager.gameParallaxBackdropForest3TR, ResourceManager.gameParallaxBackdropForest2TR,
                ResourceManager.gameGroundTopLayerForrestTR, ResourceManager.gameGroundBottomLayerForrestTR}) {
            assertTrue(textures.contains(texture(region)));
        }
        // No moon texture is drawn in the forest scene, so nothing of the first world carries
        // over.
        assertFalse(textures.contains(texture(ResourceManager.gameSkyBackgroundMoonTR)));
        assertFalse(textures.contains(texture(ResourceManager.gameGroundTopLayerMoonTR)));
    }

    /** The world's tile, START, then the fire button. */
    private static void start(String world) {
        Play.tap(Play.text(world));
        // The one-second and two-second waits let Configurations, then the level, finish appearing
        // before their buttons are looked up.
        Play.idle(1);
        Play.tap(Play.text("START"));
        Play.idle(2);
        // After this the man is in flight, so gravity can sample his speed at once.
        Play.tap(Play.sprite(ResourceManager.gameControlShootTR));
    }

    /** The man's change of vertical speed over a second of flight. */
    private static float gravity() {
        // Only the y component is read; falling makes it more negative, so the result is negative.
        float before = Man.mManBody.getLinearVelocity().y;
        Play.idle(1);
        return Man.mManBody.getLinearVelocity().y - before;
    }

    /** The textures drawn by the sprites under root (ground strips draw copies of their world's regions). */
    private static Set<Object> textures(IEntity root, Set<Object> found) throws ReflectiveOperationException {
        // A sprite adds its texture, and the walk still descends into its children.
        if (root instanceof Sprite) found.add(texture(((Sprite) root).getTextureRegion()));
        for (int i = 0; i < root.getChildCount(); i++) textures(root.getChildByIndex(i), found);
        return found;
    }

    private static Object texture(ITextureRegion region) throws ReflectiveOperationException {
        // Any other region type is kept as itself and so compares by identity in the set.
        if (!(region instanceof TextureRegion)) return region;
        // mTexture is declared on TextureRegion, so the lookup uses that class rather than the
        // region's runtime class.
        Field field = TextureRegion.class.getDeclaredField("mTexture");
        field.setAccessible(true);
        return field.get(region);
    }
}
