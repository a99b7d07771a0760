/* Stand-in for AndEngine (GLES2-AnchorCenter): a scene laid out in camera-relative coordinates (0..camera
 * width, 0..camera height, unzoomed), such as a HUD or a layer over the scene. No drawing. */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/** Takes the touch in world coordinates; converts it to camera-relative ones while handling it. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mCamera == null) {
			return false;
		}
		this.mCamera.convertSceneTouchEventToCameraSceneTouchEvent(pSceneTouchEvent);
		if (super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		this.mCamera.convertCameraSceneTouchEventToSceneTouchEvent(pSceneTouchEvent);
		return false;
	}

	@Override
	protected boolean onChildSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (!(this.mChildScene instanceof CameraScene)) {
			return super.onChildSceneTouchEvent(pSceneTouchEvent);
		}
		this.mCamera.convertCameraSceneTouchEventToSceneTouchEvent(pSceneTouchEvent);
		final boolean handled = super.onChildSceneTouchEvent(pSceneTouchEvent);
		this.mCamera.convertSceneTouchEventToCameraSceneTouchEvent(pSceneTouchEvent);
		return handled;
	}
}
