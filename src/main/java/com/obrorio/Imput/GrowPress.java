package com.obrorio.Imput;

import com.obrorio.Managers.SFXManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * The press of a grow button: the button grows while a finger is down on it and shrinks when the
 * finger leaves or lifts. A release while the finger is still inside is a click, with the click
 * sound, as the level and configuration tiles do.
 */
final class GrowPress
{
	private float mNormalScale = 1f;
	private float mPressedScale = 1.2f;
	private boolean mIsPressed = false;

	/**
	 * The normal scale applies at once. Buttons that never call this keep 1 and grow to 1.2.
	 */
	void setScales(final IEntity pButton, final float pNormalScale, final float pPressedScale)
	{
		mNormalScale = pNormalScale;
		mPressedScale = pPressedScale;
		pButton.setScale(pNormalScale);
	}

	/**
	 * Local coordinates outside 0..width and 0..height mean the finger has left the button. Such
	 * moves still arrive because the owner scenes bind touch areas on down and move.
	 *
	 * @return true when the touch is a click.
	 */
	boolean isClick(final IEntity pButton, final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final boolean isInside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= pButton.getWidth()
				&& pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= pButton.getHeight();
		switch(pSceneTouchEvent.getAction())
		{
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				setPressed(pButton, isInside);
				break;
			case TouchEvent.ACTION_UP:
				final boolean isClicked = mIsPressed && isInside;
				setPressed(pButton, false);
				if(isClicked)
				{
					SFXManager.playClick(1f, 0.5f);
				}
				return isClicked;
		}
		return false;
	}

	/**
	 * Grows or shrinks over 0.05 s, from the current scale, only when the state changes.
	 */
	private void setPressed(final IEntity pButton, final boolean pIsPressed)
	{
		if(mIsPressed != pIsPressed)
		{
			mIsPressed = pIsPressed;
			pButton.registerEntityModifier(new ScaleModifier(0.05f, pButton.getScaleX(), pIsPressed ? mPressedScale : mNormalScale));
		}
	}
}
