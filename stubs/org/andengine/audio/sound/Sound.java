/* Stand-in for AndEngine (GLES2-AnchorCenter): a sound effect: playback state only. No audio device. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	Sound() {
	}

	/** No audio device: the rate changes nothing. */
	public void setRate(final float pRate) {
	}
}
