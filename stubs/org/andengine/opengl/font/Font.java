/* Stand-in for AndEngine (GLES2-AnchorCenter): a font of a given size. No GL and no glyph rasteriser here (Robolectric's
 * Paint measures no glyphs), so a line is one em high and every glyph advances 0.6 em. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final ITexture mTexture;
	final float mSize;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGB) {
		this.mTexture = pTexture;
		this.mSize = pSize;
	}

	public void load() {
		this.mTexture.load();
	}

	@Override
	public float getLineHeight() {
		return this.mSize;
	}
}
