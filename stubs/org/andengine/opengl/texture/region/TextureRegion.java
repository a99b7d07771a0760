/* Stand-in for AndEngine (GLES2-AnchorCenter): a texture region: position and size on its texture. No GL. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	protected final ITexture mTexture;
	protected final boolean mRotated;
	protected float mTextureX;
	protected float mTextureY;
	protected float mTextureWidth;
	protected float mTextureHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final boolean pRotated) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
		this.mRotated = pRotated;
		this.updateUV();
	}

	/** Called after every change of position or size. No GL: there are no UV coordinates to compute. */
	public void updateUV() {
	}

	@Override
	public float getWidth() {
		return this.mRotated ? this.mTextureHeight : this.mTextureWidth;
	}

	@Override
	public float getHeight() {
		return this.mRotated ? this.mTextureWidth : this.mTextureHeight;
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		this.mTextureWidth = pTextureWidth;
		this.updateUV();
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		this.mTextureHeight = pTextureHeight;
		this.updateUV();
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mTextureWidth, this.mTextureHeight, this.mRotated);
	}
}
