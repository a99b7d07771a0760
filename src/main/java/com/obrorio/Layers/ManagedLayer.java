package com.obrorio.Layers;

import com.obrorio.Managers.ResourceManager;

import org.andengine.entity.scene.CameraScene;

/**
 * Base of the layers SceneManager shows over a scene. It is a CameraScene on the engine's camera,
 * so it is laid out in camera units whatever the scene's camera does, and it draws no background,
 * so the scene beneath stays visible.
 */
public abstract class ManagedLayer extends CameraScene
{
	/** Set by each layer in onLoadLayer, which then builds it only once. */
	public boolean mHasLoaded = false;

	public ManagedLayer()
	{
		super(ResourceManager.getEngine().getCamera());
		setBackgroundEnabled(false);
	}

	public abstract void onLoadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();

	public abstract void onUnloadLayer();
}
