/*
 * Shows a singleton overlay after a level is won: distance, best distance and six collected-item
 * counts over a dimmed backdrop, with restart and back buttons. `onLoadLayer` builds every child
 * once. `onShowLayer` fills the texts from the level set through `getInstance(GameLevel)` and
 * writes the counts, the per-level best distance and the highest level reached to shared
 * preferences, so a level must be set before the layer is shown. The buttons set the two flags and
 * call `onHideLayer`. That registers `mSlideOutUpdateHandler`, which on its next engine update
 * hides the layer and then restarts the level, starts the next one, or disposes it and opens the
 * configuration selector.
 */
package com.obrorio.Layers;

import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Imput.GrowButton;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.Configurations;
import com.obrorio.MyActivity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class LevelWonLayer extends ManagedLayer
{
	/**
	 * Created eagerly and reused for every won level, so fields keep their values from the
	 * previous showing until `onShowLayer` overwrites them.
	 */
	private final static LevelWonLayer INSTANCE = new LevelWonLayer();
	
	private Text mScoreText;
	private Text mHighScoreText;
	private Sprite mPopCorn;
	private Text mPopTex;
	private Sprite mCupCakes;
	private Text mCupcakesText;
	private Sprite mBeans;
	private Text mBeansText;
	private Sprite mJellys;
	private Text mJellysText;
	private Sprite mMmss;
	private Text mMmsText;
	private Sprite mSwrils;
	private Text mSwrilsText;
	private GameLevel mCurrentLevel;
	/**
	 * Read only by `mSlideOutUpdateHandler` to choose what follows the hide; `onShowLayer` clears
	 * both flags for each new showing.
	 */
	private boolean mIsGoingToNextLevel = false;
	private boolean mIsGoingToRestartLevel = false;
	
	
	public static LevelWonLayer getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Replaces the level held by the shared instance; `onShowLayer` and the slide-out handler both
	 * read whichever level was set last.
	 */
	public static LevelWonLayer getInstance(final GameLevel pCurrentLevel)
	{
		INSTANCE.setCurrentLevel(pCurrentLevel);
		return INSTANCE;
	}

	/**
	 * Unregisters itself on its first update and moves nothing, so the layer simply appears.
	 */
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate( float pSecondsElapsed )
		{
			ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
		}

		@Override
		public void reset() { }
	};

	/**
	 * Acts on a single engine update. It unregisters itself first so the level transition below
	 * runs once rather than every frame.
	 */
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate( float pSecondsElapsed )
		{
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
				
				// Restart is checked first, so it wins if both flags were ever true.
				if(mIsGoingToRestartLevel)
				{
					mCurrentLevel.restartLevel();
				}
				else if(mIsGoingToNextLevel)
				{
					mCurrentLevel.startNextLevel();
				}
				else
				{
					// The level is disposed before the selector is shown, so nothing from the
					// finished level stays alive behind the menu.
					mCurrentLevel.disposeLevel();
				
					SceneManager.getInstance().showConfigurationSelector();
					
				}
		}

		@Override
		public void reset(){}
	};

	@Override
	public void onLoadLayer()
	{
		// The layer is a singleton, so this guard keeps a second load from attaching a duplicate
		// set of children.
		if( !mHasLoaded )
		{
			mHasLoaded = true;
			
			// With binding on, the button that received ACTION_DOWN keeps getting the following
			// touch events even after the finger leaves its bounds.
			setTouchAreaBindingOnActionDownEnabled(true);
			setTouchAreaBindingOnActionMoveEnabled(true);
		
			
			// The layer is later moved to the screen centre, and AndEngine entities are
			// centre-anchored, so a camera-sized rectangle at (0,0) covers the whole screen.
			final Rectangle fadableBGRect = new Rectangle(0,0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, ResourceManager.getActivity().getVertexBufferObjectManager());
			fadableBGRect.setColor(0.0f, 0.0f, 0.0f, 0.8f);
			
			attachChild(fadableBGRect);
			
			
			// Child coordinates are offsets from the screen centre, so this button sits 100 units
			// right of centre and 300 below it.
			GrowButton RestartLevelButton = new GrowButton(   100,
                    										-300,
                    										ResourceManager.gameLevelLayerButtonRestartLevelTR)
                    		{
								@Override
								public void onClick()
								{
									mIsGoingToRestartLevel = true;
									mIsGoingToNextLevel = false;
									LevelWonLayer.this.onHideLayer();
									
									// Ads are shown only while the `levels.noads` preference reads
									// 0.
									if ( MyActivity.getIntFromSharedPreferences( "levels.noads" ) == 0 )
									{
										ResourceManager.getActivity().showAds();
									}
								}
							
							};
							RestartLevelButton.setScales(1.5f, 2.0f);
							attachChild(RestartLevelButton);
							registerTouchArea(RestartLevelButton);
			
							// Shows the `Configurations` scene at once and restarts music unless
							// it is muted. The slide-out then runs with the restart flag false, so
							// it goes through its last branch as well.
							GrowButton BackLevelButton = new GrowButton(   -100,
                    										-300  ,
                    										ResourceManager.gameLevelLayerButtonBackLevelTR)
							{
								@Override
								public void onClick()
								{
									mIsGoingToRestartLevel = false;
								
		
									SceneManager.getInstance().showScene(new Configurations());
									if(!SFXManager.isMusicMuted())
									{
										SFXManager.playMusic();
									}
									
									LevelWonLayer.this.onHideLayer();
									
									if ( MyActivity.getIntFromSharedPreferences( "levels.noads" ) == 0 )
									{
										ResourceManager.getActivity().showAds();
										ResourceManager.getActivity().showAdsInterstitialAd();
									}
								}
							
							};
							
							BackLevelButton.setScales(1.5f, 2.0f);
							attachChild(BackLevelButton);
							registerTouchArea(BackLevelButton);
			
			// An AndEngine `Text` built without a length limit can only hold as many characters as
			// its initial string. This 20-character placeholder therefore leaves room for
			// "DISTANCE: " plus nine digits and "m".
			mScoreText = new Text(0,0,ResourceManager.fontDefaultObroRio, "DISTANCE: *********m", ResourceManager.getActivity().getVertexBufferObjectManager());
			mScoreText.setScale(1.0f);
			
			mScoreText.setPosition( -350,  350);
			mScoreText.setColor(1f, 1f, 1f);
			
			attachChild(mScoreText);
			
			mHighScoreText = new Text(0,0,ResourceManager.fontDefaultObroRio, "T.DISTANCE: *********m", ResourceManager.getActivity().getVertexBufferObjectManager());
			mHighScoreText.setScale(1.0f);
			
			// The best-distance line sits 75 units below the distance line and 100 units further
			// right.
			mHighScoreText.setPosition( -250,  mScoreText.getY() - 75);
			mHighScoreText.setColor(1f, 1f, 1f);
			
			attachChild(mHighScoreText);

			mPopCorn = new Sprite(0.0f, 0.0f, ResourceManager.gamePopCornSimpleTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mPopCorn.setScale(0.35f);
			// The icons stack downward from here. Popcorn is 150 below the distance text and each
			// later icon is 75 below the one before. With the distance at y=350 that gives 200,
			// 125, 50, -25, -100 and -175.
			mPopCorn.setPosition(mScoreText.getX(), mScoreText.getY() - 150);
			attachChild(mPopCorn);
			
			// The ten-character placeholder leaves capacity for the six-character padded counts
			// written in `onShowLayer`.
			mPopTex = new Text(0,0,ResourceManager.fontDefaultObroRio, "0         ", ResourceManager.getActivity().getVertexBufferObjectManager());
			mPopTex.setScale(0.75f);
			mPopTex.setPosition( mPopCorn.getX() +100,  mPopCorn.getY());
			mPopTex.setColor(1f, 1f, 1f);

			attachChild(mPopTex);

			mCupCakes = new Sprite(0.0f, 0.0f, ResourceManager.gameCupcakesTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mCupCakes.setScale(0.35f);
			mCupCakes.setPosition(mPopCorn.getX(), mPopCorn.getY() - 75);
			attachChild(mCupCakes);
			
			mCupcakesText = new Text(0,0,ResourceManager.fontDefaultObroRio, "0         ", ResourceManager.getActivity().getVertexBufferObjectManager());
			mCupcakesText.setScale(0.75f);
			// Count texts sit 100 units right of their icon and, except the popcorn count, 10
			// units lower.
			mCupcakesText.setPosition( mCupCakes.getX() +100,  mCupCakes.getY() - 10);
			mCupcakesText.setColor(1f, 1f, 1f);

			attachChild(mCupcakesText);
			
			
			mBeans = new Sprite(0.0f, 0.0f,ResourceManager.gameBeanBlueTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mBeans.setScale(0.3f);
			mBeans.setPosition(mCupCakes.getX(), mCupCakes.getY() - 75);
			attachChild(mBeans);
			
			mBeansText = new Text(0,0,ResourceManager.fontDefaultObroRio, "0         ", ResourceManager.getActivity().getVertexBufferObjectManager());
			mBeansText.setScale(0.75f);
			mBeansText.setPosition( mBeans.getX() +100,  mBeans.getY() - 10);
			mBeansText.setColor(1f, 1f, 1f);

			attachChild(mBeansText);
			
			mJellys = new Sprite(0.0f, 0.0f, ResourceManager.gameJellyOrangeTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mJellys.setScale(0.3f);
			mJellys.setPosition(mBeans.getX(), mBeans.getY() - 75);
			attachChild(mJellys);
			
			mJellysText = new Text(0,0,ResourceManager.fontDefaultObroRio, "0         ", ResourceManager.getActivity().getVertexBufferObjectManager());
			mJellysText.setScale(0.75f);
			mJellysText.setPosition( mJellys.getX() +100,  mJellys.getY() - 10);
			mJellysText.setColor(1f, 1f, 1f);

			attachChild(mJellysText);

			mMmss = new Sprite(0.0f, 0.0f, ResourceManager.gameMmBrownTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mMmss.setScale(0.3f);
			mMmss.setPosition(mJellys.getX(), mJellys.getY() - 75);
			attachChild(mMmss);
			
			mMmsText = new Text(0,0,ResourceManager.fontDefaultObroRio, "0         ", ResourceManager.getActivity().getVertexBufferObjectManager());
			mMmsText.setScale(0.75f);
			mMmsText.setPosition( mMmss.getX() +100,  mMmss.getY() - 10);
			mMmsText.setColor(1f, 1f, 1f);

			attachChild(mMmsText);

			mSwrils = new Sprite(0.0f, 0.0f,  ResourceManager.gameSwirlPinkTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mSwrils.setScale(0.3f);
			mSwrils.setPosition(mMmss.getX(), mMmss.getY() - 75);
			attachChild(mSwrils);
			
			mSwrilsText = new Text(0,0,ResourceManager.fontDefaultObroRio, "0         ", ResourceManager.getActivity().getVertexBufferObjectManager());
			mSwrilsText.setScale(0.75f);
			mSwrilsText.setPosition( mSwrils.getX() +100,  mSwrils.getY() - 10);
			mSwrilsText.setColor(1f, 1f, 1f);

			attachChild(mSwrilsText);
			
			
			// Centres the layer on the screen, so every child offset above is measured from the
			// screen centre.
			setPosition(ResourceManager.getInstance().cameraWidth / 2.0f,
					ResourceManager.getInstance().cameraHeight / 2.0f);

        }
	}

	
	@Override
	public void onShowLayer()
	{
		// Each showing registers the slide-in again; the handler unregisters itself after one
		// update.
		ResourceManager.getInstance().engine.registerUpdateHandler(mSlideInUpdateHandler);
		
		ResourceManager.getActivity().showNoAds();
		
		// The singleton still carries the choice made last time, so both flags are cleared before
		// any button can be pressed.
		mIsGoingToRestartLevel = false;
		mIsGoingToNextLevel = false;

		mScoreText.setText("DISTANCE: " + mCurrentLevel.CurrentScore + "m");
		mScoreText.setScale(1.0f);
		
		// The key includes `levelSelect`, so each level keeps its own best distance.
		int PreviousHighScore = MyActivity.getIntFromSharedPreferences( "level.highscore." + mCurrentLevel.levelSelect );
		// A tie keeps the stored value. For example, a stored 120 against a current 150 writes 150
		// and shows it; a stored 150 against a current 120 only shows 150.
		if(PreviousHighScore >= mCurrentLevel.CurrentScore)
		{
			mHighScoreText.setText("T.DISTANCE: " + PreviousHighScore + "m");
		}
		else
		{
			//set new HighScore
			MyActivity.writeIntToSharedPreferences("level.highscore." + mCurrentLevel.levelSelect, mCurrentLevel.CurrentScore);
			mHighScoreText.setText("T.DISTANCE: " + mCurrentLevel.CurrentScore + "m");
		}
		
		mHighScoreText.setScale(1.0f);
		
		// each count is padded with spaces to a width of six characters
		String temp;
		temp = "" + mCurrentLevel.CurrentScorePopCorn;
		// A count of 42 becomes "42" followed by four spaces. A count with seven or more digits
		// makes `substring` start past the six-character string and throws
		// `StringIndexOutOfBoundsException`.
		temp = temp + "      ".substring(temp.length());
		mPopTex.setText(temp);
		mPopTex.setScale(0.75f);
		
		// Each item count is written under its own key and overwrites the previous value rather
		// than adding to it.
		MyActivity.writeIntToSharedPreferences("levels.countPop", mCurrentLevel.CurrentScorePopCorn);
		
		temp = "" + mCurrentLevel.CurrentScoreCupcakes;
		temp = temp + "      ".substring(temp.length());
		mCupcakesText.setText(temp);
		mCupcakesText.setScale(0.75f);
		
		MyActivity.writeIntToSharedPreferences("levels.countCupCakes", mCurrentLevel.CurrentScoreCupcakes);
		
		temp = "" + mCurrentLevel.CurrentScoreBeans;
		temp = temp + "      ".substring(temp.length());
		mBeansText.setText(temp);
		mBeansText.setScale(0.75f);
		
		MyActivity.writeIntToSharedPreferences("levels.countbeans", mCurrentLevel.CurrentScoreBeans);
		
		temp = "" + mCurrentLevel.CurrentScoreJellys;
		temp = temp + "      ".substring(temp.length());
		mJellysText.setText(temp);
		mJellysText.setScale(0.75f);
		
		MyActivity.writeIntToSharedPreferences("levels.countjellys", mCurrentLevel.CurrentScoreJellys);
		
		temp = "" + mCurrentLevel.CurrentScoreMms;
		temp = temp + "      ".substring(temp.length());
		mMmsText.setText(temp);
		mMmsText.setScale(0.75f);
		
		MyActivity.writeIntToSharedPreferences("levels.mm", mCurrentLevel.CurrentScoreMms);
		
		temp = "" + mCurrentLevel.CurrentScoreSwirls;
		temp = temp + "      ".substring(temp.length());
		mSwrilsText.setText(temp);
		mSwrilsText.setScale(0.75f);
		
		MyActivity.writeIntToSharedPreferences("levels.swilr", mCurrentLevel.CurrentScoreSwirls);
		
		//level reached counters
		int CurrentMax = MyActivity.getIntFromSharedPreferences( "levels.reached.");
		// The stored highest level only rises. With 3 stored, winning level 5 writes 5, while
		// winning level 2 leaves 3.
		if (CurrentMax < mCurrentLevel.levelSelect)
		{
			MyActivity.writeIntToSharedPreferences("levels.reached.", mCurrentLevel.levelSelect);
		}
	}

	@Override
	public void onHideLayer()
	{
		// Starts the slide-out, which on its next update hides the layer and carries out the
		// choice recorded in the flags.
		ResourceManager.getInstance().engine.registerUpdateHandler(mSlideOutUpdateHandler);
	}

	@Override
	public void onUnloadLayer() { }

	public void setCurrentLevel(GameLevel pCurrentLevel) {
		mCurrentLevel = pCurrentLevel;
	}
}
