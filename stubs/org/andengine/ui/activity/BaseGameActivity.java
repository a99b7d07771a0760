/* Stand-in for AndEngine (GLES2-AnchorCenter): the game activity. onCreate asks for the engine options and the
 * engine, then sets the content view. Once the surface view is laid out (its resolution policy has
 * measured it) the game is created: onCreateResources, onCreateScene (the scene is set on the engine),
 * onPopulateScene; then the game is loaded and the engine runs while the activity is resumed. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGamePaused = true;
	private boolean mGameCreated;
	private boolean mCreateGameCalled;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
	}

	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	public void onSurfaceCreated() {
		// A repeated call does nothing here, where the engine's activity reloads resources on a
		// new surface.
		if (this.mCreateGameCalled) {
			return;
		}
		this.mCreateGameCalled = true;
		final OnPopulateSceneCallback onPopulateSceneCallback = () -> {
			this.mGameCreated = true;
			if (!this.mGamePaused) {
				this.mEngine.start();
			}
		};
		final OnCreateSceneCallback onCreateSceneCallback = pScene -> {
			this.mEngine.setScene(pScene);
			this.onPopulateScene(pScene, onPopulateSceneCallback);
		};
		this.onCreateResources(() -> this.onCreateScene(onCreateSceneCallback));
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mGamePaused = false;
		if (this.mGameCreated) {
			this.mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only stops the engine; the engine's activity also destroys the engine and resources and
		// calls onGameDestroyed.
		this.mEngine.stop();
	}

	public boolean isGameLoaded() {
		return this.mGameCreated;
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}
}
