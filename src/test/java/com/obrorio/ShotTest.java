package com.obrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.obrorio.GameLevels.Elements.Man;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShotTest {
    @Test
    public void theShotFliesTheManRightAndEachTouchBoostsHimByTheFlyPowerTillHeLands() {
        Play.toWorldSelector();
        GameLevel level = Play.toLevel();
        Play.tap(Play.sprite(ResourceManager.gameControlShootTR));
        Play.sprite(ResourceManager.gameExplosionTTR); // the blast at the muzzle
        Play.idle(1.45);

        // two seconds after the fire button: far right of the cannon, with the camera on him
        float x = Man.mAnimatedMan.getX();
        Camera camera = ResourceManager.getCamera();
        assertTrue(x > level.mObroRio.mVehicleSprite.getX() + 2000);
        assertTrue(camera.getXMin() < x && x < camera.getXMax() && camera.getXMax() > 4000);
        assertTrue(level.CurrentScore > 0);
        Play.text(level.CurrentScore + "m");
        // the backdrops follow the camera at their own pace: the middle one at half of it, repeated
        Sprite backdrop = Play.sprite(ResourceManager.gameParallaxBackdrop3TR);
        assertEquals(-camera.getCenterX() * 0.5f % backdrop.getWidth(), backdrop.getX(), 1f);
        // barra.aumentar unset: 0.2 narrower on each of the 120 updates
        assertEquals(250 - 0.2f * 120, level.mHealthBar.getWidth(), 0.3f);

        float unsetBoost = boost();
        Play.prefs().putInt(MyActivity.SHARED_PREFS_ACTIVITY_IMPULSE, 17).commit();
        float fullBoost = boost();
        assertTrue(unsetBoost > 0);
        assertTrue(fullBoost > unsetBoost);

        // he lands on the ground (flat at y 0 here), and landing at his speed kills him
        Play.idle(3);
        assertEquals(0, level.mHealthBar.getWidth(), 0);
        assertEquals(0, Man.mAnimatedMan.getY(), 64);
    }

    /** The man's gain in upward speed over a touch in mid-screen. */
    private static float boost() {
        float before = Man.mManBody.getLinearVelocity().y;
        Play.touch(MotionEvent.ACTION_DOWN, 768, 480, true);
        Play.idle(0.05);
        Play.touch(MotionEvent.ACTION_UP, 768, 480, true);
        return Man.mManBody.getLinearVelocity().y - before;
    }
}
