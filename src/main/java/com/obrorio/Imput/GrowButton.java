package com.obrorio.Imput;

import com.obrorio.Managers.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Sprite button of the menus, layers and level HUD. It grows while a finger is down on it, and a
 * release while the finger is still inside plays the click sound and calls onClick, as the level
 * and configuration tiles do.
 */
public abstract class GrowButton extends Sprite
{
	/**
	 * A disabled button ignores touches and lets them pass to the touch areas underneath.
	 */
	public boolean mIsEnabled = true;
	private final GrowPress mPress = new GrowPress();

	public GrowButton(final float pX, final float pY, final ITextureRegion pTextureRegion)
	{
		super(pX, pY, pTextureRegion, ResourceManager.getActivity().getVertexBufferObjectManager());
	}

	public abstract void onClick();

	/**
	 * The normal scale applies at once. Buttons that never call it keep 1 and grow to 1.2.
	 */
	public void setScales(final float pNormalScale, final float pPressedScale)
	{
		mPress.setScales(this, pNormalScale, pPressedScale);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		if(!mIsEnabled)
		{
			return false;
		}
		if(mPress.isClick(this, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY))
		{
			onClick();
		}
		return true;
	}
}
