package com.obrorio.Menus;

import com.obrorio.Managers.ManagedScene;

/**
 * Base of the menu scenes, each shown behind its loading screen for at least the given time. It
 * is not generic, so a menu's getGenericSuperclass() is this class (MyActivity's back key tests
 * it).
 */
public abstract class ManagedMenuScene extends ManagedScene {

	public ManagedMenuScene(final float pLoadingScreenMinimumSecondsShown) {
		super(pLoadingScreenMinimumSecondsShown);
	}
}
