/* Stand-in for AndEngine (GLES2-AnchorCenter): a music track: playback state only. No audio device. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music() {
	}
}
