/*
 * Creates a heart pickup that lies 102 pixels below its spawn point, with a kinematic polygon body
 * bound to its sprite and a hidden explosion sprite. On every frame, the sprite's update checks
 * whether the player's animated sprite overlaps it. On overlap, the heart is destroyed, the
 * level's health bar is refilled and turned green, the explosion plays, and the level's
 * cardiac-arrest indicator is hidden. The same update also recolours the bar at certain widths and
 * pulses the indicator when the width is 50. The heart is destroyed once it scrolls past the
 * camera's left edge.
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

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Heart extends PhysObject<Sprite> {
	
	/**
	 * Static, so each new Heart replaces this reference with its own sprite.
	 */
	public static Sprite mHeartDesaparece;
	public final GameLevel mGameLevel; // Here we "bring" the information,
	// that we create in "GameLevels".
	private final AnimatedSprite HeartExplosion;
	/**
	 * Static like the sprite, so it holds the body of the most recently built heart.
	 */
	private static Body heartBody;
	private static final FixtureDef mHEART_FIXTURE_DEF;
	/**
	 * Added to the spawn Y, so the heart appears 102 pixels lower than the given point.
	 */
	private static final float mMECH_HEART_OFFSET_Y = 102f;

	/**
	 * Shared slot that holds either the pulsing alpha sequence or the shrink sequence, whichever
	 * was built last.
	 */
	private static SequenceEntityModifier mHeart_SequenceEntityModifier;
	
	private static float pFromScale= 1.0f;
	private static float pToScale = 0.0f;
	/**
	 * Every alpha and scale step below lasts this many seconds.
	 */
	private static float pDuration = 1.0F;
	private static float pFromAlpha = 0.0f;
	private static float pToAlpha = 1.0f; 
	/* Here we called the static final... and save it. */
	static {
		// Zero density, elasticity and friction; the body only carries the sprite's position,
		// since pickup uses sprite overlap instead of contact callbacks.
		mHEART_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
	}
	
	public Heart(float pX, float pY, GameLevel pGameLevel) {
		
		mGameLevel = pGameLevel; // Now we save "pGameLevel" in mGameLevel.
		mHeartDesaparece = new Sprite(pX, pY + mMECH_HEART_OFFSET_Y,
				ResourceManager.gameHearInGametTR,
				ResourceManager.getActivity().getVertexBufferObjectManager()) {
			
				@Override 
				protected void onManagedUpdate(final float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					// The player sprite is static and may not exist yet, so all checks wait until
					// it does.
					if (Man.mAnimatedMan != null) {
						if (Man.mAnimatedMan.collidesWith(this)) {
							SFXManager.playHeart(1.0f, 1.0f);
							// Aumentar guards on mIsDestroyed, so overlap on later frames before
							// removal does nothing more.
							Heart.this.Aumentar();
							mGameLevel.cardiacArrest.setVisible(false);				
						}
						// Width is cast to int and compared exactly, so only a bar whose width
						// truncates to 50 triggers the red warning.
						if ((int)mGameLevel.mHealthBar.getWidth() == 50) {
							mGameLevel.mHealthBar.setColor(1.0f, 0.0f, 0.0f);
							// Thirty-nine one-second fades alternate between alpha 1 to 0 and
							// alpha 0 to 1, starting and ending with a fade out, so the indicator
							// blinks for about 39 seconds.
							mHeart_SequenceEntityModifier = new SequenceEntityModifier (
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
          						new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
          						new AlphaModifier(pDuration, pToAlpha, pFromAlpha)
												);
							mGameLevel.cardiacArrest.registerEntityModifier(mHeart_SequenceEntityModifier);
							mGameLevel.cardiacArrest.setVisible(true);
            			} else if ((int)mGameLevel.mHealthBar.getWidth() == 125) {
            				mGameLevel.mHealthBar.setColor(1.0f, 1.0f, 0.0f);
            			}
            			if ((int)mGameLevel.mHealthBar.getWidth() == 0) {
            				mGameLevel.mHealthBar.setWidth(
            						mGameLevel.mHealthBar.getWidth());
            				mGameLevel.cardiacArrest.setVisible(false);
            				}
						// Once the heart scrolls past the camera's left edge, it is removed
						// without refilling health.
						if ((getX() < ResourceManager.getCamera().getXMin())) {
							Heart.this.Eliminar();
						}
					}
				}
			};
			
			pGameLevel.attachChild(mHeartDesaparece);
			// Scales the fixed outline to the sprite's size; for example, a 64-pixel-wide sprite
			// gives width 2, so the first vertex's X becomes -14.875*2/32, about -0.93.
			final float width = mHeartDesaparece.getWidth() / 32f;
			final float height = mHeartDesaparece.getHeight() / 32f;
			// Six-point outline on a 32-unit grid, centred on the sprite.
			final Vector2[] vertices = {
			new Vector2 (-14.87500f*width / 32f, 0.00000f*height  / 32f),
			new Vector2 (  0.00000f*width / 32f , -13.87500f*height / 32f),
			new Vector2 ( 14.75000f*width / 32f , -0.12500f*height / 32f),
			new Vector2 ( 14.75000f*width / 32f,  8.62500f*height / 32f),
			new Vector2 ( 0.00000f*width / 32f,  9.75000f*height / 32f),
			new Vector2 (-14.25000f*width / 32f,  8.87500f*height / 32f)
			};
			// Bind the body to the sprite.
			heartBody =  PhysicsFactory.createPolygonBody(
					mGameLevel.mPhysicsWorld, mHeartDesaparece, vertices, BodyDef.BodyType.KinematicBody,
					mHEART_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
			
			// The connector copies the body's position onto the sprite on each physics step.
			final PhysicsConnector physConnector = new PhysicsConnector(
					mHeartDesaparece, heartBody);
					mGameLevel.mPhysicsWorld.registerPhysicsConnector(
							physConnector);
					
					set(heartBody, mHeartDesaparece, physConnector, mGameLevel);
			
					// Created once and only attached to the level when the heart is collected.
					HeartExplosion = new AnimatedSprite(mEntity.getX(), mEntity.getY(), 
							ResourceManager.gameExplosionHeartTTR,
							ResourceManager.getActivity().getVertexBufferObjectManager());
	}
	
	/**
	 * Refills the health bar to its full width of 250 and plays the explosion at the heart's last
	 * position.
	 */
	private void Aumentar() {
		if (!mIsDestroyed) {
			destroy();
			mGameLevel.mHealthBar.setWidth(250);
			mGameLevel.mHealthBar.setColor(0.0f, 1.0f, 0.0f);
        	// Shrinks the explosion from full size to nothing over pDuration seconds.
        	mHeart_SequenceEntityModifier = new SequenceEntityModifier(
        			new ScaleModifier(pDuration, pFromScale, pToScale)
        			);
        	HeartExplosion.setPosition(mEntity.getX(), mEntity.getY());
			HeartExplosion.registerEntityModifier(
					mHeart_SequenceEntityModifier);
			mGameLevel.attachChild(HeartExplosion);
		}
	}
	
	/**
	 * Destroys the heart without touching health, for hearts that leave the screen.
	 */
	private void Eliminar() {
		if (!mIsDestroyed) {
			destroy();
		}
	}
		
	/**
	 * The physics contact callbacks are left empty; collection is detected in the sprite's update
	 * instead.
	 */
	@Override
	public void onBeginContact(final Contact pContact) {
		
	}
	
	@Override
	public void onEndContact(final Contact pContact) {
		
	}

	@Override
	public void onPreSolve(final Contact pContact, final Manifold pOldManifold) {

	}

	@Override
	public void onPostSolve(final float pImpulse) {

	}
}
