package com.obrorio.Managers;

import org.andengine.entity.scene.Scene;

/**
 * Base of every scene that SceneManager shows. A scene built with a minimum loading time has a
 * loading screen and is loaded on the engine's update thread; a scene built without one is loaded
 * and shown at once. onLoadScene runs only once per instance.
 */
public abstract class ManagedScene extends Scene {

    public final boolean mHasLoadingScreen;
    public final float mLoadingScreenMinimumSecondsShown;
    protected boolean mIsLoaded = false;

    /** A scene without a loading screen. */
    public ManagedScene() {
        mHasLoadingScreen = false;
        mLoadingScreenMinimumSecondsShown = 0f;
    }

    public ManagedScene(final float pLoadingScreenMinimumSecondsShown) {
        mHasLoadingScreen = true;
        mLoadingScreenMinimumSecondsShown = pLoadingScreenMinimumSecondsShown;
    }

    /**
     * Called by SceneManager on each update while the scene loads. Loads the scene if it has not
     * been loaded and returns true while there is more loading left for later updates.
     */
    protected boolean onLoadingUpdate() {
        if (!mIsLoaded) {
            onLoadScene();
            mIsLoaded = true;
        }
        return false;
    }

    public abstract Scene onLoadingScreenLoadAndShown();

    public abstract void onLoadingScreenUnloadAndHidden();

    public abstract void onLoadScene();

    public abstract void onShowScene();

    public abstract void onHideScene();

    public abstract void onUnloadScene();
}
