/* Stand-in for AndEngine (GLES2-AnchorCenter): a rectangle of a texture. No GL. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getTextureX();
	float getTextureY();
	float getWidth();
	float getHeight();
	void setTextureWidth(float pTextureWidth);
	void setTextureHeight(float pTextureHeight);
	void setTextureSize(float pTextureWidth, float pTextureHeight);
	ITextureRegion deepCopy();
}
