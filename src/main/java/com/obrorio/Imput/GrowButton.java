package com.obrorio.Imput;

import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;

import org.andengine.entity.modifier.ScaleModifier;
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
	private float mNormalScale = 1f;
	private float mPressedScale = 1.2f;
	private boolean mIsPressed = false;

	public GrowButton(final float pX, final float pY, final ITextureRegion pTextureRegion)
	{
		super(pX, pY, pTextureRegion, ResourceManager.getActivity().getVertexBufferObjectManager());
	}

	public abstract void onClick();

	/**
	 * The normal scale applies at once. Buttons that never call this keep 1 and grow to 1.2.
	 */
	public void setScales(final float pNormalScale, final float pPressedScale)
	{
		mNormalScale = pNormalScale;
		mPressedScale = pPressedScale;
		setScale(pNormalScale);
	}

	/**
	 * Local coordinates outside 0..width and 0..height mean the finger has left the button. Such
	 * moves still arrive because the owner scenes bind touch areas on down and move.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		if(!mIsEnabled)
		{
			return false;
		}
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

	/**
	 * Grows or shrinks over 0.05 s, from the current scale, only when the state changes.
	 */
	private void setPressed(final boolean pIsPressed)
	{
		if(mIsPressed != pIsPressed)
		{
			mIsPressed = pIsPressed;
			registerEntityModifier(new ScaleModifier(0.05f, getScaleX(), pIsPressed ? mPressedScale : mNormalScale));
		}
	}
}
