/*
 * Creates an elephant as a sprite bound to a dynamic Box2D body with a five-vertex polygon shape,
 * so gravity and collisions move it while the registered connector keeps the sprite in step. Each
 * frame the sprite checks whether it has passed the camera's left edge and, if so, removes itself
 * through destroyElefant().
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

public class Elefante extends PhysObject<Sprite>{

	public static Sprite mElefante;
	private final Body mElefantBody;
	private final GameLevel mGameLevel;

	private static final float mELEFANTE_FRICTION = 0.5f;
	private static final float mELEFANTE_ELASTICITY = 0.1f;
	/**
	 * Density 50 against Foca's 10; since body mass is density times polygon area, at equal area
	 * the elephant is five times heavier.
	 */
	private static final float mELEFANTE_DENSITY = 50.0f;
	/**
	 * Density 50, restitution 0.1, friction 0.5.
	 */
	private static final FixtureDef mELEFANTE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(mELEFANTE_DENSITY, mELEFANTE_ELASTICITY, mELEFANTE_FRICTION);
	
	public Elefante(float pX, float pY, final GameLevel pGameLevel){
		mGameLevel = pGameLevel;
		
		mElefante = new Sprite(pX, pY, ResourceManager.gameElefanteTR, ResourceManager.getActivity().getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed)
			{
				super.onManagedUpdate(pSecondsElapsed);
				// The despawn test waits for Man.mAnimatedMan to exist, although it then looks
				// only at the camera.
				if (Man.mAnimatedMan != null)
				{
					if (getX() < ResourceManager.getCamera().getXMin())
						destroyElefant();
				}
			}
		};
		
		final float width = mElefante.getWidth() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		// Pixels become meters; a 96-pixel-tall sprite at 32 pixels per meter gives height 3,
		// placing the fourth vertex at y = 0.47917 * 3 ≈ 1.438.
		final float height = mElefante.getHeight() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		
		// Five vertices as fractions of the sprite's width and height; Box2D requires a convex
		// polygon.
		final Vector2[] vectors = {
				new Vector2(-0.08854f * width, -0.48438f * height),			
				new Vector2(0.19271f * width, -0.48438f * height),
				new Vector2(0.38021f * width, 0.26562f * height),			
				new Vector2(0.0625f * width, 0.47917f * height),
				new Vector2(-0.26562f * width, 0.25000f * height)				
		};
		
		mElefantBody = PhysicsFactory.createPolygonBody( mGameLevel.mPhysicsWorld, mElefante, vectors, BodyDef.BodyType.DynamicBody, mELEFANTE_FIXTURE_DEF);
		final PhysicsConnector physConnector = new PhysicsConnector( mElefante, mElefantBody );
		mGameLevel.mPhysicsWorld.registerPhysicsConnector( physConnector );
		pGameLevel.attachChild( mElefante );
		set(mElefantBody, mElefante, physConnector, mGameLevel );
	}
	private void destroyElefant()
	{
		// The inherited mIsDestroyed flag gates the call, so destroy() runs only while it is
		// false, even if the sprite stays off-screen for several frames.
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
