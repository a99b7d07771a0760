/* Stand-in for AndEngine (GLES2-AnchorCenter): an entity with a size that can collide with another. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IShape extends IEntity {
	float getWidthScaled();

	float getHeightScaled();

	boolean collidesWith(IShape pOtherShape);

	void setBlendingEnabled(boolean pBlendingEnabled);

	void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);
}
