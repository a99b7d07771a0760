/*
 * Opens the options layer from the world selector and checks the sound line. Tapping it flips the
 * label, mutes the sound and stores the mute as 1, and the world selector's toggle shows the same
 * state after the layer hides.
 */
package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrorio.Layers.OptionsLayer;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OptionsLayerTest {
    @Test
    public void soundLineMutesAndReadsDisabledBackArrowHidesTheLayer() {
        Play.toWorldSelector();
        Play.tap(Play.sprite(ResourceManager.menuConfigTR));
        assertSame(OptionsLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);

        // The tap must change the line's own text, so finding the disabled label proves the
        // redraw.
        Play.tap(Play.text("SOUND: ENABLED"));
        Play.text("SOUND: DISABLED");
        assertTrue(SFXManager.isSoundMuted());
        assertEquals(1, Play.pref(MyActivity.SHARED_PREFS_SOUNDS_MUTED));

        // The back arrow hides the layer, and the selector's sound toggle must then read tile 1.
        Play.tap(Play.sprite(ResourceManager.menuArrow2TR));
        assertFalse(SceneManager.getInstance().mIsLayerShown);
        // the world selector's toggle follows the mute made in the layer
        assertEquals(1, ((TiledSprite) Play.sprite(ResourceManager.SoundToggleTTR)).getCurrentTileIndex());

        // the back arrow taken while the panel still slides in: the layer hides all the same
        Play.press(Play.sprite(ResourceManager.menuConfigTR), 0.05);
        Play.idle(0.05);
        // This press lands about 0.1 seconds after the open, while the panel may still be sliding
        // in; a second of idling must still end with the layer hidden.
        Play.press(Play.sprite(ResourceManager.menuArrow2TR), 0);
        Play.idle(1);
        assertFalse(SceneManager.getInstance().mIsLayerShown);
    }
}
