package com.obrorio.Layers;

import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Imput.GrowButton;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Singleton pause popup, shown by GameLevel.gamePause with the level's updates suspended. Its
 * panel slides down from above the screen. Resume, or the back key, slides it away and the level
 * runs on; restart and back act once the panel has slid away.
 */
public class LevelPauseLayer extends ManagedLayer
{
	private final static LevelPauseLayer INSTANCE = new LevelPauseLayer();
	private Sprite LayerBG;
	private GameLevel mCurrentLevel;
	private boolean mIsGoingToRestartLevel = false;
	private boolean mIsGoingBack = false;

	/**
	 * Used to preload the layer before any level exists.
	 */
	public static LevelPauseLayer getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Sets the paused level before returning the shared instance.
	 */
	public static LevelPauseLayer getInstance(final GameLevel pCurrentLevel)
	{
		INSTANCE.mCurrentLevel = pCurrentLevel;
		return INSTANCE;
	}

	/**
	 * Moves the panel down by 3000 units per second and stops at the centre.
	 */
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate( float pSecondsElapsed )
		{
			if( LayerBG.getY() > 0 )
			{
				LayerBG.setY(Math.max(LayerBG.getY() - 3000 * pSecondsElapsed, 0));
			}
			else
			{
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
			}
		}

		@Override
		public void reset() { }
	};

	/**
	 * Moves the panel up until it is above the screen, hides the layer, then restarts the level or
	 * leaves it for the configuration selector; with neither flag set the level simply runs on.
	 */
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate( float pSecondsElapsed )
		{
			if( LayerBG.getY() < ResourceManager.getInstance().cameraHeight / 2.0f + LayerBG.getHeight() / 2.0f )
			{
				LayerBG.setY(Math.min(LayerBG.getY() + 3000 * pSecondsElapsed,
						ResourceManager.getInstance().cameraHeight / 2.0f + LayerBG.getHeight() / 2.0f));
			}
			else
			{
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();

				if(mIsGoingToRestartLevel)
				{
					mCurrentLevel.restartLevel();
				}
				else if(mIsGoingBack)
				{
					mCurrentLevel.disposeLevel();
					SceneManager.getInstance().showConfigurationSelector();
					// The level paused the music when it loaded; playMusic skips it when muted.
					SFXManager.playMusic();
				}
			}
		}

		@Override
		public void reset() { }
	};

	@Override
	public void onLoadLayer()
	{
		// Runs at preload, before any level exists, so nothing here may use mCurrentLevel.
		if( !mHasLoaded )
		{
			mHasLoaded = true;
			setTouchAreaBindingOnActionDownEnabled(true);
			setTouchAreaBindingOnActionMoveEnabled(true);

			final Rectangle fadableBGRect = new Rectangle(0,0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, ResourceManager.getActivity().getVertexBufferObjectManager());
			fadableBGRect.setColor(0.0f, 0.0f, 0.0f, 0.5f);
			attachChild(fadableBGRect);

			// Starts where the slide-out stops, so each slide-in begins from above.
			LayerBG = new Sprite( 0,
			                      ResourceManager.getInstance().cameraHeight / 2.0f + ResourceManager.gameLevelLayerBGTR.getHeight() / 2.0f,
			                      ResourceManager.gameLevelLayerBGTR,
			                      ResourceManager.getActivity().getVertexBufferObjectManager()
			                    );
			LayerBG.setScale( 2.0f / ResourceManager.getInstance().cameraScaleFactorY );
			attachChild(LayerBG);

			final Text titleText = new Text(256, 200, ResourceManager.fontDefaultObroRio, "PAUSE", ResourceManager.getActivity().getVertexBufferObjectManager());
			titleText.setColor(1f, 1f, 1f);
			LayerBG.attachChild(titleText);

			// Panel children use the panel's local coordinates, 256 being its middle.
			addButton(new GrowButton(136, 100, ResourceManager.gameLevelLayerButtonBackLevelTR)
			{
				@Override
				public void onClick()
				{
					mIsGoingBack = true;
					LevelPauseLayer.this.onHideLayer();
				}
			});

			addButton(new GrowButton(256, 100, ResourceManager.gameLevelLayerButtonRestartLevelTR)
			{
				@Override
				public void onClick()
				{
					mIsGoingToRestartLevel = true;
					LevelPauseLayer.this.onHideLayer();
				}
			});

			addButton(new GrowButton(376, 100, ResourceManager.gameLevelLayerButtonNextLevelTR)
			{
				@Override
				public void onClick()
				{
					LevelPauseLayer.this.onHideLayer();
				}
			});

			setPosition(ResourceManager.getInstance().cameraWidth / 2.0f,
					ResourceManager.getInstance().cameraHeight / 2.0f);
		}
	}

	/**
	 * The panel is drawn at about twice its size, so these scales match LevelWonLayer's buttons.
	 */
	private void addButton(final GrowButton pButton)
	{
		pButton.setScales(0.75f, 1.0f);
		LayerBG.attachChild(pButton);
		registerTouchArea(pButton);
	}

	@Override
	public void onShowLayer()
	{
		// Clears both choices on every show, so one made on an earlier showing cannot carry over.
		mIsGoingToRestartLevel = false;
		mIsGoingBack = false;
		ResourceManager.getInstance().engine.registerUpdateHandler(mSlideInUpdateHandler);
	}

	@Override
	public void onHideLayer()
	{
		// A slide-in still running would cancel the slide-out step by step, and the layer would
		// never hide; a second tap would register the slide-out twice.
		ResourceManager.getInstance().engine.unregisterUpdateHandler(mSlideInUpdateHandler);
		ResourceManager.getInstance().engine.unregisterUpdateHandler(mSlideOutUpdateHandler);
		ResourceManager.getInstance().engine.registerUpdateHandler(mSlideOutUpdateHandler);
	}

	@Override
	public void onUnloadLayer() { }
}
