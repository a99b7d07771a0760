/* Stand-in for AndEngine (GLES2-AnchorCenter): takes the alpha linearly from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * pPercentageDone);
	}
}
