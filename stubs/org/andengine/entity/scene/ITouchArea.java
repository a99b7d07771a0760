/* Stand-in for AndEngine (GLES2-AnchorCenter): something a scene offers touches to. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the scene point lies on this area. */
	boolean contains(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
