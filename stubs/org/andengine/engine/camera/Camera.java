/* Stand-in for AndEngine (GLES2-AnchorCenter): the visible rectangle of the world (y up), its HUD and the
 * entity it chases; converts touches between surface, world and camera-relative coordinates. No GL. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public class Camera {
	protected float mXMin;
	protected float mXMax;
	protected float mYMin;
	protected float mYMax;
	protected HUD mHUD;
	protected IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mXMin = pXMin;
		this.mYMin = pYMin;
		this.mXMax = pXMax;
		this.mYMax = pYMax;
	}

	public float getXMin() {
		return this.mXMin;
	}

	public float getXMax() {
		return this.mXMax;
	}

	public float getYMin() {
		return this.mYMin;
	}

	public float getYMax() {
		return this.mYMax;
	}

	public float getWidth() {
		return this.mXMax - this.mXMin;
	}

	public float getHeight() {
		return this.mYMax - this.mYMin;
	}

	public float getCenterX() {
		return (this.mXMin + this.mXMax) * 0.5f;
	}

	public float getCenterY() {
		return (this.mYMin + this.mYMax) * 0.5f;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - this.getCenterX();
		final float dY = pCenterY - this.getCenterY();
		this.mXMin += dX;
		this.mXMax += dX;
		this.mYMin += dY;
		this.mYMax += dY;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public boolean hasHUD() {
		return this.mHUD != null;
	}

	/** The camera holds no update handlers here: nothing registers any. */
	public void clearUpdateHandlers() {
	}

	/** Updates the HUD, then centres on the chased entity's scene centre. */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}

	/** Surface pixels (y down) to world coordinates (y up). */
	public void convertSurfaceTouchEventToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		pSurfaceTouchEvent.set(this.getXMin() + pSurfaceTouchEvent.getX() / pSurfaceWidth * this.getWidth(),
				this.getYMin() + (1 - pSurfaceTouchEvent.getY() / pSurfaceHeight) * this.getHeight());
	}

	/** World coordinates to camera-relative ones (0..unzoomed width and height). */
	public void convertSceneTouchEventToCameraSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.set((pSceneTouchEvent.getX() - this.getXMin()) * (this.mXMax - this.mXMin) / this.getWidth(),
				(pSceneTouchEvent.getY() - this.getYMin()) * (this.mYMax - this.mYMin) / this.getHeight());
	}

	public void convertCameraSceneTouchEventToSceneTouchEvent(final TouchEvent pCameraSceneTouchEvent) {
		pCameraSceneTouchEvent.set(this.getXMin() + pCameraSceneTouchEvent.getX() * this.getWidth() / (this.mXMax - this.mXMin),
				this.getYMin() + pCameraSceneTouchEvent.getY() * this.getHeight() / (this.mYMax - this.mYMin));
	}
}
