package com.obrorio.Managers;

import com.obrorio.Layers.ManagedLayer;
import com.obrorio.Menus.Configurations;
import com.obrorio.Menus.WorldSelector;
import com.obrorio.SwitchableFixedStepEngine;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;

/**
 * Singleton that switches the engine between the managed scenes and shows one layer at a time
 * over the current scene.
 */
public class SceneManager {

    private static final SceneManager INSTANCE = new SceneManager();

    public ManagedScene mCurrentScene;
    public boolean mIsLayerShown = false;
    public ManagedLayer mCurrentLayer;
    /** The scene the shown layer was set on. It may have stopped being the current scene. */
    private Scene mLayerParentScene;
    /** The update handler loading the scene about to be shown, while there is one. */
    private IUpdateHandler mSceneLoader;

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public void showWorldSelector() {
        showScene(WorldSelector.getInstance());
    }

    public void showConfigurationSelector() {
        showScene(Configurations.getInstance());
    }

    /**
     * Hides and unloads the current scene, then shows the new one. A scene without a loading
     * screen is loaded and set at once. Otherwise its loading screen is set, the scene is loaded on
     * the following updates of the engine, and it replaces its loading screen once loaded and shown
     * for its minimum time. mCurrentScene changes only then. A newer call drops a scene still
     * loading.
     */
    public void showScene(final ManagedScene pManagedScene) {
        final SwitchableFixedStepEngine engine = ResourceManager.getEngine();
        if (mSceneLoader != null) {
            // The current scene was already hidden and unloaded when that load began.
            engine.unregisterUpdateHandler(mSceneLoader);
            mSceneLoader = null;
        } else if (mCurrentScene != null) {
            mCurrentScene.onHideScene();
            mCurrentScene.onUnloadScene();
        }

        if (!pManagedScene.mHasLoadingScreen) {
            pManagedScene.onLoadingUpdate();
            engine.setScene(pManagedScene);
            mCurrentScene = pManagedScene;
            pManagedScene.onShowScene();
            return;
        }

        engine.setScene(pManagedScene.onLoadingScreenLoadAndShown());
        mSceneLoader = new IUpdateHandler() {
            private int mUpdates = 0;
            private float mSecondsShown = 0f;

            @Override
            public void onUpdate(final float pSecondsElapsed) {
                mSecondsShown += pSecondsElapsed;
                // The first update only lets the loading screen be drawn before loading begins.
                if (mUpdates++ == 0 || pManagedScene.onLoadingUpdate()
                        || mSecondsShown < pManagedScene.mLoadingScreenMinimumSecondsShown) {
                    return;
                }
                engine.unregisterUpdateHandler(this);
                mSceneLoader = null;
                pManagedScene.onLoadingScreenUnloadAndHidden();
                engine.setScene(pManagedScene);
                mCurrentScene = pManagedScene;
                pManagedScene.onShowScene();
            }

            @Override
            public void reset() {
            }
        };
        engine.registerUpdateHandler(mSceneLoader);
    }

    /**
     * Sets the layer as the current scene's child scene with the given modal flags. Showing the
     * layer already shown changes nothing; another shown layer is hidden first.
     */
    public void showLayer(final ManagedLayer pLayer, final boolean pModalDraw, final boolean pModalUpdate,
                          final boolean pModalTouch) {
        if (mIsLayerShown) {
            if (pLayer == mCurrentLayer) {
                return;
            }
            hideLayer();
        }
        if (!pLayer.mHasLoaded) {
            pLayer.onLoadLayer();
        }
        mCurrentScene.setChildScene(pLayer, pModalDraw, pModalUpdate, pModalTouch);
        mLayerParentScene = mCurrentScene;
        mCurrentLayer = pLayer;
        mIsLayerShown = true;
        pLayer.onShowLayer();
    }

    /** Takes the shown layer away from the scene it was set on, even if another scene is current now. */
    public void hideLayer() {
        if (!mIsLayerShown) {
            return;
        }
        if (mLayerParentScene.getChildScene() == mCurrentLayer) {
            mLayerParentScene.clearChildScene();
        }
        mLayerParentScene = null;
        mIsLayerShown = false;
        mCurrentLayer.onUnloadLayer();
    }
}
