/*
 * Opens a web page in the device browser when this logo sprite is pressed. Touches arrive on the
 * engine thread, so on action-down it posts a Runnable to the activity's UI thread, which builds a
 * view intent for a fixed address and starts it.
 */
package com.obrorio.Menus;

import android.content.Intent;
import android.net.Uri;

import com.obrorio.Managers.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class CcxLogoSprite extends Sprite {

	// ===========================================================
	// CONSTRUCTOR
	// ===========================================================
	CcxLogoSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	// ===========================================================
	// BEHAVIOR
	// ===========================================================

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the down action acts, so one tap starts the browser once and not again on move or
		// up.
		if (pSceneTouchEvent.isActionDown()) {
			ResourceManager.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/* Web Intent */
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://www.facebook.com/pages/Acme-Devs/100000000000000"));
					// The activity is started from ResourceManager's context, which may not be an
					// activity, and Android needs the new-task flag to start an activity from a
					// non-activity context.
					browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ResourceManager.getContext().startActivity(browserIntent);
				}
			});
		}
		// Returning false reports the touch as unhandled, so the scene keeps offering it to other
		// touch areas.
		return false;
	}

}
