/* Stand-in for AndEngine (GLES2-AnchorCenter): a camera whose centre, when bounds are enabled, is kept so the
 * visible area stays inside the bounds (centred on them when it is larger). */
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	protected boolean mBoundsEnabled;
	protected float mBoundsXMin;
	protected float mBoundsYMin;
	protected float mBoundsXMax;
	protected float mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		if (this.mBoundsEnabled) {
			this.ensureInBounds();
		}
	}

	protected void ensureInBounds() {
		final float centerX = this.mBoundsXMax - this.mBoundsXMin < this.getWidth() ? (this.mBoundsXMin + this.mBoundsXMax) * 0.5f
				: this.getCenterX() + Math.max(0, this.mBoundsXMin - this.getXMin()) - Math.max(0, this.getXMax() - this.mBoundsXMax);
		final float centerY = this.mBoundsYMax - this.mBoundsYMin < this.getHeight() ? (this.mBoundsYMin + this.mBoundsYMax) * 0.5f
				: this.getCenterY() + Math.max(0, this.mBoundsYMin - this.getYMin()) - Math.max(0, this.getYMax() - this.mBoundsYMax);
		super.setCenter(centerX, centerY);
	}
}
