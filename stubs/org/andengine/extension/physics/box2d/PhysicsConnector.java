/* Stand-in for AndEngine's Box2D extension (GLES2-AnchorCenter): PhysicsConnector, which keeps an entity
 * on its libGDX Box2D body (pixels = metres x ratio; rotation in degrees, clockwise). */
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;
import org.andengine.util.math.MathUtils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnector {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	private final IEntity mEntity;
	private final Body mBody;

	public PhysicsConnector(final IEntity pEntity, final Body pBody) {
		this.mEntity = pEntity;
		this.mBody = pBody;
	}

	/** Called by PhysicsWorld after each step. */
	void update() {
		final Vector2 position = this.mBody.getPosition();
		this.mEntity.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT, position.y * PIXEL_TO_METER_RATIO_DEFAULT);
		this.mEntity.setRotation(-MathUtils.radToDeg(this.mBody.getAngle()));
	}
}
