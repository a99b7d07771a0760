/* Stand-in for AndEngine (GLES2-AnchorCenter): text measuring with the stand-in font's fixed advance. No GL. */
package org.andengine.opengl.font;

public class FontUtils {
	/** Width in pixels of the widest line of the text. */
	public static float measureText(final IFont pFont, final CharSequence pText) {
		int widest = 0;
		for (final String line : pText.toString().split("\n", -1)) {
			widest = Math.max(widest, line.length());
		}
		return widest * 0.6f * ((Font) pFont).mSize;
	}
}
