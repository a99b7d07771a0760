/* Stand-in for AndEngine (GLES2-AnchorCenter): render options (kept, not acted on: no GL). */
package org.andengine.engine.options;

public class RenderOptions {
	private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();
	private boolean mDithering;

	public ConfigChooserOptions getConfigChooserOptions() {
		return this.mConfigChooserOptions;
	}

	public RenderOptions setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
		return this;
	}
}
