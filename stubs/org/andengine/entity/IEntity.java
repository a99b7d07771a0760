/* Stand-in for AndEngine (GLES2-AnchorCenter): a node of the entity tree (see Entity). No drawing. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public interface IEntity {
	float getX();

	float getY();

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);

	float getAlpha();

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	void setColor(Color pColor);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY);

	void setOffsetCenter(float pOffsetCenterX, float pOffsetCenterY);

	int getZIndex();

	void setZIndex(int pZIndex);

	boolean hasParent();

	IEntity getParent();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void setParent(IEntity pEntity);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void sortChildren();

	void onAttached();

	void onDetached();

	void onUpdate(float pSecondsElapsed);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean isDisposed();

	void dispose();

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	float[] getSceneCenterCoordinates();
}
