package com.obrorio;

/**
 * Stores project's build information.
 *
 */
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
