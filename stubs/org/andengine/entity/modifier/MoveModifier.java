/* Stand-in for AndEngine (GLES2-AnchorCenter): moves the position linearly from one point to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {
	private final float mFromX;
	private final float mFromY;
	private final float mToX;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mFromY = pFromY;
		this.mToX = pToX;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setPosition(this.mFromX + (this.mToX - this.mFromX) * pPercentageDone, this.mFromY + (this.mToY - this.mFromY) * pPercentageDone);
	}
}
