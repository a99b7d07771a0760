/*
 * Creates a cupcake pickup worth 20 points: a sprite on the level bound to a kinematic Box2D
 * polygon body, passed with its connector to the inherited set(...). Each frame the sprite tests
 * for overlap with Man.mAnimatedMan, which plays the eat sound, scores and removes it. It also
 * tests for passing the camera's left edge, which only removes it.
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

public class CupCakes extends PhysObject<Sprite>{
	private static Body CupCakesBody;
	public static Sprite mCupCakesDesaparece;

	private static final int mPOINTS = 20;
	/**
	 * All zeros; the kinematic body ignores gravity and impulses, so density does not matter.
	 */
	private static final FixtureDef mCUPCAKES_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
	public final GameLevel mGameLevel;

	
	public CupCakes(final float pX, final float pY, final GameLevel pGameLevel){
		mGameLevel = pGameLevel;
		
		mCupCakesDesaparece = new Sprite( pX, pY, ResourceManager.gameCupcakesTR, ResourceManager.getActivity().getVertexBufferObjectManager())
		{
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed)
			{
				super.onManagedUpdate(pSecondsElapsed);
				// No scoring or despawning happens before Man.mAnimatedMan is set.
				if (Man.mAnimatedMan != null)
				{
					if (Man.mAnimatedMan.collidesWith(this))
					{
						// Aumentar() runs before the score call, so destroy() has already been
						// called when the level receives this sprite.
						Aumentar();
						SFXManager.playEat(1, 1);
						mGameLevel.addPointsToScoreCupCakes(this, mPOINTS);
					}

					if (getX() < ResourceManager.getCamera().getXMin())
						Aumentar();
				}
			}
		};

		mGameLevel.attachChild( mCupCakesDesaparece );

		final float height, width;
		// Converted to meters; a 128-pixel-tall sprite at the default 32 pixels per meter gives
		// height 4, so the first two vertices sit at y = -0.39062 * 4 ≈ -1.562.
		width = mCupCakesDesaparece.getWidth() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		height = mCupCakesDesaparece.getHeight() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

		/* Polygon vertices of the body shape, scaled to the sprite size. */
		final Vector2[] vectors = {
				new Vector2(-.13281f * width, -.39062f * height),				
				new Vector2(0.10156f * width, -.39062f * height),
				new Vector2(0.18750f * width, .02344f * height),				
				new Vector2(-0.20312f * width, 0.02344f * height)
		};
		
		CupCakesBody = PhysicsFactory.createPolygonBody( mGameLevel.mPhysicsWorld, mCupCakesDesaparece, vectors, BodyDef.BodyType.KinematicBody, mCUPCAKES_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
		final PhysicsConnector physConnector = new PhysicsConnector( mCupCakesDesaparece, CupCakesBody );
		mGameLevel.mPhysicsWorld.registerPhysicsConnector( physConnector );
		set( CupCakesBody, mCupCakesDesaparece, physConnector, mGameLevel );
	}

	/**
	 * Only wraps destroy(), so both exit paths share one teardown.
	 */
	private void Aumentar()
	{
		destroy();
	}

	@Override
	public void onBeginContact(Contact pContact) {}

	@Override
	public void onEndContact(Contact pContact) {}

	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) {}

	@Override
	public void onPostSolve(float pMaxImpulse) {}
	
}
