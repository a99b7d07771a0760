package com.obrorio.GameLevels;

import com.obrorio.Managers.ManagedScene;
import com.obrorio.Managers.ResourceManager;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Base of the game levels. While its loading screen shows, onLoadLevel runs on one update and then
 * each loading step on one update of its own, in the order added. Only after the last step is the
 * level shown, and so updated.
 */
public abstract class ManagedGameScene extends ManagedScene
{
	private static final float mLOADING_SCREEN_MINIMUM_SECONDS = 0.001f;
	/** Room for "LOADING..." plus the lines the loading steps may append. */
	private static final int mLOADING_TEXT_MAX_CHARACTERS = 256;

	public Text mLoadingText;
	private final ArrayList<LoadingRunnable> mLoadingSteps = new ArrayList<LoadingRunnable>();

	public ManagedGameScene()
	{
		super(mLOADING_SCREEN_MINIMUM_SECONDS);
	}

	public abstract void onLoadLevel();

	public void addLoadingStep(final LoadingRunnable pLoadingStep)
	{
		mLoadingSteps.add(pLoadingStep);
	}

	@Override
	protected boolean onLoadingUpdate()
	{
		if (!mIsLoaded)
		{
			super.onLoadingUpdate();
		}
		else if (!mLoadingSteps.isEmpty())
		{
			mLoadingSteps.remove(0).run();
		}
		return !mLoadingSteps.isEmpty();
	}

	@Override
	public Scene onLoadingScreenLoadAndShown()
	{
		final Scene LoadingScene = new Scene();
		// Placed like the menus' loading text: anchored at its top-left corner, so appended lines
		// grow downwards.
		mLoadingText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "LOADING...",
				mLOADING_TEXT_MAX_CHARACTERS, ResourceManager.getEngine().getVertexBufferObjectManager());
		mLoadingText.setAnchorCenter(0, 1);
		mLoadingText.setPosition(ResourceManager.getInstance().cameraWidth / 2 - 300,
				ResourceManager.getInstance().cameraHeight / 2);
		mLoadingText.setScale(1.5f);
		mLoadingText.setHorizontalAlign(HorizontalAlign.LEFT);
		mLoadingText.setColor(1, 0, 0);
		LoadingScene.attachChild(mLoadingText);
		return LoadingScene;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden()
	{
	}

	@Override
	public void onLoadScene()
	{
		onLoadLevel();
	}

	@Override
	public void onShowScene()
	{
	}

	@Override
	public void onHideScene()
	{
	}

	@Override
	public void onUnloadScene()
	{
	}
}
