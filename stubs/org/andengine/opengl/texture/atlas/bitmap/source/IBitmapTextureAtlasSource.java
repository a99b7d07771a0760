/* Stand-in for AndEngine (GLES2-AnchorCenter): an image source placed on an atlas: its size. No GL. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();
	int getTextureHeight();
}
