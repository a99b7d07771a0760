/*
 * Creates a large popcorn pickup worth 150 points that behaves like the small one. The sprite is
 * raised 102 px above the given y, and a kinematic trapezoid body is linked by a PhysicsConnector
 * and passed to the PhysObject base. While the man exists, each frame an overlap removes it, plays
 * the large pop and scores. Passing the camera's left edge removes it without points, and Aumentar
 * skips destroy once mIsDestroyed is set.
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

public class PopCornGrande extends PhysObject<Sprite> {

    /**
     * Public and static, so it refers to the most recently built large popcorn. Each sprite's
     * update works on itself through this.
     */
    public static Sprite mPopgrandeDesaparece;
    private static Body popGrandeBody;
    public final GameLevel mGameLevel;
    /**
     * Added to pY before the sprite is placed.
     */
    private static final float mPOPCORN_GRANDE_OFFSET_Y = 102f;
    /**
     * Given to the level for each hit, compared with 1 for the small popcorn.
     */
    private static final int mPOINTS = 150;
    /**
     * Zero density, elasticity and friction, shared by every large popcorn body.
     */
    private static final FixtureDef mPOP_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0f);


    public PopCornGrande(float pX, float pY, final GameLevel pGameLevel) {

        mGameLevel = pGameLevel;

        mPopgrandeDesaparece = new Sprite(pX, pY + mPOPCORN_GRANDE_OFFSET_Y, ResourceManager.gamePopCornGrandeTR, ResourceManager.getActivity().getVertexBufferObjectManager()) {
            @Override
            protected void onManagedUpdate(final float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (Man.mAnimatedMan != null) {
                    // A hit and leaving the camera can both happen in one frame, and the guard in
                    // Aumentar covers the second call.
                    if (Man.mAnimatedMan.collidesWith(this)) {
                        Aumentar();
                        SFXManager.playPopGrande(1, 1);
                        mGameLevel.addPointsToScorePopCorn(this, mPOINTS);
                    }
                    // Removal without scoring once x is below the camera's minimum x.
                    if (getX() < ResourceManager.getCamera().getXMin()) {
                        Aumentar();
                    }
                }
            }
        };

        pGameLevel.attachChild(mPopgrandeDesaparece);
        // Size in meters at 32 px per meter. For example, 256 px gives 8 m, so the bottom vertices
        // sit at y = -0.35547 * 8 ≈ -2.84 m.
        final float scaleX = mPopgrandeDesaparece.getWidth() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        final float scaleY = mPopgrandeDesaparece.getHeight() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        // The two lower points share y = -0.35547 and the two upper points share y = 0.20703,
        // giving a trapezoid that is wider at the top.
        final Vector2[] vertices = { // Offsets desde el centro del elemento ---
                new Vector2(-0.10938f * scaleX, -0.35547f * scaleY),
                new Vector2(0.08203f * scaleX, -0.35547f * scaleY),
                new Vector2(0.19531f * scaleX, 0.20703f * scaleY),
                new Vector2(-0.24609f * scaleX, 0.20703f * scaleY),
        };
        // Kinematic, matching the small popcorn, so the body is not pushed by collisions.
        popGrandeBody = PhysicsFactory.createPolygonBody(pGameLevel.mPhysicsWorld, mPopgrandeDesaparece, vertices, BodyDef.BodyType.KinematicBody, mPOP_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
        final PhysicsConnector physConnector = new PhysicsConnector(mPopgrandeDesaparece, popGrandeBody);
        pGameLevel.mPhysicsWorld.registerPhysicsConnector(physConnector);
        set(popGrandeBody, mPopgrandeDesaparece, physConnector, pGameLevel);

    }
    /**
     * Skips destroy when mIsDestroyed is already true, so a second call in the same frame does
     * nothing.
     */
    private void Aumentar() {
        if (!mIsDestroyed) {
            destroy();
        }
    }

    /**
     * Contact callbacks are left empty. Pickup works only through the sprite overlap test in the
     * update.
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
