/* Stand-in for AndEngine (GLES2-AnchorCenter): base of the entity modifiers. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public abstract class EntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public EntityModifier(final float pDuration) {
		super(pDuration);
	}
}
