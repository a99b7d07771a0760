package com.obrorio.GameLevels.Elements;

import org.andengine.entity.IEntity;

/**
 * A PhysObject the cannon can grab: while grabbed it is held at the muzzle.
 */
public abstract class MagneticPhysObject<T extends IEntity> extends PhysObject<T> {

	public boolean mIsGrabbed = false;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mIsGrabbed && mLevel.mObroRio != null)
			mLevel.mObroRio.holdAtMuzzle(mBody);
	}
}
