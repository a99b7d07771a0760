/* Stand-in for AndEngine (GLES2-AnchorCenter): a text in a font. Its width is its widest line as the font
 * measures it, its height line height x lines. It holds at most its capacity of non-blank characters
 * (the initial text's length unless given) and, like AE, throws when a longer text is set. No drawing. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends RectangularShape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;
	private HorizontalAlign mHorizontalAlign;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.mHorizontalAlign = pTextOptions.mHorizontalAlign;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		int characters = 0;
		int lines = 1;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == '\n') {
				lines++;
			} else if (!Character.isWhitespace(pText.charAt(i))) {
				characters++;
			}
		}
		if (characters > this.mCharactersMaximum) {
			throw new IllegalStateException("Characters: maximum: '" + this.mCharactersMaximum + "' required: '" + characters + "'.");
		}
		this.mText = pText;
		this.setSize(FontUtils.measureText(this.mFont, pText), lines * this.mFont.getLineHeight());
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
	}
}
