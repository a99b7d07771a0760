/* Stand-in for AndEngine (GLES2-AnchorCenter): the game's view, a plain View (no GL). The resolution policy
 * sizes it; after its first layout it tells its renderer listener the surface exists; its touches
 * go to the engine. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class RenderSurfaceView extends View implements IResolutionPolicy.Callback {
	private Engine mEngine;
	private IRendererListener mRendererListener;
	private boolean mSurfaceCreated;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		this.mEngine = pEngine;
		this.mRendererListener = pRendererListener;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		this.mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
	}

	@Override
	public void onResolutionChanged(final int pWidth, final int pHeight) {
		this.setMeasuredDimension(pWidth, pHeight);
	}

	@Override
	protected void onLayout(final boolean pChanged, final int pLeft, final int pTop, final int pRight, final int pBottom) {
		if (!this.mSurfaceCreated) {
			this.mSurfaceCreated = true;
			this.post(this.mRendererListener::onSurfaceCreated);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine.onTouch(this, pMotionEvent);
	}
}
