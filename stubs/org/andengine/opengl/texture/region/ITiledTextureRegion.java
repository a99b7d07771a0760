/* Stand-in for AndEngine (GLES2-AnchorCenter): a region made of tiles; its size is one tile's. No GL. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
