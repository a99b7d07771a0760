/*
 * Builds the player's falling figure: an animated sprite chosen by the saved level selection, a
 * four-vertex dynamic Box2D polygon tied to it by a PhysicsConnector, and an entry in the level's
 * magnetic objects. The body starts grabbed and inactive; each onUpdate call activates it, grows
 * the health bar, scores by horizontal position and makes the camera follow it. Contact callbacks
 * record the peak squared speed since the last update and, on a hard enough impact, play a
 * throttled crack sound and empty the health bar after a short timer. The sprite's frame update
 * reacts to an empty bar and ends the game on touching the pool sprite.
 */
package com.obrorio.GameLevels.Elements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.MyActivity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Man extends
		MagneticPhysObject<TiledSprite> {
	/**
	 * Static, so it always refers to the body of the most recently constructed Man.
	 */
	public static Body mManBody;
	private static final float mMAN_DENSITY = 70.0F;
	private static final float mMAN_ELASTICITY = 0.0F;
	private static final float mMAN_FRICTION = 0.0F;
	private static final float mMAN_ANGULAR_DAMPING = 10.0F;
	/**
	 * Also static; Mms reads it every frame for its pickup test.
	 */
	public static AnimatedSprite mAnimatedMan;
	private boolean mHasImpacted = false;
	private float mBodySpeed = 0.0F;
	/**
	 * Starts at 0.5 s, above the 0.2 s minimum, so the first qualifying impact can sound at once.
	 */
	private float secondsSinceLastSound = 0.5F;
	private static final int mMAX_SOUNDS_PER_SECOND = 5;
	private static final float mMINIMUM_SECONDS_BETWEEN_SOUNDS = 1.0F / mMAX_SOUNDS_PER_SECOND;
	/**
	 * Field initializers run before the constructor body, so the switch below sees the saved
	 * selection.
	 */
	private int levelSelect = MyActivity
			.getIntFromSharedPreferences("levels.select");
	private static final FixtureDef mMAN_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(mMAN_DENSITY, mMAN_ELASTICITY,
					mMAN_FRICTION);

	public final GameLevel mGameLevel;

	public Man(float pX, float pY, GameLevel pGameLevel) {
		mGameLevel = pGameLevel;
		// Levels 1, 2 and 4 share one animation and level 3 uses the beach one; both sprites run
		// identical frame checks.
		switch (levelSelect) {
		case 1:
		case 2:
		case 4:
			mAnimatedMan = new AnimatedSprite(pX, pY,
					ResourceManager.obroRioAnimatedTTR, ResourceManager
							.getActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					if (mAnimatedMan != null) {
						// The int cast treats any width below 1 as an empty bar.
						if ((int) mGameLevel.mHealthBar.getWidth() == 0) {
							DestroyMan();
						}

						// Touching the pool sprite flags the end of the game and tears this object
						// down.
						if (this.collidesWith(Pool.poolStaticSprite)) {
							Pool.endGame = true;
							destroy();
						}

					}
				}
			};
			break;
		case 3:
			mAnimatedMan = new AnimatedSprite(pX, pY,
					ResourceManager.obroRioAnimatedBeachTTR, ResourceManager
							.getActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					if (mAnimatedMan != null) {
						if ((int) mGameLevel.mHealthBar.getWidth() == 0) {
							DestroyMan();
						}

						if (this.collidesWith(Pool.poolStaticSprite)) {
							Pool.endGame = true;
							destroy();
						}

					}
				}
			};
			break;
		}
		// Sprite size in units of 32 pixels, so the vertex fractions below scale with the texture.
		float w = mAnimatedMan.getWidth() / 32;
		float h = mAnimatedMan.getHeight() / 32;

		// These must be defined counter-clockwise: See javadoc
		final Vector2[] vertices = { new Vector2(-0.39844f * w,
				-0.26923f * h), new Vector2(0.36719f * w, -0.26923f * h),
				new Vector2(0.40234f * w, -0.03846f * h), new Vector2(
						-0.40625f * w, -0.05769f * h) };

		// Density 70 with no friction or elasticity, so the figure slides and lands without
		// rebounding.
		mManBody = PhysicsFactory.createPolygonBody(mGameLevel.mPhysicsWorld,
				mAnimatedMan, vertices, BodyDef.BodyType.DynamicBody,
				mMAN_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
		final PhysicsConnector physConnector = new PhysicsConnector(mAnimatedMan,
				mManBody);

		mGameLevel.mPhysicsWorld.registerPhysicsConnector(physConnector);
		// Strong angular damping keeps contacts from setting the figure spinning.
		mManBody.setAngularDamping(mMAN_ANGULAR_DAMPING);

		this.set(mManBody, mAnimatedMan, physConnector, mGameLevel);
		// Por ultimo: establecer esta instancia como un objeto magnético.
		mGameLevel.mMagneticObjects.add(this);
		// Starts grabbed with an inactive body, so the impact handlers skip it until onUpdate
		// activates it.
		mIsGrabbed = true;

		mGameLevel.mMan.attachChild(mAnimatedMan);
		this.mBody.setActive(false);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if ((int) mGameLevel.mHealthBar.getWidth() > 0) {
			// A stored growth of 0 counts as unset and is replaced by 0.2 per update.
			if (MyActivity.getFloatFromSharedPreferences("barra.aumentar") == 0) {
				mGameLevel.progressWidthBar(0.2F);
			}
			else {
			    mGameLevel.progressWidthBar(MyActivity
						.getFloatFromSharedPreferences("barra.aumentar"));
			}
			// Score comes from the body's x position, truncated to int.
			mGameLevel.addPointsToScore(this.mBody, (int)mBody.getPosition().x);
			ResourceManager.getCamera().setChaseEntity(mEntity);
		}
		this.mBody.setActive(true);
		mGameLevel.mObroRio.mTurretMagnetOn = true;
		// Reset each update so onPreSolve tracks the peak only within the current step.
		mBodySpeed = 0.0F;
		// Counts only up to the threshold, so the throttle reopens 0.2 s after a sound.
		if (secondsSinceLastSound < mMINIMUM_SECONDS_BETWEEN_SOUNDS) {
			secondsSinceLastSound += pSecondsElapsed;
		}
	}

	private void playSound() {
		// The first argument falls from 1 towards 0.7 as speed nears 3000 and the second reaches 1
		// at 1500; mBodySpeed 600 gives 0.94 and 0.4.
		SFXManager.playBonesCrack(
				1F - Math.min((mBodySpeed / 3000F) * .3F, 0.3F),
				Math.min(mBodySpeed / 1500F, 1F));
		secondsSinceLastSound = 0.0F;
	}

	/**
	 * Clears nothing directly: after 0.1 s a one-shot timer unregisters itself and empties the
	 * health bar if the entity still exists, which the sprite update then picks up.
	 */
	private void DestroyMan() {
		ResourceManager.getEngine().registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
       {
           @Override
           public void onTimePassed(final TimerHandler pTimerHandler)
           {
        	   ResourceManager.getEngine().unregisterUpdateHandler(pTimerHandler);
        	   if (Man.this.mEntity != null) {
            		Man.this.mGameLevel.mHealthBar.setWidth(0.0F);
            	    }
           }
       }));
	}

	public void SplashMan() {
		this.destroy();
	}

	@Override
	public void onBeginContact(Contact pContact) {
		if (!mIsGrabbed && this.mEntity != null
				&& !mHasImpacted) {
			// Latched so only the first contact after release is marked.
			mHasImpacted = true;

			ResourceManager.getActivity().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	@Override
	public void onEndContact(Contact pContact) {
	}

	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) {
		// Keeps the largest squared linear speed seen in any contact since the last onUpdate
		// reset.
		mBodySpeed = Math.max(mBody.getLinearVelocity().len2(), mBodySpeed);
	}

	@Override
	public void onPostSolve(float pMaxImpulse) {
		// A crash needs an impulse above 0.5, squared speed above 120 (speed about 11) and an open
		// throttle; a speed of 12 gives 144 and passes.
		if (!mIsGrabbed && this.mEntity != null
				&& (pMaxImpulse > 0.5F && mBodySpeed > 120F)
				&& (secondsSinceLastSound >= mMINIMUM_SECONDS_BETWEEN_SOUNDS)) {
			playSound();
			DestroyMan();
		}
	}
}
