/* Stand-in for AndEngine (GLES2-AnchorCenter): a bound camera with a zoom factor: zoom f shows 1/f of the
 * width and height around the same centre. */
package org.andengine.engine.camera;

public class ZoomCamera extends BoundCamera {
	protected float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		if (this.mBoundsEnabled) {
			this.ensureInBounds();
		}
	}

	@Override
	public float getXMin() {
		return this.mZoomFactor == 1 ? super.getXMin() : this.getCenterX() - this.getWidth() * 0.5f;
	}

	@Override
	public float getXMax() {
		return this.mZoomFactor == 1 ? super.getXMax() : this.getCenterX() + this.getWidth() * 0.5f;
	}

	@Override
	public float getYMin() {
		return this.mZoomFactor == 1 ? super.getYMin() : this.getCenterY() - this.getHeight() * 0.5f;
	}

	@Override
	public float getYMax() {
		return this.mZoomFactor == 1 ? super.getYMax() : this.getCenterY() + this.getHeight() * 0.5f;
	}

	@Override
	public float getWidth() {
		return super.getWidth() / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / this.mZoomFactor;
	}
}
