/* Stand-in for AndEngine (GLES2-AnchorCenter): a font. No GL, no glyphs. */
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();
}
