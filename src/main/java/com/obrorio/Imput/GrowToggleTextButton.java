package com.obrorio.Imput;

import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;

/**
 * Text toggle that grows while pressed like GrowButton. It shows the on or the off text as
 * checkState() says, on every update.
 */
public abstract class GrowToggleTextButton extends Text
{
	private final String mOnText;
	private final String mOffText;
	private boolean mState;
	private float mNormalScale = 1f;
	private float mPressedScale = 1.2f;
	private boolean mIsPressed = false;

	/**
	 * The Text holds as many characters as the longer of the two texts.
	 */
	public GrowToggleTextButton(final float pX, final float pY, final String pOnText, final String pOffText, final IFont pFont, final boolean pInitialState)
	{
		super(pX, pY, pFont, pInitialState ? pOnText : pOffText, Math.max(pOnText.length(), pOffText.length()),
				ResourceManager.getActivity().getVertexBufferObjectManager());
		mOnText = pOnText;
		mOffText = pOffText;
		mState = pInitialState;
	}

	/**
	 * @return true when the setting is on.
	 */
	public abstract boolean checkState();

	public abstract void onClick();

	/**
	 * The normal scale applies at once.
	 */
	public void setScales(final float pNormalScale, final float pPressedScale)
	{
		mNormalScale = pNormalScale;
		mPressedScale = pPressedScale;
		setScale(pNormalScale);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if(mState != checkState())
		{
			mState = !mState;
			setText(mState ? mOnText : mOffText);
		}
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
			registerEntityModifier(new ScaleModifier(0.05f, getScaleX(), pIsPressed ? mPressedScale : mNormalScale));
		}
	}
}
