/*
 * Shows a logo on a white background that fades in, holds, fades out, then hands control to the
 * world selector. The atlas, region, sprite and modifier sequence are static and built when the
 * class loads, so ResourceManager's engine, context and camera size must already be set by then.
 * onLoadScene loads the atlas, attaches the sprite as a touch area, adds a finish listener and
 * starts the sequence a few frames later. unloadSplashTextures releases the atlas.
 */
package com.obrorio.Menus;

import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.MyActivity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class SplashScreens extends ManagedSplashScreen {

	// FADING
	// ===========================================================

	private static final float mEachAnimationDuration = 0.25f;
	private static final float mEachAnimationPauseDuration = 2.5f;
	/**
	 * Each alpha ramp reuses the 2.5 s pause, while its paired fade runs 0.25 s beside it; a
	 * parallel step lasts as long as its longest child, so the sequence takes 2.5 + 2.5 + 2.5 =
	 * 7.5 s.
	 */
	private static float pDuration = mEachAnimationPauseDuration;
	private static float pFromAlpha = 0f;
	private static float pToAlpha = 1f;

	// LOADING SPLASH TEXTURES
	// ===========================================================

	private static final BitmapTextureAtlas mCcxLogoTexture = new BitmapTextureAtlas(
			ResourceManager.getEngine().getTextureManager(), 1024, 1204,
			TextureOptions.BILINEAR);
	/**
	 * The logo image is placed at the atlas origin, so it has to fit within the atlas size.
	 */
	private static final ITextureRegion mCcxLogoTextureRegion = BitmapTextureAtlasTextureRegionFactory
			.createFromAsset(mCcxLogoTexture, ResourceManager.getContext(),
					"gfx/Splash/Ccxgame_Logo.png", 0, 0);
	private static final Sprite mCcxLogoSprite = new CcxLogoSprite(
			ResourceManager.getInstance().cameraWidth / 2,
			0, mCcxLogoTextureRegion, ResourceManager.getEngine()
					.getVertexBufferObjectManager());
	private static final SequenceEntityModifier mCcxLogo_SequenceEntityModifier = new SequenceEntityModifier(
			new ParallelEntityModifier(new AlphaModifier(pDuration, pFromAlpha,
					pToAlpha), new FadeInModifier(mEachAnimationDuration)),
			new DelayModifier(mEachAnimationPauseDuration),
			new ParallelEntityModifier(new AlphaModifier(pDuration, pToAlpha,
					pFromAlpha), new FadeOutModifier(mEachAnimationDuration)));

	// =============================================
	// LOAD METHODS from superclass that need to be overridden
	// =============================================

	@Override
	public void onLoadScene() {
		// Load Textures for this SplashScreen Scene
		mCcxLogoTexture.load();
		// Centering the camera at half its size makes scene coordinates 0 to cameraWidth span the
		// view, so the sprite's x of cameraWidth / 2 is the horizontal middle.
		ResourceManager
				.getCamera()
				.setCenter(
						ResourceManager.getInstance().cameraWidth / 2,
						ResourceManager.getInstance().cameraHeight / 2);
		setBackgroundEnabled(true);
		setBackground(new Background(255, 255, 255));
		// Starting almost transparent hides the logo during the frames before the sequence is
		// registered.
		mCcxLogoSprite.setAlpha(0.001f);
		attachChild(mCcxLogoSprite);
		// Registering the sprite lets its onAreaTouched open the web page while the splash is
		// showing.
		registerTouchArea(mCcxLogoSprite);

		// Register an IModifierListener
		// to listen to when the the sequence is finished
		mCcxLogo_SequenceEntityModifier
				.addModifierListener(new IModifier.IModifierListener<IEntity>() {
					@Override
					public void onModifierStarted(
							final IModifier<IEntity> pSequenceEntityModifier,
							final IEntity pEntity) {
					}

					// Runs once the whole 7.5 s sequence ends: a stored no-ads value of 0 means
					// ads are shown, and the world selector follows either way.
					@Override
					public void onModifierFinished(
							final IModifier<IEntity> pSequenceEntityModifier,
							final IEntity pEntity) {

						// Show ads unless the user has bought no-ads
						if (MyActivity.getIntFromSharedPreferences("levels.noads") == 0) {
							ResourceManager.getActivity().showAds();
						}

						// Display to user World Selector screen
						SceneManager.getInstance().showWorldSelector();
					}
				});

		/* Wait a few frames before starting the logo animation */
		registerUpdateHandler(new IUpdateHandler() {
			int counter = 0;

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				counter++;
				// The counter first exceeds 2 on the third update, so the first two frames only
				// draw; the handler then starts the sequence and removes itself so it does nothing
				// further.
				if (counter > 2) {
					mCcxLogoSprite
							.registerEntityModifier(mCcxLogo_SequenceEntityModifier);
					// Remove this IUpdateHandler
					thisManagedSplashScene.unregisterUpdateHandler(this);
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	@Override
	public void unloadSplashTextures() {
		// Releases the atlas loaded at the start of onLoadScene.
		mCcxLogoTexture.unload();
	}
}
