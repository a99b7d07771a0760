/* Stand-in for AndEngine (GLES2-AnchorCenter): GL config options (kept, not acted on: no GL). */
package org.andengine.engine.options;

public class ConfigChooserOptions {
	private boolean mRequestedMultiSampling;

	public ConfigChooserOptions setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
		this.mRequestedMultiSampling = pRequestedMultiSampling;
		return this;
	}
}
