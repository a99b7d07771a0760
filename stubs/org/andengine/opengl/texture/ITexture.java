/* Stand-in for AndEngine (GLES2-AnchorCenter): a texture: its size. No GL, so loading does nothing. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
	void load();
	void unload();
}
