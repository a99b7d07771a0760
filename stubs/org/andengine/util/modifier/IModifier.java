/* Stand-in for AndEngine (GLES2-AnchorCenter): something that changes an item over a duration. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	boolean isFinished();

	float getDuration();

	/** Advances by up to the given seconds and returns the seconds used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
