package com.obrorio.Imput;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A GrowButton with a bigger burst when pressed: it grows to 1.5 times its size instead of 1.2.
 */
public abstract class GrowButtonExplosion extends GrowButton
{
	public GrowButtonExplosion(final float pX, final float pY, final ITextureRegion pTextureRegion)
	{
		super(pX, pY, pTextureRegion);
		setScales(1f, 1.5f);
	}
}
