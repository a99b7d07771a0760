/* Stand-in for AndEngine (GLES2-AnchorCenter): a tiled sprite stepping through its tiles in a loop, each shown
 * for a frame duration in ms, and reporting to its listener. No drawing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUSLY = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private long mFrameDurationNanos;
	private long mAnimationProgressNanos;
	private int mCurrentFrameIndex;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Loops through all tiles for ever. */
	public void animate(final long pFrameDurationEach, final IAnimationListener pAnimationListener) {
		this.mFrameDurationNanos = pFrameDurationEach * 1000000L;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgressNanos = 0;
		this.mCurrentFrameIndex = 0;
		this.mAnimationStartedFired = false;
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			this.setCurrentTileIndex(0);
			if (listener != null) {
				listener.onAnimationStarted(this, LOOP_CONTINUOUSLY);
			}
		}
		final long duration = this.mFrameDurationNanos * this.getTileCount();
		this.mAnimationProgressNanos += (long) (pSecondsElapsed * 1e9);
		while (duration > 0 && this.mAnimationProgressNanos > duration && this.mAnimationRunning) {
			this.mAnimationProgressNanos -= duration;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, LOOP_CONTINUOUSLY, LOOP_CONTINUOUSLY);
			}
		}
		if (!this.mAnimationRunning) {
			return;
		}
		final int frameIndex = (int) Math.min(this.mAnimationProgressNanos / Math.max(1, this.mFrameDurationNanos), this.getTileCount() - 1);
		if (frameIndex != this.mCurrentFrameIndex) {
			final int oldFrameIndex = this.mCurrentFrameIndex;
			this.mCurrentFrameIndex = frameIndex;
			this.setCurrentTileIndex(frameIndex);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, frameIndex);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
