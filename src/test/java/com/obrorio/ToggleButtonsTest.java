/*
 * Checks the world selector's sound and music toggles. Each tap flips the muted state, stores 1 or
 * 0 under that toggle's preferences key and switches the sprite between tiles 1 and 0. It then
 * checks that, with no-ads already bought, a tap on NO ADS starts no purchase and stays on the
 * world selector.
 */
package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.WorldSelector;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ToggleButtonsTest {
    @Test
    public void soundAndMusicTogglesMuteStoreAndShowTheirTileNoAdsIgnoresTapsOnceBought() {
        // Seeding the no-ads flag before launch is what makes the NO ADS tap at the end do
        // nothing.
        Play.prefs().putInt("levels.noads", 1).commit();
        Play.toWorldSelector();

        TiledSprite sound = (TiledSprite) Play.sprite(ResourceManager.SoundToggleTTR);
        Play.tap(sound);
        assertTrue(SFXManager.isSoundMuted());
        assertEquals(1, Play.pref(MyActivity.SHARED_PREFS_SOUNDS_MUTED));
        // Tile 1 shows the muted state and tile 0 the unmuted one.
        assertEquals(1, sound.getCurrentTileIndex());
        Play.tap(sound);
        assertFalse(SFXManager.isSoundMuted());
        assertEquals(0, Play.pref(MyActivity.SHARED_PREFS_SOUNDS_MUTED));
        assertEquals(0, sound.getCurrentTileIndex());

        TiledSprite music = (TiledSprite) Play.sprite(ResourceManager.MusicToggleTTR);
        Play.tap(music);
        // Music muting is checked through the playing state of the Music object read from
        // SFXManager.
        assertFalse(Play.music().isPlaying());
        assertEquals(1, Play.pref(MyActivity.SHARED_PREFS_MUSIC_MUTED));
        assertEquals(1, music.getCurrentTileIndex());
        Play.tap(music);
        assertTrue(Play.music().isPlaying());
        assertEquals(0, Play.pref(MyActivity.SHARED_PREFS_MUSIC_MUTED));

        Play.tap(Play.text("NO ADS"));
        // mLastPurchaseSku stays null because no purchase was started during this launch.
        assertNull(Play.activity.mHelper.mLastPurchaseSku);
        assertTrue(SceneManager.getInstance().mCurrentScene instanceof WorldSelector);
    }
}
