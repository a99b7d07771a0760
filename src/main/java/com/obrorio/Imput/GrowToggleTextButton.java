package com.obrorio.Imput;

import com.obrorio.Managers.ResourceManager;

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
	private final GrowPress mPress = new GrowPress();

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
		mPress.setScales(this, pNormalScale, pPressedScale);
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
		if(mPress.isClick(this, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY))
		{
			onClick();
		}
		return true;
	}
}
