/* Stand-in for Google Analytics v3: EasyTracker. Nothing is tracked or sent. */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(final Context pContext) {
		return INSTANCE;
	}

	public void activityStart(final Activity pActivity) {
	}

	public void activityStop(final Activity pActivity) {
	}
}
