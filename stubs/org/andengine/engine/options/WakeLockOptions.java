/* Stand-in for AndEngine (GLES2-AnchorCenter): wake lock options. */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_BRIGHT
}
