/* Stand-in for AndEngine (GLES2-AnchorCenter): the font manager. No GL. */
package org.andengine.opengl.font;

public class FontManager {
}
