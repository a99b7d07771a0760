/*
 * Builds a fixed beam obstacle for a level: a sprite on a texture copy stretched to the requested
 * length, rotated and attached, then a static Box2D box body created from that sprite and linked
 * to it by a physics connector. set() then stores body, sprite and connector on the PhysObject
 * base, puts the beam on its body as user data for the contact listener, and registers it for
 * updates. The four contact callbacks are empty.
 */
package com.obrorio.GameLevels.Elements;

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
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Static beam obstacle. Its length runs along the texture's repeating vertical axis, so a
 * rotation of 0 stands it upright and 90 lays it flat.
 */
public class MetalBeamStatic extends PhysObject<Sprite> {

	private static final float mMETAL_BEAM_DENSITY = 1000.0f;
	private static final float mMETAL_BEAM_ELASTICITY = 0.5f;
	private static final float mMETAL_BEAM_FRICTION = 1.0f;
	/**
	 * One fixture definition shared by every beam: restitution 0.5 and friction 1.
	 */
	private static final FixtureDef mMETAL_BEAM_STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(mMETAL_BEAM_DENSITY, mMETAL_BEAM_ELASTICITY,
					mMETAL_BEAM_FRICTION);

	public MetalBeamStatic(float pX, float pY, float pLength,
			float pRotationDegrees, GameLevel pGameLevel) {
		// Copied so that stretching it leaves the shared region, and so other beams, unchanged.
		final ITextureRegion metalBeamStaticTRCopy = ResourceManager.gameMetalBeamStaticTR
				.deepCopy();
		metalBeamStaticTRCopy.setTextureHeight(pLength);
		final Sprite beam = new Sprite(pX, pY, metalBeamStaticTRCopy,
				ResourceManager.getActivity().getVertexBufferObjectManager());
		// Set before the body is built, because the box body takes its angle from the sprite.
		beam.setRotation(pRotationDegrees);
		pGameLevel.attachChild(beam);

		final Body beamBody = PhysicsFactory.createBoxBody(
				pGameLevel.mPhysicsWorld, beam, BodyDef.BodyType.StaticBody,
				mMETAL_BEAM_STATIC_FIXTURE_DEF);
		final PhysicsConnector physConnector = new PhysicsConnector(beam,
				beamBody);
		pGameLevel.mPhysicsWorld.registerPhysicsConnector(physConnector);
		set(beamBody, beam, physConnector, pGameLevel);
	}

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
