package com.obrorio.Menus;

import com.obrorio.Managers.ManagedScene;

import org.andengine.entity.scene.Scene;

/**
 * Base of the splash screen: it has no loading screen, so SceneManager loads and shows it at once.
 * Its textures are released through unloadSplashTextures() when another scene replaces it.
 */
public abstract class ManagedSplashScreen extends ManagedScene {

	/** This scene, for anonymous handlers that must reach it. */
	protected final ManagedSplashScreen thisManagedSplashScene = this;

	public abstract void unloadSplashTextures();

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		unloadSplashTextures();
	}
}
