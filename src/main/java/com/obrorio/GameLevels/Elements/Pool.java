/*
 * Places a fixed pool in the level and can play a water-splash effect over it. The constructor
 * sets the sprite 102 px above the given y and attaches it to the level, then builds a kinematic
 * six-point polygon body, links the two with a PhysicsConnector and passes everything to the
 * PhysObject base through set. SplashWater plays a sound and shows a blended explosion animation
 * that removes itself after its first loop. The pool's four contact callbacks do nothing.
 * poolStaticSprite and endGame are static, so all pools share them.
 */
package com.obrorio.GameLevels.Elements;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Pool extends PhysObject<Sprite> {

    /**
     * Public and static, so it holds the sprite of the most recently built pool, and each
     * constructor call replaces it.
     */
    public static Sprite poolStaticSprite;
    private final GameLevel mGameLevel;
    private static final float mPOOL_DENSITY = 1000.0f;
    private static final float mPOOL_ELASTICITY = 0.5f;
    private static final float mPOOL_FRICTION = 1.0f;
    /**
     * Built once and shared by every pool body: density 1000, elasticity 0.5 and friction 1, in
     * the argument order of createFixtureDef.
     */
    private static final FixtureDef mPOOL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(mPOOL_DENSITY, mPOOL_ELASTICITY, mPOOL_FRICTION);
    private final Body mPoolBody;
    private static final float mEXPLOSION_EFFECT_SCALE = 10.0f;
    private AnimatedSprite watertExplosion;
    /**
     * Added to pY, so the sprite and its body sit 102 px away from the requested point.
     */
    private static final float mPOOL_OFFSET_Y = 102.0f;
    /**
     * Shared by all pools, and set back to false each time a pool is built.
     */
    public static boolean endGame = false;

    public Pool(float pX, float pY, final GameLevel pGameLevel) {
        endGame = false;
        mGameLevel = pGameLevel;


        // ELEMENTO FIJO Y ESTÁTICO ---
        final ITextureRegion poolTRCopy = ResourceManager.gamePoolTR.deepCopy();
        // Uses a deep copy of the shared pool region, so this sprite gets its own region object
        // instead of ResourceManager.gamePoolTR.
        poolStaticSprite = new Sprite(pX, pY + mPOOL_OFFSET_Y, poolTRCopy, ResourceManager.getActivity().getVertexBufferObjectManager()) {
            @Override
            protected void onManagedUpdate(final float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

                // Each frame, when the man exists, runs his collidesWith test against the pool
                // sprite. The returned boolean is not kept.
                if (Man.mAnimatedMan != null) Man.mAnimatedMan.collidesWith(this);
            }
        };

        // Tamaño de la textura en metros (32 píxeles por metro)
        final float scaleX = poolStaticSprite.getWidth() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        final float scaleY = poolStaticSprite.getHeight() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

        // Points are fractions of the sprite size, so the outline follows the texture dimensions.
        final Vector2[] vertices = { // Offsets desde el centro del elemento ---
                new Vector2(-0.48438f * scaleX, -0.29688f * scaleY),
                new Vector2(-0.09375f * scaleX, -0.46875f * scaleY),
                new Vector2(0.33984f * scaleX, -0.28906f * scaleY),
                new Vector2(0.24219f * scaleX, 0.37500f * scaleY),
                new Vector2(-0.09375f * scaleX, 0.31250f * scaleY),
                new Vector2(-0.39062f * scaleX, 0.38281f * scaleY),};


        // Attachar entidad (sprite) antes que el cuerpo ---
        pGameLevel.attachChild(poolStaticSprite);
        // Kinematic, so the pool moves only where it is driven and is not pushed by other bodies.
        mPoolBody = PhysicsFactory.createPolygonBody(pGameLevel.mPhysicsWorld, poolStaticSprite, vertices, BodyDef.BodyType.KinematicBody, mPOOL_FIXTURE_DEF, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);

        // The connector moves the sprite to the body's position on each physics step, but only
        // after it is registered with the world.
        PhysicsConnector physConnector = new PhysicsConnector(poolStaticSprite, mPoolBody);
        pGameLevel.mPhysicsWorld.registerPhysicsConnector(physConnector);
        set(mPoolBody, poolStaticSprite, physConnector, pGameLevel);

    }

    /**
     * Each call makes a new animated sprite. watertExplosion only keeps the latest one, and
     * earlier splashes clean themselves up.
     */
    public void SplashWater() {
        // Creacion de explosion de agua
        SFXManager.playSplash(1, 1.5f);
        // Created at the origin and moved over the pool before it is attached.
        watertExplosion = new AnimatedSprite(0, 0, ResourceManager.gameExplosionWaterTTR, ResourceManager.getActivity().getVertexBufferObjectManager());

        // Set blending mode
        watertExplosion.setBlendFunction(GLES20.GL_SRC_COLOR, GLES20.GL_ONE);
        watertExplosion.setBlendingEnabled(true);

        watertExplosion.setScale(mEXPLOSION_EFFECT_SCALE);
        // 30 ms per frame. The listener ends the effect when the first loop finishes.
        watertExplosion.animate(30, new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                final AnimatedSprite animSprite = pAnimatedSprite;
                animSprite.stopAnimation();
                // Detaching and disposing are queued to the update thread, so the scene graph is
                // not changed from inside the animation callback.
                ResourceManager.getActivity().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        animSprite.detachSelf();
                        // Skips dispose if the sprite has already been disposed.
                        if (!animSprite.isDisposed())
                            animSprite.dispose();
                    }
                });
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
            }
        });

        // Posicionarlo sobre la piscina.
        watertExplosion.setPosition(poolStaticSprite.getX(), poolStaticSprite.getY() + 250);
        // Attached to the level, so it only shows while the level is in the scene.
        mGameLevel.attachChild(watertExplosion);
    }

    /**
     * The pool body has no contact reactions. The man's overlap test in the sprite update is the
     * only check.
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
