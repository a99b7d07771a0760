/* Stand-in for AndEngine (GLES2-AnchorCenter): alpha from 0 to 1. */
package org.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {
	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1);
	}
}
