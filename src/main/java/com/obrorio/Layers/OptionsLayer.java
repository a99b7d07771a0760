/*
 * Shows a singleton options panel that slides down over a lightly dimmed screen and lets the
 * player toggle sound and music. `onLoadLayer` builds the children once. The panel sprite starts
 * above the visible area, with the title, toggles and back arrow attached to it so they move with
 * it. `onShowLayer` registers an update handler that moves the panel down to the centre. The back
 * arrow calls `onHideLayer`, which swaps in a handler that moves the panel back up and then asks
 * `SceneManager` to hide the layer.
 */
package com.obrorio.Layers;

import com.obrorio.Imput.GrowButtonExplosion;
import com.obrorio.Imput.GrowToggleTextButton;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;


public class OptionsLayer extends ManagedLayer
{
	private final static OptionsLayer INSTANCE = new OptionsLayer();
	/**
	 * Every control is a child of this sprite, so changing its y slides the whole panel.
	 */
	private Sprite LayerBG;
	private Text TitleText;
	private GrowToggleTextButton SoundEnabledText;
	private GrowToggleTextButton MusicEnabledText;

	
	public static OptionsLayer getInstance()
	{
		return INSTANCE;
	}

	
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate( float pSecondsElapsed )
		{
			// Moves 3000 units per second; at 60 updates per second that is 50 units per frame.
			// `Math.max` stops the panel exactly at 0, the centred position.
			if( LayerBG.getY() > 0 )
			{
				LayerBG.setY(Math.max(LayerBG.getY() -  3000 * pSecondsElapsed , 0));
			}
			else
			{
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
			}
		}

		@Override
		public void reset() { }
	};

	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate( float pSecondsElapsed )
		{
			// The target is the same y the panel is created at, so the panel leaves exactly where
			// it came in.
			if( LayerBG.getY() < ResourceManager.getInstance().cameraHeight / 2.0f + LayerBG.getHeight() / 2.0f  )
			{
				LayerBG.setY( Math.min( LayerBG.getY() +  3000 * pSecondsElapsed ,
						ResourceManager.getInstance().cameraHeight / 2.0f + LayerBG.getHeight() / 2.0f    ) );
			}
			else
			{
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
				// The layer is hidden only after the panel has fully left the screen.
				SceneManager.getInstance().hideLayer();
			}
		}

		@Override
		public void reset(){}
	};

	@Override
	public void onLoadLayer()
	{
		if( !mHasLoaded )
		{
			mHasLoaded = true;
			setTouchAreaBindingOnActionDownEnabled(true);
			setTouchAreaBindingOnActionMoveEnabled(true);
			final Rectangle fadableBGRect = new Rectangle(0,0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, ResourceManager.getActivity().getVertexBufferObjectManager());
			fadableBGRect.setColor(0.0f, 0.0f, 0.0f, 0.25f);
			
			attachChild(fadableBGRect);
			
			// In layer coordinates this y puts the sprite's centre half a texture height above the
			// screen's top edge, so the panel starts out of view.
			LayerBG = new Sprite( 0,
			                      ResourceManager.getInstance().cameraHeight / 2.0f + ResourceManager.gameLevelLayerBGTR.getHeight() / 2.0f,
			                      ResourceManager.gameLevelLayerBGTR,
			                      ResourceManager.getActivity().getVertexBufferObjectManager()
			                    );
			
			// The scale is inversely proportional to `cameraScaleFactorY`; a factor of 2 gives a
			// scale of 1.
			LayerBG.setScale( 2.0f / ResourceManager.getInstance().cameraScaleFactorY );
			
			attachChild(LayerBG);
			

			TitleText = new Text(0,0,ResourceManager.fontDefaultObroRio, "OPTIONS", ResourceManager.getActivity().getVertexBufferObjectManager());
			// Shrinks the title to fit 390 units but never enlarges it past 1. A text 520 wide,
			// for example, gets 0.75.
			TitleText.setScale(Math.min( 390.0f / TitleText.getWidth(), 1.0f));
			// Positions are in the panel sprite's local coordinates, not the layer's.
			TitleText.setPosition(256, 215);
			TitleText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(TitleText);

			
			
			// The initial state mirrors the current mute flag, and `checkState` re-reads that flag
			// rather than tracking the state locally.
			SoundEnabledText = new GrowToggleTextButton(256,175,"SOUND: ENABLED","SOUND: DISABLED",ResourceManager.fontDefaultObroRio,!SFXManager.isSoundMuted())
			{
				@Override
				public boolean checkState() 
				{ 
					return !SFXManager.isSoundMuted();
				}

				@Override
				public void onClick()
				{
					SFXManager.toggleSoundMuted();
				}

			};

			// The second scale is 1.4 times the first. A text 500 wide gets min(390/500, 0.85) =
			// 0.78, and then 1.092.
			SoundEnabledText.setScales(Math.min( 390.0f / SoundEnabledText.getWidth(), 0.85f), Math.min( 390.0f / SoundEnabledText.getWidth(), 0.85f)*1.4f);
			SoundEnabledText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(SoundEnabledText);
			registerTouchArea(SoundEnabledText);
			
			
			
			MusicEnabledText = new GrowToggleTextButton(256,120,"MUSIC: ENABLED","MUSIC: DISABLED",ResourceManager.fontDefaultObroRio,!SFXManager.isMusicMuted())
			{
				@Override
				public boolean checkState() 
				{ 
					return !SFXManager.isMusicMuted();
				}

				@Override
				public void onClick()
				{
					SFXManager.toggleMusicMuted();
				}

			};

			// Same fit rule as the sound toggle, but the second scale is 1.2 times the first.
			MusicEnabledText.setScales(Math.min( 390.0f / MusicEnabledText.getWidth(), 0.85f), Math.min( 390.0f / MusicEnabledText.getWidth(), 0.85f)*1.2f);
			MusicEnabledText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(MusicEnabledText);
			registerTouchArea(MusicEnabledText);
			
			
			GrowButtonExplosion BackButton = new GrowButtonExplosion(   0,
                                                        0,
                                                        ResourceManager.menuArrow2TR)
			{
				@Override
				public void onClick()
				{
					OptionsLayer.this.onHideLayer();
				}
			};
			BackButton.setFlippedHorizontal(true);
			LayerBG.attachChild(BackButton);
			BackButton.setPosition(256, 55);
			
			registerTouchArea(BackButton);
			
			
			setPosition(ResourceManager.getInstance().cameraWidth / 2.0f,
					ResourceManager.getInstance().cameraHeight / 2.0f);

			
		}
	}

	@Override
	public void onShowLayer()
	{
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
