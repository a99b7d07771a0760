/*
 * Creates a collectible sprite, brown or purple by mmsAct, attached directly to the level and
 * backed by a kinematic circle body with zero density, friction and elasticity. Each frame it
 * tests overlap with the shared Man sprite: a hit plays a sound, awards 60 points and destroys the
 * collectible, while passing the camera's left edge destroys it without points. The Box2D contact
 * callbacks are empty, so pickup rests only on sprite overlap.
 */
package com.obrorio.GameLevels.Elements;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Mms extends PhysObject<Sprite> {
	/**
	 * Static, so it holds the sprite of the most recently constructed collectible.
	 */
	public static Sprite mMmDesaparece;
	private static Body mMmBody;
	private static final FixtureDef mMM_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 0);
	private static final int mPOINTS = 60;

	public final GameLevel mGameLevel;

	public Mms(float pX, float pY, GameLevel pGameLevel, int mmsAct) {
		mGameLevel = pGameLevel;
		// Values 0 and 1 create a sprite; both variants run the same frame logic.
		switch (mmsAct) {
		case 0:
			mMmDesaparece = new Sprite(pX, pY,
					ResourceManager.gameMmBrownTR, ResourceManager
							.getActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					// Nothing is tested until a Man exists, since the overlap check needs its
					// sprite.
					if (Man.mAnimatedMan != null) {
						if (Man.mAnimatedMan.collidesWith(this)) {
							Aumentar();
							SFXManager.playBean(1.0F, 1.0F);
							mGameLevel.addPointsToScoreMms(this, mPOINTS);
						}
						// Once past the camera's left edge it can no longer be reached, so it is
						// removed.
						if (this.getX() < ResourceManager.getCamera()
								.getXMin()) {
							Aumentar();
						}
					}
				}
			};
			break;
		case 1:
			mMmDesaparece = new Sprite(pX, pY,
					ResourceManager.gameMmPurpleTR, ResourceManager
							.getActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					if (Man.mAnimatedMan != null) {
						if (Man.mAnimatedMan.collidesWith(this)) {
							Aumentar();
							SFXManager.playBean(1.0F, 1.0F);
							mGameLevel.addPointsToScoreMms(this, mPOINTS);
						}
						if (this.getX() < ResourceManager.getCamera()
								.getXMin()) {
							Aumentar();
						}
					}
				}
			};
			break;
		}

		mGameLevel.attachChild(mMmDesaparece);
		// Kinematic, so the body moves only by set velocities, never by forces or collisions.
		mMmBody = PhysicsFactory.createCircleBody(mGameLevel.mPhysicsWorld,
				mMmDesaparece, BodyDef.BodyType.KinematicBody, mMM_FIXTURE_DEF,
				PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
		final PhysicsConnector physConnector = new PhysicsConnector(
				mMmDesaparece, mMmBody);

		mGameLevel.mPhysicsWorld.registerPhysicsConnector(physConnector);
		this.set(mMmBody, mMmDesaparece, physConnector, mGameLevel);
	}

	private void Aumentar() {
		// Guard stops destroy from running again when the overlap and off-screen checks both fire.
		if (!this.mIsDestroyed) {
			this.destroy();
		}
	}

	@Override
	public void onBeginContact(Contact pContact) {
	}

	@Override
	public void onEndContact(Contact pContact) {
	}

	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) {
	}

	@Override
	public void onPostSolve(float pMaxImpulse) {
	}
}
