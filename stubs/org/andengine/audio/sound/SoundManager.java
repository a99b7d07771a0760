/* Stand-in for AndEngine (GLES2-AnchorCenter): the sound manager. No audio device. */
package org.andengine.audio.sound;

public class SoundManager {
}
