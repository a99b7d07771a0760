/* Stand-in for AndEngine's Box2D extension (GLES2-AnchorCenter): PhysicsFactory, which builds libGDX Box2D
 * bodies at an entity's centre and rotation (pixels / ratio = metres). */
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IShape;
import org.andengine.util.math.MathUtils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() / ratio / 2, pShape.getHeightScaled() / ratio / 2);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box, ratio);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidthScaled() / 2 / pPixelToMeterRatio);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle, pPixelToMeterRatio);
	}

	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createPolygonBody(pPhysicsWorld, pEntity, pVertices, pBodyType, pFixtureDef, PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	/** The vertices are in metres, relative to the entity's centre. */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
		final PolygonShape polygon = new PolygonShape();
		polygon.set(pVertices);
		return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, polygon, pPixelToMeterRatio);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pShape, final float pPixelToMeterRatio) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// The body goes at the entity's own getX and getY. AndEngine instead uses the entity's
		// scene centre coordinates, and the two differ once the entity's parents are moved, scaled
		// or rotated, or its anchor is not its centre.
		bodyDef.position.set(pEntity.getX() / pPixelToMeterRatio, pEntity.getY() / pPixelToMeterRatio);
		bodyDef.angle = -MathUtils.degToRad(pEntity.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pShape.dispose();
		return body;
	}
}
