package com.obrorio.GameLevels.Elements;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * An entity tied to a Box2D body of the level. The body carries the object as user data, so the
 * contact listener can hand it its contacts, and the object is updated with the level.
 */
public abstract class PhysObject<T extends IEntity> implements IUpdateHandler {

	public Body mBody;
	public T mEntity;
	public boolean mIsDestroyed = false;
	private PhysicsConnector mConnector;
	GameLevel mLevel;

	protected void set(Body pBody, T pEntity, PhysicsConnector pConnector,
			GameLevel pGameLevel) {
		mBody = pBody;
		mEntity = pEntity;
		mConnector = pConnector;
		mLevel = pGameLevel;
		pBody.setUserData(this);
		pGameLevel.registerUpdateHandler(this);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}

	/**
	 * Runs once. The removal waits for the update thread, outside the physics step, and mEntity
	 * stays readable.
	 */
	public void destroy() {
		if (mIsDestroyed)
			return;
		mIsDestroyed = true;
		ResourceManager.getActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mLevel.mPhysicsWorld.unregisterPhysicsConnector(mConnector);
				mLevel.mPhysicsWorld.destroyBody(mBody);
				mEntity.detachSelf();
				mLevel.unregisterUpdateHandler(PhysObject.this);
			}
		});
	}

	public abstract void onBeginContact(Contact pContact);

	public abstract void onEndContact(Contact pContact);

	public abstract void onPreSolve(Contact pContact, Manifold pOldManifold);

	public abstract void onPostSolve(float pMaxImpulse);

	/** The PhysObject on the fixture's body, or null (the ground carries none). */
	private static PhysObject<?> of(Fixture pFixture) {
		final Object userData = pFixture.getBody().getUserData();
		return (userData instanceof PhysObject) ? (PhysObject<?>) userData : null;
	}

	/** Hands each contact to the PhysObjects of both bodies. */
	public static final ContactListener PHYS_OBJECT_CONTACT_LISTENER = new ContactListener() {
		@Override
		public void beginContact(Contact pContact) {
			final PhysObject<?> a = of(pContact.getFixtureA()), b = of(pContact.getFixtureB());
			if (a != null)
				a.onBeginContact(pContact);
			if (b != null)
				b.onBeginContact(pContact);
		}

		@Override
		public void endContact(Contact pContact) {
			final PhysObject<?> a = of(pContact.getFixtureA()), b = of(pContact.getFixtureB());
			if (a != null)
				a.onEndContact(pContact);
			if (b != null)
				b.onEndContact(pContact);
		}

		@Override
		public void preSolve(Contact pContact, Manifold pOldManifold) {
			final PhysObject<?> a = of(pContact.getFixtureA()), b = of(pContact.getFixtureB());
			if (a != null)
				a.onPreSolve(pContact, pOldManifold);
			if (b != null)
				b.onPreSolve(pContact, pOldManifold);
		}

		@Override
		public void postSolve(Contact pContact, ContactImpulse pImpulse) {
			final float[] normalImpulses = pImpulse.getNormalImpulses();
			float maxImpulse = 0;
			for (int i = 0; i < pImpulse.getCount(); i++)
				maxImpulse = Math.max(maxImpulse, normalImpulses[i]);
			final PhysObject<?> a = of(pContact.getFixtureA()), b = of(pContact.getFixtureB());
			if (a != null)
				a.onPostSolve(maxImpulse);
			if (b != null)
				b.onPostSolve(maxImpulse);
		}
	};
}
