/* Stand-in for AndEngine (GLES2-AnchorCenter): the game loop, without GL. Its clock runs on the main looper:
 * a tick is posted about every 16 ms and passes the uptime elapsed to onUpdate, which runs the
 * runOnUpdateThread queue, the update handlers, the camera (and its HUD), then the scene. Touches from
 * the surface view become TouchEvents in world coordinates, offered to the HUD, then to the scene. */
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTickMilliseconds;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final long elapsed = now - Engine.this.mLastTickMilliseconds;
			Engine.this.mLastTickMilliseconds = now;
			Engine.this.onUpdate(elapsed * 1000000L);
			if (Engine.this.mRunning) {
				Engine.this.mHandler.removeCallbacks(this);
				Engine.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Runs the runnable at the start of the next update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1e9f;
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(secondsElapsed);
			}
		}
		this.mCamera.onUpdate(secondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
	}

	/** Dispatches a surface MotionEvent at once (each pointer of a move); ignored while stopped. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (this.mRunning) {
			final int action = pMotionEvent.getActionMasked();
			if (action == MotionEvent.ACTION_MOVE) {
				for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					this.onTouchEvent(pView, pMotionEvent, i, TouchEvent.ACTION_MOVE);
				}
			} else {
				this.onTouchEvent(pView, pMotionEvent, pMotionEvent.getActionIndex(), action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN
						: action == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : action);
			}
		}
		return true;
	}

	private void onTouchEvent(final View pView, final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex), pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent);
		this.mCamera.convertSurfaceTouchEventToSceneTouchEvent(touchEvent, pView.getWidth(), pView.getHeight());
		if (this.mCamera.hasHUD() && this.mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
			return;
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(touchEvent);
		}
	}
}
