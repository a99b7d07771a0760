package com.obrorio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obrorio.Managers.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the game as a phone does, on a 1280x800 landscape screen, and prints the scene it reached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class Start {
    @Test
    public void start() {
        Robolectric.buildActivity(MyActivity.class).setup();
        System.out.println("Started at: " + SceneManager.getInstance().mCurrentScene.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("Scene reached: " + SceneManager.getInstance().mCurrentScene.getClass().getSimpleName());
    }
}
