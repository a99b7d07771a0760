/* Stand-in for AndEngine (GLES2-AnchorCenter): the camera's head-up display: a camera scene with no background. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		this.setBackgroundEnabled(false);
	}
}
