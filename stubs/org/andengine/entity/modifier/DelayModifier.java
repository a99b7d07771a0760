/* Stand-in for AndEngine (GLES2-AnchorCenter): does nothing for its duration. */
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}
}
