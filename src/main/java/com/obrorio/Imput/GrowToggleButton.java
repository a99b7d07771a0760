package com.obrorio.Imput;

import com.obrorio.Managers.ResourceManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Two-tile toggle (tile 0 on, tile 1 off) that grows while pressed like GrowButton. Its tile
 * follows checkState() on every update, so it also shows changes made elsewhere.
 */
public abstract class GrowToggleButton extends TiledSprite
{
	private final GrowPress mPress = new GrowPress();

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
		if(mPress.isClick(this, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY))
		{
			onClick();
		}
		return true;
	}
}
