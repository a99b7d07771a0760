/* Stand-in for AndEngine (GLES2-AnchorCenter): a scene's plain background colour (kept, not drawn). */
package org.andengine.entity.scene.background;

public class Background {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
