/* Stand-in for AndEngine (GLES2-AnchorCenter): the pixel format of a bitmap texture. No GL. */
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
