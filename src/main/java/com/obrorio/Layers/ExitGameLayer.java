package com.obrorio.Layers;

import com.obrorio.Imput.GrowButton;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;

/**
 * Singleton popup asking whether to leave the game, shown by the back key on the world selector
 * and on the splash. YES finishes the activity; NO, or the back key, hides it. It uses only what
 * the menus load (the button texture and the font), because the splash shows it before the game
 * textures exist.
 */
public class ExitGameLayer extends ManagedLayer
{
	private final static ExitGameLayer INSTANCE = new ExitGameLayer();
	/**
	 * Holds the question and both buttons. It starts, and ends its slide-out, a full camera height
	 * above the centre, where none of its children can be seen.
	 */
	private Entity mPanel;

	public static ExitGameLayer getInstance()
	{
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
			if( mPanel.getY() > 0 )
			{
				mPanel.setY(Math.max(mPanel.getY() - 3000 * pSecondsElapsed, 0));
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
	 * Moves the panel back up to its starting height, then hides the layer.
	 */
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate( float pSecondsElapsed )
		{
			if( mPanel.getY() < ResourceManager.getInstance().cameraHeight )
			{
				mPanel.setY(Math.min(mPanel.getY() + 3000 * pSecondsElapsed, ResourceManager.getInstance().cameraHeight));
			}
			else
			{
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}
		}

		@Override
		public void reset() { }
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
			fadableBGRect.setColor(0.0f, 0.0f, 0.0f, 0.8f);
			attachChild(fadableBGRect);

			mPanel = new Entity(0, ResourceManager.getInstance().cameraHeight);
			attachChild(mPanel);

			final Text questionText = new Text(0, 100, ResourceManager.fontDefaultObroRio, "DO YOU WANT TO EXIT?", ResourceManager.getActivity().getVertexBufferObjectManager());
			questionText.setColor(1f, 1f, 1f);
			mPanel.attachChild(questionText);

			addButton(new GrowButton(-200, -100, ResourceManager.menuButtonTR)
			{
				@Override
				public void onClick()
				{
					ExitGameLayer.this.onHideLayer();
				}
			}, "NO");

			addButton(new GrowButton(200, -100, ResourceManager.menuButtonTR)
			{
				@Override
				public void onClick()
				{
					ResourceManager.getActivity().finish();
				}
			}, "YES");

			// Child positions are offsets from the camera centre.
			setPosition(ResourceManager.getInstance().cameraWidth / 2.0f,
					ResourceManager.getInstance().cameraHeight / 2.0f);
		}
	}

	/**
	 * Labels the button at its centre, as the menu buttons are, and puts it on the panel.
	 */
	private void addButton(final GrowButton pButton, final String pLabel)
	{
		final Text label = new Text(0, 0, ResourceManager.fontDefaultObroRio, pLabel, ResourceManager.getActivity().getVertexBufferObjectManager());
		label.setScale(1.5f);
		label.setPosition(pButton.getWidth() / 2, pButton.getHeight() / 2);
		label.setColor(1f, 1f, 1f);
		pButton.setScales(0.75f, 0.85f);
		pButton.attachChild(label);
		mPanel.attachChild(pButton);
		registerTouchArea(pButton);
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
