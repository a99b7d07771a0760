/* Stand-in for AndEngine (GLES2-AnchorCenter): decides the surface view's size from its measure specs. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
	void onMeasure(IResolutionPolicy.Callback pResolutionPolicyCallback, int pWidthMeasureSpec, int pHeightMeasureSpec);

	interface Callback {
		void onResolutionChanged(int pWidth, int pHeight);
	}
}
