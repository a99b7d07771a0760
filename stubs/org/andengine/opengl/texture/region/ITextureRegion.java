/* Stand-in for AndEngine (GLES2-AnchorCenter): a rectangle of a texture. No GL. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
	void setTextureWidth(float pTextureWidth);
	void setTextureHeight(float pTextureHeight);
	ITextureRegion deepCopy();
}
