/* Stand-in for AndEngine (GLES2-AnchorCenter): runs its modifiers one after the other; time left by one goes to the next. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	/**
	 * An empty argument list is accepted here, whereas AndEngine throws an
	 * IllegalArgumentException when a sequence is built with no modifiers.
	 */
	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		super(duration(pModifiers));
		this.mModifiers = pModifiers;
	}

	private static float duration(final IEntityModifier[] pModifiers) {
		float duration = 0;
		for (final IEntityModifier modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (this.mCurrentIndex < this.mModifiers.length) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrentIndex];
			left -= modifier.onUpdate(left, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		this.mFinished = this.mCurrentIndex == this.mModifiers.length;
		return pSecondsElapsed - left;
	}
}
