/*
 * Creates a collectible swirl in a game level. Its sprite, purple for swirlsAct 0 and pink for 1,
 * checks each frame whether it overlaps Man.mAnimatedMan; on a hit it destroys itself, plays a
 * sound and awards points. A swirl that has moved left of the camera is destroyed without scoring.
 * The sprite is attached to the level, given a kinematic circle body, linked to that body by a
 * PhysicsConnector and passed to set().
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

public class Swirls extends PhysObject<Sprite> {

	/**
	 * Points handed to addPointsToScoreSwirls for each collected swirl.
	 */
	private final static int mPOINTS = 95;
	public final GameLevel mGameLevel;
	/**
	 * These fields are static, so each new Swirls replaces the body and sprite that every instance
	 * sees here.
	 */
	private static Body mSwirlsBody;
	/**
	 * Density, elasticity and friction are all zero.
	 */
	private static final FixtureDef mSW_FIXTURE_DEF = PhysicsFactory.createFixtureDef(.0f, .0f, .0f);
	public static Sprite mSwirlsDesaparece;
	
	public Swirls(float pX, float pY, GameLevel pGameLevel,int swirlsAct)
	{
		mGameLevel = pGameLevel;
		
		
		switch (swirlsAct)
		{

		case 0:
			
			mSwirlsDesaparece = new Sprite(pX, pY, ResourceManager.gameSwirlPurpleTR, ResourceManager.getActivity().getVertexBufferObjectManager()) {

	            @Override
	            protected void onManagedUpdate(float pSecondsElapsed) {
	                super.onManagedUpdate(pSecondsElapsed);
	                // When the man is null, both the pickup test and the off-screen test are
	                // skipped for that frame.
	                if(Man.mAnimatedMan != null)
	                {
	                if(Man.mAnimatedMan.collidesWith(this)) {
	                	
	                	Aumentar();
	                	SFXManager.playBean(1.0f, 1.0f);
	                	mGameLevel.addPointsToScoreSwirls(this, mPOINTS);
	                    
	                }
	                // Passing the camera's left edge removes the swirl and awards no points.
	                if (this.getX() < ResourceManager.getCamera().getXMin()) {
	                    Aumentar();
	                }
	                }
	            }
	        };
			
			break;
			
			
		case 1:
			
			mSwirlsDesaparece = new Sprite(pX, pY, ResourceManager.gameSwirlPinkTR, ResourceManager.getActivity().getVertexBufferObjectManager()) {

	            @Override
	            protected void onManagedUpdate(float pSecondsElapsed) {
	                super.onManagedUpdate(pSecondsElapsed);
	                if(Man.mAnimatedMan != null)
	                {
	                if(Man.mAnimatedMan.collidesWith(this)) {
	                	
	                	Aumentar();
	                	SFXManager.playBean(1.0f, 1.0f);
	                	mGameLevel.addPointsToScoreSwirls(this, mPOINTS);
	                    
	                }
	                if (this.getX() < ResourceManager.getCamera().getXMin()) {
	                    Aumentar();
	                }
	                }
	            }
	        };
	
			break;
			
		}

		mGameLevel.attachChild(mSwirlsDesaparece);		
        // A kinematic body moves only by the velocity it is given and is not pushed by collisions;
        // sizes are converted with the default pixel-to-meter ratio.
        mSwirlsBody = PhysicsFactory.createCircleBody(mGameLevel.mPhysicsWorld, mSwirlsDesaparece, BodyDef.BodyType.KinematicBody, mSW_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
        PhysicsConnector physConnector = new PhysicsConnector(mSwirlsDesaparece, mSwirlsBody);
	    mGameLevel.mPhysicsWorld.registerPhysicsConnector(physConnector);
	    set(mSwirlsBody, mSwirlsDesaparece, physConnector, mGameLevel);
	}
	
	
	/**
	 * Both update checks can call this in the same frame; the mIsDestroyed test skips destroy()
	 * once the flag is set.
	 */
	private void Aumentar()
	{
		if(!mIsDestroyed){
            destroy();
        
		}
	}

    /**
     * All four contact callbacks are empty, because collection is detected by sprite overlap in
     * onManagedUpdate.
     */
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
