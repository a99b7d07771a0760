/* Stand-in for AndEngine (GLES2-AnchorCenter): screen orientations. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR
}
