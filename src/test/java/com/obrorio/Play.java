package com.obrorio;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the game as a player does: launch, time on the game clock, taps on the screen, the back key. */
final class Play {
    static MyActivity activity;

    /** Launches MyActivity and lets the splash run out, to the world selector. */
    static MyActivity toWorldSelector() {
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        idle(9);
        return activity;
    }

    static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    static Music music() {
        try {
            Field field = SFXManager.class.getDeclaredField("mMusic");
            field.setAccessible(true);
            return (Music) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The game's preferences, to seed before launch. */
    static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MyActivity.SHARED_PREFS_MAIN, 0).edit();
    }

    static int pref(String key) {
        return MyActivity.getIntFromSharedPreferences(key);
    }

    static void back() {
        activity.onBackPressed();
        idle(1);
    }

    /** A tap on the centre of an entity, wherever it is shown. */
    static void tap(IEntity entity) {
        press(entity, 0.05);
        idle(0.5);
    }

    /** Down and up on the centre of an entity, this many seconds apart (0: both before the next frame). */
    static void press(IEntity entity, double seconds) {
        float[] at = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
        boolean cameraScene = false;
        for (IEntity e = entity; e != null; e = e.getParent()) {
            cameraScene |= e instanceof CameraScene;
        }
        touch(MotionEvent.ACTION_DOWN, at[0], at[1], cameraScene);
        idle(seconds);
        touch(MotionEvent.ACTION_UP, at[0], at[1], cameraScene);
    }

    /** A touch at scene coordinates: camera-relative ones for the HUD and layers, world ones for a scene. */
    static void touch(int action, float x, float y, boolean cameraRelative) {
        View view = MyActivity.mFrameLayout.getChildAt(0);
        float width = ResourceManager.getInstance().cameraWidth, height = ResourceManager.getInstance().cameraHeight;
        if (!cameraRelative) {
            x = (x - ResourceManager.getCamera().getXMin()) * width / ResourceManager.getCamera().getWidth();
            y = (y - ResourceManager.getCamera().getYMin()) * height / ResourceManager.getCamera().getHeight();
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x / width * view.getWidth(), (1 - y / height) * view.getHeight(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The shown Text with exactly this text, in the current scene, its layer or the HUD. */
    static Text text(String text) {
        return (Text) shown(e -> e instanceof Text && text.equals(((Text) e).getText().toString()), "text " + text);
    }

    /** The n-th (from 0, in attach order) entity of this class in the current scene. */
    static IEntity nth(Class<?> type, int n) {
        List<IEntity> found = new ArrayList<>();
        collect(SceneManager.getInstance().mCurrentScene, type, found);
        return found.get(n);
    }

    private static void collect(IEntity root, Class<?> type, List<IEntity> found) {
        if (type.isInstance(root)) found.add(root);
        for (int i = 0; i < root.getChildCount(); i++) collect(root.getChildByIndex(i), type, found);
    }

    /** From the world selector into a running level: the CIRCUS tile, then START on Configurations. */
    static GameLevel toLevel() {
        tap(text("CIRCUS"));
        idle(1);
        tap(text("START"));
        idle(2);
        return (GameLevel) SceneManager.getInstance().mCurrentScene;
    }

    /** The shown sprite drawing this texture region, in the current scene, its layer or the HUD. */
    static Sprite sprite(ITextureRegion region) {
        return (Sprite) shown(e -> e instanceof Sprite && ((Sprite) e).getTextureRegion() == region, "sprite of " + region);
    }

    /** The first shown entity that matches: in the current scene's layer, then the scene, then the HUD. */
    private static IEntity shown(Predicate<IEntity> match, String what) {
        Scene scene = ResourceManager.getEngine().getScene();
        IEntity found = find(scene.getChildScene(), match);
        if (found == null) found = find(scene, match);
        if (found == null) found = find(ResourceManager.getCamera().getHUD(), match);
        if (found == null) throw new AssertionError("no " + what + " in " + SceneManager.getInstance().mCurrentScene);
        return found;
    }

    private static IEntity find(IEntity root, Predicate<IEntity> match) {
        if (root == null || !root.isVisible()) return null;
        if (match.test(root)) return root;
        for (int i = 0; i < root.getChildCount(); i++) {
            IEntity found = find(root.getChildByIndex(i), match);
            if (found != null) return found;
        }
        return null;
    }
}
