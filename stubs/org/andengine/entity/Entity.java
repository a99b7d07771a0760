/* Stand-in for AndEngine (GLES2-AnchorCenter): a node of the entity tree, anchor-centre: (x, y) is where the
 * anchor point (default its centre) sits in the parent, whose origin is its bottom-left; y is up and
 * rotation is in degrees, clockwise. Updates run handlers, modifiers and children. No drawing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation;
	protected float mOffsetCenterX = 0.5f;
	protected float mOffsetCenterY = 0.5f;
	protected float mScaleCenterX = 0.5f;
	protected float mScaleCenterY = 0.5f;
	protected float mRotationCenterX = 0.5f;
	protected float mRotationCenterY = 0.5f;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected boolean mVisible = true;
	protected int mZIndex;
	protected boolean mDisposed;
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override public float getX() { return this.mX; }
	@Override public float getY() { return this.mY; }
	@Override public void setY(final float pY) { this.mY = pY; }
	@Override public float getWidth() { return this.mWidth; }
	@Override public float getHeight() { return this.mHeight; }
	@Override public float getScaleX() { return this.mScaleX; }
	@Override public float getScaleY() { return this.mScaleY; }
	@Override public float getRotation() { return this.mRotation; }
	@Override public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	@Override public float getAlpha() { return this.mAlpha; }
	@Override public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }
	@Override public boolean isVisible() { return this.mVisible; }
	@Override public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	@Override public int getZIndex() { return this.mZIndex; }
	@Override public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }
	@Override public boolean hasParent() { return this.mParent != null; }
	@Override public IEntity getParent() { return this.mParent; }
	@Override public int getChildCount() { return this.mChildren.size(); }
	@Override public IEntity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }
	@Override public void setParent(final IEntity pEntity) { this.mParent = pEntity; }
	@Override public boolean isDisposed() { return this.mDisposed; }
	/**
	 * A second call here just leaves the flag set, whereas AndEngine throws an
	 * AlreadyDisposedException when an already disposed entity is disposed again.
	 */
	@Override public void dispose() { this.mDisposed = true; }
	@Override public void onAttached() { }
	@Override public void onDetached() { }

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	@Override
	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	/** Sets the offset, rotation and scale centres together (fractions of the size). */
	@Override
	public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
		this.setOffsetCenter(pAnchorCenterX, pAnchorCenterY);
		this.mRotationCenterX = this.mScaleCenterX = pAnchorCenterX;
		this.mRotationCenterY = this.mScaleCenterY = pAnchorCenterY;
	}

	@Override
	public void setOffsetCenter(final float pOffsetCenterX, final float pOffsetCenterY) {
		this.mOffsetCenterX = pOffsetCenterX;
		this.mOffsetCenterY = pOffsetCenterY;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName() + "'. New parent: '" + this.getClass().getSimpleName() + "'!");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	@Override
	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	/** Orders the children by z-index; equal ones keep their order. */
	@Override
	public void sortChildren() {
		Collections.sort(this.mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Modifiers (finished ones are dropped), then update handlers, then children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** A point of this entity's space in its parent's space. */
	protected float[] convertLocalToParent(final float pX, final float pY) {
		float x = (pX - this.mScaleCenterX * this.mWidth) * this.mScaleX + this.mScaleCenterX * this.mWidth;
		float y = (pY - this.mScaleCenterY * this.mHeight) * this.mScaleY + this.mScaleCenterY * this.mHeight;
		if (this.mRotation != 0) {
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float dx = x - this.mRotationCenterX * this.mWidth, dy = y - this.mRotationCenterY * this.mHeight;
			x = dx * cos + dy * sin + this.mRotationCenterX * this.mWidth;
			y = -dx * sin + dy * cos + this.mRotationCenterY * this.mHeight;
		}
		return new float[] { x + this.mX - this.mOffsetCenterX * this.mWidth, y + this.mY - this.mOffsetCenterY * this.mHeight };
	}

	/** A point of the parent's space in this entity's space. */
	protected float[] convertParentToLocal(final float pX, final float pY) {
		float x = pX - this.mX + this.mOffsetCenterX * this.mWidth;
		float y = pY - this.mY + this.mOffsetCenterY * this.mHeight;
		if (this.mRotation != 0) {
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float dx = x - this.mRotationCenterX * this.mWidth, dy = y - this.mRotationCenterY * this.mHeight;
			x = dx * cos - dy * sin + this.mRotationCenterX * this.mWidth;
			y = dx * sin + dy * cos + this.mRotationCenterY * this.mHeight;
		}
		return new float[] { (x - this.mScaleCenterX * this.mWidth) / this.mScaleX + this.mScaleCenterX * this.mWidth,
				(y - this.mScaleCenterY * this.mHeight) / this.mScaleY + this.mScaleCenterY * this.mHeight };
	}

	/**
	 * Each call here returns a new array, whereas AndEngine writes the result into a shared
	 * temporary array that its next conversion overwrites, so code relying on the stub keeping the
	 * values may break under AndEngine unless it copies them first.
	 */
	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] parent = this.convertLocalToParent(pX, pY);
		return this.mParent == null ? parent : this.mParent.convertLocalCoordinatesToSceneCoordinates(parent[0], parent[1]);
	}

	/**
	 * Also returns a new array here, unlike AndEngine, which reuses a shared temporary array for
	 * every scene-to-local conversion.
	 */
	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return this.convertParentToLocal(parent[0], parent[1]);
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalCoordinatesToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}
}
