package com.obrorio.GameLevels.Elements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.MyActivity;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The cannon: a wheeled base with a turret that turns towards touches until the shot. The shot
 * creates the man in the turret and fires him; after it every touch boosts him upward.
 */
public class ObroRio {

	/** Launch speed along the turret, in metres per second. */
	private static final float mLAUNCH_SPEED = 110f;
	private static final float mTURRET_START_ANGLE = 60f;
	/** Upward speed, in metres per second, given per point of the FLY POWER upgrade. */
	private static final float mBOOST_SPEED_PER_IMPULSE = 2f;
	/** FLY POWER while levels.impulse is unset (levels.clic 1 under the +6 rule). */
	private static final int mDEFAULT_IMPULSE = 7;
	private static final float mRATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

	private final GameLevel mGameLevel;
	public final Sprite mVehicleSprite;
	public boolean mTurretMagnetOn = false;
	private final Entity mTurretPivot;
	private final float mTurretLength;
	/** Counter-clockwise from the x axis, in degrees. */
	private float mTurretAngle = mTURRET_START_ANGLE;
	private Man mMan;

	public ObroRio(float pX, float pY, GameLevel pGameLevel) {
		mGameLevel = pGameLevel;
		final VertexBufferObjectManager vbom = ResourceManager.getActivity()
				.getVertexBufferObjectManager();
		final float baseBottom = pY - ResourceManager.gameBaseTR.getHeight() / 2;
		final float baseTop = pY + ResourceManager.gameBaseTR.getHeight() / 2;

		mTurretLength = ResourceManager.gameCannonTurretTR.getWidth();
		// The turret hangs off a pivot at the top of the base and points along the pivot's x axis.
		mTurretPivot = new Entity(pX, baseTop);
		mTurretPivot.attachChild(new Sprite(mTurretLength / 2, 0,
				ResourceManager.gameCannonTurretTR, vbom));
		mTurretPivot.setRotation(-mTurretAngle);
		mVehicleSprite = new Sprite(pX, pY, ResourceManager.gameBaseTR, vbom);

		pGameLevel.attachChild(new Sprite(pX, baseBottom,
				ResourceManager.gameCannonShadowTR, vbom));
		pGameLevel.attachChild(mTurretPivot);
		pGameLevel.attachChild(mVehicleSprite);
		pGameLevel.attachChild(new Sprite(pX, baseBottom,
				ResourceManager.gameCannonWheelTR, vbom));
		pGameLevel.attachChild(new Sprite(pX, baseTop,
				ResourceManager.gameCannonTurretConnectionTR, vbom));
	}

	private float getMuzzleX() {
		return mTurretPivot.getX() + mTurretLength
				* (float) Math.cos(Math.toRadians(mTurretAngle));
	}

	private float getMuzzleY() {
		return mTurretPivot.getY() + mTurretLength
				* (float) Math.sin(Math.toRadians(mTurretAngle));
	}

	/** Keeps a grabbed body still at the muzzle. */
	void holdAtMuzzle(Body pBody) {
		pBody.setTransform(getMuzzleX() / mRATIO, getMuzzleY() / mRATIO,
				pBody.getAngle());
		pBody.setLinearVelocity(0, 0);
	}

	/**
	 * Every scene touch. Before the shot it turns the turret towards the touch (between flat and
	 * upright); after it each press boosts the man upward by the FLY POWER upgrade.
	 */
	public void onObroRioTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (mMan == null) {
			final float angle = (float) Math.toDegrees(Math.atan2(
					pSceneTouchEvent.getY() - mTurretPivot.getY(),
					pSceneTouchEvent.getX() - mTurretPivot.getX()));
			mTurretAngle = Math.max(0, Math.min(90, angle));
			mTurretPivot.setRotation(-mTurretAngle);
		} else if (pSceneTouchEvent.isActionDown() && !mMan.mIsDestroyed) {
			int impulse = MyActivity.getIntFromSharedPreferences("levels.impulse");
			if (impulse == 0)
				impulse = mDEFAULT_IMPULSE;
			final Vector2 center = mMan.mBody.getWorldCenter();
			mMan.mBody.applyLinearImpulse(0, impulse * mBOOST_SPEED_PER_IMPULSE
					* mMan.mBody.getMass(), center.x, center.y, true);
			SFXManager.playTouch(1, 1);
		}
	}

	/**
	 * The fire button (once): the man is created in the turret, released and fired along it with
	 * the blast. The camera bounds are widened to the whole course so the camera can follow him.
	 */
	public void requestShoot() {
		final float muzzleX = getMuzzleX();
		final float muzzleY = getMuzzleY();
		final float cos = (float) Math.cos(Math.toRadians(mTurretAngle));
		final float sin = (float) Math.sin(Math.toRadians(mTurretAngle));

		mMan = new Man(muzzleX, muzzleY, mGameLevel);
		mMan.mIsGrabbed = false;
		mMan.mBody.setActive(true);
		final float impulse = mLAUNCH_SPEED * mMan.mBody.getMass();
		final Vector2 center = mMan.mBody.getWorldCenter();
		mMan.mBody.applyLinearImpulse(cos * impulse, sin * impulse, center.x,
				center.y, true);

		mGameLevel.mCamera.setBounds(-256, -256, GameLevel.mLEVEL_WIDTH,
				GameLevel.mLEVEL_WIDTH);

		SFXManager.playShoot(1, 1);
		SFXManager.playExplosion(1, 1);
		final AnimatedSprite blast = new AnimatedSprite(muzzleX, muzzleY,
				ResourceManager.gameExplosionTTR, ResourceManager.getActivity()
						.getVertexBufferObjectManager());
		blast.animate(30, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(
					final AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				pAnimatedSprite.stopAnimation();
				ResourceManager.getActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						pAnimatedSprite.detachSelf();
					}
				});
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			}
		});
		mGameLevel.attachChild(blast);
	}
}
