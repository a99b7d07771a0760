/* Stand-in for AndEngine (GLES2-AnchorCenter): the surface view takes all the space it is offered. */
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

public class FillResolutionPolicy implements IResolutionPolicy {
	@Override
	public void onMeasure(final IResolutionPolicy.Callback pResolutionPolicyCallback, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		pResolutionPolicyCallback.onResolutionChanged(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
	}
}
