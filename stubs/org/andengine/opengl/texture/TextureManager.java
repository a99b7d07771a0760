/* Stand-in for AndEngine (GLES2-AnchorCenter): the texture manager. No GL: textures keep their own loaded flag. */
package org.andengine.opengl.texture;

public class TextureManager {
}
