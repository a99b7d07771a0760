/*
 * Creates a collectible bean: a sprite attached to the level and bound to a kinematic Box2D
 * polygon body, then handed with its physics connector to the inherited set(...). Each frame the
 * sprite checks for overlap with Man.mAnimatedMan, which scores and removes it. It also checks for
 * passing the camera's left edge, which only removes it, and both paths end in destroy() through
 * Aumentar().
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

public class BeanBlue extends PhysObject<Sprite>{
	private static Body mBeansBody;
	public static Sprite mBeansDesaparece;

	private static final int mPOINTS = 50;
	/**
	 * Zero density, elasticity and friction; because the body is kinematic, gravity and collisions
	 * do not move it.
	 */
	private static final FixtureDef mBEANS_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
	public final GameLevel mGameLevel;
	
	public BeanBlue(final float pX, final float pY, final GameLevel pGameLevel, final int beanAct){
		mGameLevel = pGameLevel;
		
		
		// beanAct 0 picks the blue texture and 1 the red; the update logic is the same for both.
		switch (beanAct){
		case 0 :
			mBeansDesaparece = new Sprite( pX, pY, ResourceManager.gameBeanBlueTR, ResourceManager.getActivity().getVertexBufferObjectManager())
			{
				@Override
				protected void onManagedUpdate(final float pSecondsElapsed)
				{
					super.onManagedUpdate(pSecondsElapsed);
					// Until Man.mAnimatedMan exists, the bean neither scores nor despawns.
					if (Man.mAnimatedMan != null)
					{
						if (Man.mAnimatedMan.collidesWith(this))
						{
							Aumentar();
							SFXManager.playBean(1, 1);
							mGameLevel.addPointsToScoreBeans(this, mPOINTS);
						}

						// Off-screen to the left, the bean is removed without sound or points.
						if (getX() < ResourceManager.getCamera().getXMin())
							Aumentar();
					}
				}
			};
			break;
		case 1 :
			mBeansDesaparece = new Sprite( pX, pY, ResourceManager.gameBeanRedTR, ResourceManager.getActivity().getVertexBufferObjectManager())
			{
				@Override
				protected void onManagedUpdate(final float pSecondsElapsed)
				{
					super.onManagedUpdate(pSecondsElapsed);
					if (Man.mAnimatedMan != null)
					{
						if (Man.mAnimatedMan.collidesWith(this))
						{
							Aumentar();
							SFXManager.playBean(1, 1);
							mGameLevel.addPointsToScoreBeans(this, mPOINTS);
						}

						if (getX() < ResourceManager.getCamera().getXMin())
							Aumentar();
					}
				}
			};
			break;
		}

		mGameLevel.attachChild( mBeansDesaparece );

		final float height, width;
		// Sizes are in meters; at the default 32 pixels per meter a 64-pixel-wide sprite gives
		// width 2, so the second vertex below sits at x = 0.37857 * 2 ≈ 0.757.
		width = mBeansDesaparece.getWidth() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		height = mBeansDesaparece.getHeight() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

		/* Polygon vertices of the body shape, scaled to the sprite size. */
		final Vector2[] vectors = {
				new Vector2(0.05f * width, -0.34286f * height),				
				new Vector2(0.37857f * width, -0.12857f * height),
				new Vector2(-0.1f * width, 0.33571f * height),				
				new Vector2(-0.32143f * width, -0.00714f * height)
		};
		
		mBeansBody = PhysicsFactory.createPolygonBody( mGameLevel.mPhysicsWorld, mBeansDesaparece, vectors, BodyDef.BodyType.KinematicBody, mBEANS_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
		final PhysicsConnector physConnector = new PhysicsConnector( mBeansDesaparece, mBeansBody );
		// Registering the connector lets each physics step copy the body's position and rotation
		// onto the sprite.
		mGameLevel.mPhysicsWorld.registerPhysicsConnector( physConnector );
		set( mBeansBody, mBeansDesaparece, physConnector, mGameLevel );
	}

	private void Aumentar()
	{
		destroy();
	}

	/**
	 * Empty, because scoring relies on sprite overlap in onManagedUpdate, not on Box2D contact
	 * callbacks.
	 */
	@Override
	public void onBeginContact(Contact pContact) {}

	@Override
	public void onEndContact(Contact pContact) {}

	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) {}

	@Override
	public void onPostSolve(float pMaxImpulse) {}
}
