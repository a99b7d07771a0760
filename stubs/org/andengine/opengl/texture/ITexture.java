/* Stand-in for AndEngine (GLES2-AnchorCenter): a texture: its size and loaded flag. No GL. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
	void load();
	void unload();
	boolean isLoadedToHardware();
}
