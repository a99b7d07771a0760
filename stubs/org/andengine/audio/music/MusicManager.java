/* Stand-in for AndEngine (GLES2-AnchorCenter): the music manager. No audio device. */
package org.andengine.audio.music;

public class MusicManager {
}
