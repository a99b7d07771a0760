/*
 * A camera whose setCenter only records a target center, which onUpdate then approaches step by
 * step, while setCenterDirect jumps at once and also resets the target. The chase entity is
 * switched between the vehicle sprite and none, and goToBase then eases toward the stored base
 * point. setupForMenus resets the engine's camera for menu screens.
 */
package com.obrorio;

import com.obrorio.GameLevels.Elements.ObroRio;
import com.obrorio.Managers.ResourceManager;

import org.andengine.engine.camera.SmoothCamera;

/**
 * Camera that either chases the ObroRio vehicle sprite or eases back to a stored base position,
 * always moving toward its target center gradually.
 */
public class ObroRioSmoothCamera extends SmoothCamera {

	public ObroRioSmoothCamera(float pX, float pY, float pWidth,
			float pHeight, float pMaxVelocityX, float pMaxVelocityY,
			float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight, pMaxVelocityX, pMaxVelocityY,
				pMaxZoomFactorChange);		
	}
	
	private ObroRio mObroRioEntity;
	private float mBaseX = 0f;
	private float mBaseY = 0f;
	
	/**
	 * Must be called before goToShootTheMan, which reads mObroRioEntity without a null check.
	 */
	public void setShootTheManEntity(ObroRio pObroRioEntity)
	{
		mObroRioEntity = pObroRioEntity;
		super.setChaseEntity(mObroRioEntity.mVehicleSprite);
	}
	
	public void setBasePosition(float pX, float pY)
	{
		mBaseX = pX;
		mBaseY = pY;
	}
	
	public void goToShootTheMan()
	{
		super.setChaseEntity(mObroRioEntity.mVehicleSprite);
	}
	
	public void goToBase()
	{
		// The chase is cleared so that only the base target steers the camera, and the setCenter
		// call below eases toward it rather than jumping.
		super.setChaseEntity(null);
		this.setCenter(mBaseX, mBaseY);
	}

	public static void setupForMenus() {
		final ObroRioSmoothCamera ThisCam = 
				((ObroRioSmoothCamera)ResourceManager.getEngine().getCamera());
		ThisCam.setBoundsEnabled(false);
		ThisCam.setChaseEntity(null);
		ThisCam.setZoomFactorDirect(1.0f);
		ThisCam.setZoomFactor(1.0f);
		// Setting both the direct center and the target leaves onUpdate no distance to ease over.
		ThisCam.setCenterDirect(ResourceManager.getInstance().cameraWidth / 2f, ResourceManager.getInstance().cameraHeight / 2f);
		ThisCam.setCenter(ResourceManager.getInstance().cameraWidth / 2f, ResourceManager.getInstance().cameraHeight / 2f);
		ThisCam.clearUpdateHandlers();
	}

	
	
	private float mTargetCenterX;
	private float mTargetCenterY;
	
	@Override
	public void setCenter(float pCenterX, float pCenterY)
	{
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}
	
	@Override
	public void setCenterDirect(float pCenterX, float pCenterY)
	{
		super.setCenterDirect(pCenterX, pCenterY);
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}
	
	
	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		
		final float currentCenterX = this.getCenterX();
		final float currentCenterY = this.getCenterY();
		
		// Ease towards the target center by a quarter of the remaining distance per update
		if((currentCenterX != mTargetCenterX) || (currentCenterY != mTargetCenterY))
		{
			// For example, going from x 0 to a target of 100, the center moves to 25, then 43.75,
			// then 57.8125, closing a quarter of the remaining gap on each update.
			final float dX = (mTargetCenterX - currentCenterX) / 4;
			final float dY = (mTargetCenterY - currentCenterY) / 4;
			super.setCenter(
					currentCenterX + dX, 
					currentCenterY + dY
			);
		}
		
		// The zoom is set straight to its target on every update, so zoom changes are not eased
		// here.
		this.setZoomFactorDirect(this.getTargetZoomFactor());
	}
}
