/* Stand-in for AndEngine (GLES2-AnchorCenter): a colour with components 0..1. No GL. */
package org.andengine.util.adt.color;

/**
 * Holds the four components unchanged and has no setters, unlike AndEngine's mutable Color.
 */
public class Color {
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}
}
