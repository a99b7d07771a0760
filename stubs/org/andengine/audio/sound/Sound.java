/* Stand-in for AndEngine (GLES2-AnchorCenter): a sound effect: playback state only. No audio device. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private float mRate = 1;

	Sound() {
	}

	public float getRate() {
		return this.mRate;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
