/* Stand-in for AndEngine (GLES2-AnchorCenter): runs its modifiers together; finished when all are. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * An empty argument list is accepted here, whereas AndEngine throws an
	 * IllegalArgumentException when no modifiers are given.
	 */
	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		super(duration(pModifiers));
		this.mModifiers = pModifiers;
	}

	private static float duration(final IEntityModifier[] pModifiers) {
		float duration = 0;
		for (final IEntityModifier modifier : pModifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		boolean finished = true;
		for (final IEntityModifier modifier : this.mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			finished &= modifier.isFinished();
		}
		this.mFinished = finished;
		return used;
	}
}
