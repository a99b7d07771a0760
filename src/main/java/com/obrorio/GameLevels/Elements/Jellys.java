/*
 * Creates a jelly pickup in one of two colours, each with a kinematic polygon body bound to its
 * sprite. On every frame, the sprite's update checks for overlap with the player's animated
 * sprite. On overlap, the jelly plays a sound, awards 75 points through the level, and is
 * destroyed. A jelly that scrolls past the camera's left edge is also destroyed, with no points.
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

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Jellys extends PhysObject<Sprite> {
	
	/**
	 * Static, so each new Jellys replaces this reference with its own sprite.
	 */
	public static Sprite mJellysDesaparece;
	public final GameLevel mGameLevel; // Here we "bring" the information,
	// that we create in "GameLevels".
	private static Body mJellysBody;
	
	/**
	 * Points passed to the level's score for each jelly collected.
	 */
	private static final int mPOINTS = 75;
	
	private static final FixtureDef mJellys_FIXTURE_DEF;
	/* Here we called the static final... and save it. */
	static {
		// Zero density, elasticity and friction; the body only carries the sprite's position.
		mJellys_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
	}
	
	public Jellys(float pX, float pY, GameLevel pGameLevel, int jellysAct) {
		mGameLevel = pGameLevel; // Now we save "pGameLevel" in mGameLevel

		// Value 0 picks the green texture and value 1 the orange one; both cases attach identical
		// update logic.
		switch(jellysAct){
			case 0:
				mJellysDesaparece = new Sprite(pX, pY,
						ResourceManager.gameJellyGreenTR,
						ResourceManager.getActivity().getVertexBufferObjectManager()) {
						
						@Override 
						protected void onManagedUpdate(final float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							
							// The player sprite is static and may be null before the player
							// exists, so collision checks wait for it.
							if (Man.mAnimatedMan != null) {
								if (Man.mAnimatedMan.collidesWith(this)) {
									// Destroys the jelly first, then plays the sound and adds the
									// points using the sprite's position context.
									Jellys.this.Aumentar();
									SFXManager.playBean(1.0f, 1.0f);
									mGameLevel.addPointsToScoreJellys(this, mPOINTS);
								}
								// Jellies that leave the screen on the left are destroyed without
								// scoring.
								if ((getX() < ResourceManager.getCamera().getXMin())) {
									Jellys.this.Aumentar();
								}
							}
						}
				};
				break;
			case 1:
				mJellysDesaparece = new Sprite(pX, pY,
						ResourceManager.gameJellyOrangeTR,
						ResourceManager.getActivity().getVertexBufferObjectManager()) {
						
						@Override 
						protected void onManagedUpdate(final float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							
							if (Man.mAnimatedMan != null) {
								if (Man.mAnimatedMan.collidesWith(this)) {
									Jellys.this.Aumentar();
									SFXManager.playBean(1.0f, 1.0f);
									mGameLevel.addPointsToScoreJellys(this, mPOINTS);
								}
								if ((getX() < ResourceManager.getCamera().getXMin())) {
									Jellys.this.Aumentar();
								}
							}
						}
				};
				break;
		}
			
			pGameLevel.attachChild(mJellysDesaparece);
			// Same scaling as the heart; for example, a 32-pixel sprite gives width 1, so the
			// first vertex's X is -10.74286/32, about -0.34.
			final float width = mJellysDesaparece.getWidth() / 32f;
			final float height = mJellysDesaparece.getHeight() / 32f;
			// Five-point outline on a 32-unit grid.
			final Vector2[] vertices = {
			new Vector2 (-10.74286f*width / 32f, -10.13333f*height / 32f),
			new Vector2 ( 11.42857f*width / 32f , -10.13333f*height / 32f),
			new Vector2 ( 8.68571f*width / 32f , 7.73333f*height / 32f),
			new Vector2 ( 0.00000f*width / 32f , 15.73333f*height / 32f),
			new Vector2 (-9.14286f*width / 32f , 6.93333f*height / 32f)
			};
			mJellysBody =  PhysicsFactory.createPolygonBody(
					mGameLevel.mPhysicsWorld, mJellysDesaparece, vertices, BodyDef.BodyType.KinematicBody,
					mJellys_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
			
			final PhysicsConnector physConnector = new PhysicsConnector(
					mJellysDesaparece, mJellysBody);
					mGameLevel.mPhysicsWorld.registerPhysicsConnector(
							physConnector);
					
					set(mJellysBody, mJellysDesaparece, physConnector, mGameLevel);
	}
	
	/**
	 * Only destroys the jelly; scoring and sound happen at the call site.
	 */
	private void Aumentar() {
		destroy();
	}
	
	/**
	 * Contact callbacks stay empty because pickup is decided by sprite overlap.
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
