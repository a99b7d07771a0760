/* Stand-in for AndEngine (GLES2-AnchorCenter): the common state of Music and Sound. No audio device: state only. */
package org.andengine.audio;

public abstract class BaseAudioEntity {
	private boolean mPlaying;
	private float mVolume = 1;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	/** Nothing ends by itself: a played sound stays playing until paused or stopped. */
	public boolean isPlaying() {
		return this.mPlaying;
	}

	/** Nothing ends by itself here, so looping changes nothing. */
	public void setLooping(final boolean pLooping) {
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
