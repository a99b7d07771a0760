/*
 * Creates a small popcorn pickup worth 1 point, made of a sprite and a kinematic four-point body
 * joined by a PhysicsConnector and handed to the PhysObject base. While the man exists, each frame
 * the sprite tests for overlap with him. On a hit it destroys itself, plays a pop and adds the
 * points through the level. Separately, it destroys itself without scoring once its x drops below
 * the camera's left edge.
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

public class PopCorn extends PhysObject<Sprite> {

    /**
     * Static, so these hold only the last popcorn built. Each sprite's update uses its own
     * instance through this.
     */
    private static Sprite popCorn;
    private static Body popCornUpBody;
    public final GameLevel mGameLevel;
    /**
     * Zero density, elasticity and friction, shared by all popcorn bodies.
     */
    public static final FixtureDef POPCORN_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0f);
    private static final int mPOINTS = 1;


    public PopCorn(float x, float y, final GameLevel pGameLevel) {
        mGameLevel = pGameLevel;

        // Elemento

        popCorn = new Sprite(x, y, ResourceManager.gamePopCornSimpleTR, ResourceManager.getActivity().getVertexBufferObjectManager()) {
            @Override
            protected void onManagedUpdate(final float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (Man.mAnimatedMan != null) {
                    // The hit check and the off-camera check are independent, so both can call
                    // Aumentar in the same frame.
                    if (Man.mAnimatedMan.collidesWith(this)) {
                        Aumentar();
                        SFXManager.playPop(1, 1);
                        // The sprite itself is passed along with the 1 point.
                        mGameLevel.addPointsToScorePopCorn(this, mPOINTS);
                    }
                    // For example, with camera xMin 500 and sprite x 480, the popcorn is removed
                    // and no points are given.
                    if (getX() < ResourceManager.getCamera().getXMin()) {
                        Aumentar();
                    }
                }
            }
        };

        pGameLevel.attachChild(popCorn);
        final float scaleX = popCorn.getWidth() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        final float scaleY = popCorn.getHeight() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        // With a 128 px texture the scale is 4 m, so the first vertex is (0.156, -0.875) m from
        // the centre.
        final Vector2[] vertices = { // Offsets desde el centro del elemento ---
                new Vector2(0.03906f * scaleX, -0.21875f * scaleY),
                new Vector2(0.26562f * scaleX, 0.02344f * scaleY),
                new Vector2(-0.02344f * scaleX, 0.32812f * scaleY),
                new Vector2(-0.21094f * scaleX, 0.04688f * scaleY),
        };




        // CUerpo ---
        popCornUpBody = PhysicsFactory.createPolygonBody(mGameLevel.mPhysicsWorld, popCorn, vertices, BodyDef.BodyType.KinematicBody, POPCORN_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
        // Registering the connector keeps the sprite following the kinematic body.
        final PhysicsConnector physConnector = new PhysicsConnector(popCorn, popCornUpBody);
        mGameLevel.mPhysicsWorld.registerPhysicsConnector(physConnector);
        set(popCornUpBody, popCorn, physConnector, pGameLevel);

    }


        /**
         * Calls destroy with no check of whether it has already run.
         */
        private void Aumentar() {
            destroy();
        }

    @Override
    public void onBeginContact(Contact pContact) {
        // Every contact moves this popcorn's own sprite offset center to (64, 64).
        mEntity.setOffsetCenter(64.0f, 64.0f);
    }

    /**
     * The remaining contact callbacks are empty. Scoring depends only on the sprite overlap test.
     */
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
