/* Stand-in for AndEngine (GLES2-AnchorCenter): a modifier over a duration with its listeners; onSetValue gets the fraction done. */
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	protected boolean mFinished;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();

	public BaseModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	/** Starts on the first update, advances by onStep, and tells the listeners once it has finished. */
	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		final float used = this.onStep(pSecondsElapsed, pItem);
		if (this.mFinished) {
			this.onModifierFinished(pItem);
		}
		return used;
	}

	/** Advances by up to the given seconds, sets mFinished at the end, and returns the seconds used. */
	protected float onStep(final float pSecondsElapsed, final T pItem) {
		final float used;
		if (pSecondsElapsed >= this.mDuration - this.mSecondsElapsed) {
			used = this.mDuration - this.mSecondsElapsed;
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
		} else {
			used = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		this.onSetValue(pItem, this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		return used;
	}

	protected void onSetValue(final T pItem, final float pPercentageDone) {
	}

	protected void onModifierStarted(final T pItem) {
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
