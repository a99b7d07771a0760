/*
 * Creates a Foca sprite bound to a dynamic Box2D body, so gravity and collisions move it while the
 * registered connector copies the body's motion back onto the sprite. Each frame it checks whether
 * it has passed the camera's left edge and then removes itself through destroySeal().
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

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Foca extends PhysObject<Sprite>{
	public static Sprite mFoca;
	private final Body mFocaBody;
	private final GameLevel mGameLevel;

	private static final float mFOCA_FRICTION = 0.5f;
	private static final float mFOCA_ELASTICITY = 0.1f;
	private static final float mFOCA_DENSITY = 10.0f;
	/**
	 * Density 10, restitution 0.1, friction 0.5; the body's mass comes from density times the
	 * polygon's area.
	 */
	private static final FixtureDef mFOCA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(mFOCA_DENSITY, mFOCA_ELASTICITY, mFOCA_FRICTION);
	
	public Foca(final float pX,final float pY, final GameLevel pGameLevel){
		mGameLevel = pGameLevel;
		
		mFoca = new Sprite(pX, pY, ResourceManager.gameFocaTR, ResourceManager.getActivity().getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed)
			{
				super.onManagedUpdate(pSecondsElapsed);
				// Despawning is skipped until Man.mAnimatedMan is set.
				if (Man.mAnimatedMan != null)
				{
					if (getX() < ResourceManager.getCamera().getXMin())
						destroySeal();
				}
			}
		};
		
		final float width = mFoca.getWidth() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		// Meters from pixels; a 128-pixel-wide sprite at 32 pixels per meter gives width 4, so the
		// first vertex sits at x = -0.33203 * 4 ≈ -1.328.
		final float height = mFoca.getHeight() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		
		// Five vertices as fractions of the sprite's width and height; Box2D requires a convex
		// polygon.
		final Vector2[] vectors = {
				new Vector2(-0.33203f * width, -0.35938f * height),			
				new Vector2(0.13281f * width, -0.35938f * height),
				new Vector2(0.10547f * width, -0.03125f * height),			
				new Vector2(-0.07031f * width, 0.34766f * height),
				new Vector2(-0.34766f * width, -0.00781f * height)				
		};
		
		mFocaBody = PhysicsFactory.createPolygonBody( mGameLevel.mPhysicsWorld, mFoca, vectors, BodyDef.BodyType.DynamicBody, mFOCA_FIXTURE_DEF);
		final PhysicsConnector physConnector = new PhysicsConnector( mFoca, mFocaBody );
		mGameLevel.mPhysicsWorld.registerPhysicsConnector( physConnector );
		pGameLevel.attachChild( mFoca );
		set(mFocaBody, mFoca, physConnector, mGameLevel );
	}
	
	private void destroySeal()
	{
		// destroy() runs only while the inherited mIsDestroyed flag is false, even if the sprite
		// stays off-screen for several frames.
		if ( !mIsDestroyed )
			destroy();
	}

	@Override
	public void onBeginContact(Contact pContact) {}

	@Override
	public void onEndContact(Contact pContact) {}

	@Override
	public void onPostSolve(float pMaxImpulse) {}

	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) {}
}
