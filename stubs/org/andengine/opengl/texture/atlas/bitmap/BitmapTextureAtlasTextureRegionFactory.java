/* Stand-in for AndEngine (GLES2-AnchorCenter): makes regions from assets, with a global asset base path. No GL. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The region takes the image's real size; a missing asset throws IllegalArgumentException naming it. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), sAssetBasePath + pAssetPath);
		final TextureRegion region = new TextureRegion(pAtlas, pX, pY, source.getTextureWidth(), source.getTextureHeight(), false);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		return region;
	}
}
