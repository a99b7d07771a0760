/* Stand-in for AndEngine (GLES2-AnchorCenter): a zoom camera that moves towards its target centre and zoom
 * at most at its maximum velocities (per second); the Direct setters jump at once. */
package org.andengine.engine.camera;

public class SmoothCamera extends ZoomCamera {
	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private final float mMaxZoomFactorChange;
	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mTargetZoomFactor = 1;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
	}

	/** Sets the target centre only. */
	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	/** Sets the target zoom only. */
	@Override
	public void setZoomFactor(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setZoomFactorDirect(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
		super.setZoomFactor(pZoomFactor);
	}

	public float getTargetZoomFactor() {
		return this.mTargetZoomFactor;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final float centerX = this.getCenterX();
		final float centerY = this.getCenterY();
		if (centerX != this.mTargetCenterX || centerY != this.mTargetCenterY) {
			super.setCenter(centerX + limit(this.mTargetCenterX - centerX, this.mMaxVelocityX * pSecondsElapsed),
					centerY + limit(this.mTargetCenterY - centerY, this.mMaxVelocityY * pSecondsElapsed));
		}
		final float zoomFactor = this.getZoomFactor();
		if (zoomFactor != this.mTargetZoomFactor) {
			super.setZoomFactor(zoomFactor + limit(this.mTargetZoomFactor - zoomFactor, this.mMaxZoomFactorChange * pSecondsElapsed));
		}
	}

	private static float limit(final float pValue, final float pMaximum) {
		return Math.max(-pMaximum, Math.min(pMaximum, pValue));
	}
}
