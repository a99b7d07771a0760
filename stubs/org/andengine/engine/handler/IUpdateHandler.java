/* Stand-in for AndEngine (GLES2-AnchorCenter): something updated every engine tick with the seconds elapsed. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
