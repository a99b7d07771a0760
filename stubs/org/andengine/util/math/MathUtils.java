/* Stand-in for AndEngine (GLES2-AnchorCenter): math helpers. */
package org.andengine.util.math;

import java.util.Random;

public class MathUtils {
	private static final Random RANDOM = new Random();

	/** A float in [min, max). */
	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	public static float radToDeg(final float pRad) {
		return pRad * (180f / (float) Math.PI);
	}

	public static float degToRad(final float pDegree) {
		return pDegree * ((float) Math.PI / 180f);
	}
}
