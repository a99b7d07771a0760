/* Stand-in for AndEngine (GLES2-AnchorCenter): takes the scale linearly from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends EntityModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setScale(this.mFromScale + (this.mToScale - this.mFromScale) * pPercentageDone);
	}
}
