package com.obrorio.Imput;

import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Two-tile toggle (tile 0 on, tile 1 off) that grows while pressed like GrowButton. Its tile
 * follows checkState() on every update, so it also shows changes made elsewhere.
 */
public abstract class GrowToggleButton extends TiledSprite
{
	private boolean mIsPressed = false;

	public GrowToggleButton(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final boolean pInitialState)
	{
		super(pX, pY, pTiledTextureRegion, ResourceManager.getActivity().getVertexBufferObjectManager());
		setCurrentTileIndex(pInitialState ? 0 : 1);
	}

	/**
	 * @return true when the setting is on.
	 */
	public abstract boolean checkState();

	public abstract void onClick();

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		setCurrentTileIndex(checkState() ? 0 : 1);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final boolean isInside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth()
				&& pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight();
		switch(pSceneTouchEvent.getAction())
		{
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				setPressed(isInside);
				break;
			case TouchEvent.ACTION_UP:
				final boolean isClicked = mIsPressed && isInside;
				setPressed(false);
				if(isClicked)
				{
					SFXManager.playClick(1f, 0.5f);
					onClick();
				}
				break;
		}
		return true;
	}

	private void setPressed(final boolean pIsPressed)
	{
		if(mIsPressed != pIsPressed)
		{
			mIsPressed = pIsPressed;
			registerEntityModifier(new ScaleModifier(0.05f, getScaleX(), pIsPressed ? 1.2f : 1f));
		}
	}
}
