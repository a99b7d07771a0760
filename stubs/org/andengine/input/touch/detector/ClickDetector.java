/* Stand-in for AndEngine (GLES2-AnchorCenter): a click is a down followed, by the same pointer, by an up within
 * the time limit (200 ms) and within 10 units of the down point. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {
	public static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS_DEFAULT = 200;
	public static final float TRIGGER_CLICK_MAXIMUM_DISTANCE = 10;

	private final IClickDetectorListener mClickDetectorListener;
	private int mPointerID = -1;
	private long mDownTimeMilliseconds = Long.MIN_VALUE;
	private float mDownX;
	private float mDownY;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mPointerID = pSceneTouchEvent.getPointerID();
				this.mDownTimeMilliseconds = pSceneTouchEvent.getMotionEvent().getEventTime();
				this.mDownX = pSceneTouchEvent.getX();
				this.mDownY = pSceneTouchEvent.getY();
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (this.mPointerID != pSceneTouchEvent.getPointerID()) {
					return false;
				}
				this.mPointerID = -1;
				// The 10-unit distance limit is this stub's own. AndEngine's ClickDetector checks
				// only the time between down and up, so a quick drag of more than 10 units clicks
				// there but not here.
				if (pSceneTouchEvent.getMotionEvent().getEventTime() - this.mDownTimeMilliseconds <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS_DEFAULT
						&& Math.hypot(pSceneTouchEvent.getX() - this.mDownX, pSceneTouchEvent.getY() - this.mDownY) <= TRIGGER_CLICK_MAXIMUM_DISTANCE) {
					this.mDownTimeMilliseconds = Long.MIN_VALUE;
					this.mClickDetectorListener.onClick(this, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}
}
