/* Stand-in for AndEngine (GLES2-AnchorCenter): touch options (kept; every pointer is passed on). */
package org.andengine.engine.options;

public class TouchOptions {
	private boolean mNeedsMultiTouch;

	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		this.mNeedsMultiTouch = pNeedsMultiTouch;
		return this;
	}
}
