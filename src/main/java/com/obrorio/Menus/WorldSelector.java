/*
 * Main menu scene, kept as one shared instance. Loading runs in two stages:
 * onLoadingScreenLoadAndShown loads menu resources and returns a separate scene with the
 * background and a loading label, then onLoadScene loads game resources and builds the menu. The
 * menu has a screen entity that slides in from the right holding the level selector, title and
 * three bottom buttons, plus sound, music, options and about buttons attached straight to the
 * scene so they never move. onShowScene moves the background into this scene, and mCurrentScreen
 * records which screen the slider shows.
 */
package com.obrorio.Menus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.obrorio.Imput.GrowButton;
import com.obrorio.Imput.GrowToggleButton;
import com.obrorio.Layers.OptionsLayer;
import com.obrorio.Layers.ViewScore;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.MyActivity;
import com.obrorio.R;
import com.obrorio.ObroRioSmoothCamera;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;

public class WorldSelector extends ManagedMenuScene {

	// ===========================================================
	// CONSTANTS
	// ===========================================================

	private static final float mCameraHeight = ResourceManager.getInstance().cameraHeight;
	private static final float mCameraWidth = ResourceManager.getInstance().cameraWidth;

	/**
	 * These constants are declared above INSTANCE, so static initialization sets them before the
	 * constructor runs; ResourceManager's camera size must be set before this class is first used.
	 */
	private static final float mHalfCameraHeight = ResourceManager.getInstance().cameraHeight / 2;
	private static final float mHalfCameraWidth = ResourceManager.getInstance().cameraWidth / 2;

	// ===========================================================
	// SINGLETON CONSTRUCTION
	// ===========================================================
	private static final WorldSelector INSTANCE = new WorldSelector();

	public static WorldSelector getInstance() {
		return INSTANCE;
	}

	// ===========================================================
	// FIELDS
	// ===========================================================

	private LevelSelector mLevelSelector;
	/**
	 * Sliding container for the level selector, title and bottom buttons; it is created off-screen
	 * in onLoadScene and moved to 0, 0.
	 */
	private Entity mLevelSelectScreen;
	/**
	 * Built for the loading scene, then detached from it and attached to this scene in
	 * onShowScene.
	 */
	private Sprite mObroRioBGSprite;
	private Text mGetText, mGetTextCandies, mGetNoAds;
	public Text mLoadingText;

	// Screens
	public WorldSelectorMenu mCurrentScreen = WorldSelectorMenu.Title;

	// ===========================================================
	// CONSTRUCTOR
	// ===========================================================
	public WorldSelector() {
		super(0.001f);
		// enable touch areas
		setTouchAreaBindingOnActionDownEnabled(true);
		// With binding on, the touch area that receives a down or move event keeps getting that
		// gesture's later events even after the finger leaves it.
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	// ===========================================================
	// LOAD/UNLOAD METHODS
	// ===========================================================

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		// Must run before the background region and font below are used.
		ResourceManager.loadMenuResources();

		// Setup camera for menu scene
		ObroRioSmoothCamera.setupForMenus();

		// The returned scene holds only the background and the loading label.
		Scene MenuLoadingScene = new Scene();

		// Load Main_Menu Background
		mObroRioBGSprite = new Sprite(0f, 0f,
				ResourceManager.menuBackgroundTR, ResourceManager.getActivity()
						.getVertexBufferObjectManager());
		// Scale is cameraHeight over the texture height, so the image spans the screen top to
		// bottom; with a 720 camera and a 1024 texture it is about 0.70. The position then puts
		// the center at half the scaled size, lining the left and bottom edges up with the origin.
		mObroRioBGSprite.setScale(ResourceManager.getInstance().cameraHeight
				/ ResourceManager.menuBackgroundTR.getHeight()); // Configure to
																	// touch
																	// top-botom
																	// screen
		mObroRioBGSprite.setPosition(mObroRioBGSprite.getWidth()
				* mObroRioBGSprite.getScaleX() / 2, mObroRioBGSprite
				.getHeight() * mObroRioBGSprite.getScaleY() / 2);
		// A z-index of -999 takes effect when onShowScene calls sortChildren, drawing the
		// background behind the menu.
		mObroRioBGSprite.setZIndex(-999);
		MenuLoadingScene.attachChild(mObroRioBGSprite);

		mLoadingText = new Text(0, 0, ResourceManager.fontDefaultObroRio,
				"LOADING...", ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		// Anchor 0, 1 makes the position the text's top-left corner, so it starts 300 left of
		// center with its top at mid-height.
		mLoadingText.setAnchorCenter(0, 1);
		mLoadingText.setPosition(
				ResourceManager.getInstance().cameraWidth / 2 - 300,
				ResourceManager.getInstance().cameraHeight / 2);
		mLoadingText.setScale(1.5f);
		mLoadingText.setHorizontalAlign(HorizontalAlign.LEFT);
		mLoadingText.setColor(1, 0, 0);
		MenuLoadingScene.attachChild(mLoadingText);

		// Show interstitial ad unless the user has bought no-ads
		if (MyActivity.getIntFromSharedPreferences("levels.noads") == 0)
			ResourceManager.getActivity().showAdsInterstitialAd();

		return MenuLoadingScene;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
		// Detaching frees the background to join this scene; onShowScene checks hasParent to
		// reattach it.
		mObroRioBGSprite.detachSelf();

	}

	@Override
	public void onLoadScene() {
		// Load Menu/Game Resources
		ResourceManager.loadGameResources();

		// Instantiate other menu Scenes
		mLevelSelector = new LevelSelector(mHalfCameraWidth, mHalfCameraHeight,
				this);

		// Create Level-Selection/Main Screen
		mLevelSelectScreen = new Entity(0, mCameraHeight) {
			boolean hasloaded = false;

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (!hasloaded) {
					hasloaded = true;
					// Slide the screen down into place
					registerEntityModifier(new MoveModifier(0.25f, 0,
							mCameraHeight, 0, 0));
				}
			}
		};

		// Starts one camera width to the right, off-screen, and the move below slides it to 0, 0
		// in 0.3 s. The level selector, made at half the camera size in this entity's coordinates,
		// then ends at screen center.
		mLevelSelectScreen = new Entity(mCameraWidth, 0);

		mCurrentScreen = WorldSelectorMenu.LevelSelector;
		mLevelSelectScreen.registerEntityModifier(new MoveModifier(0.3f,
				mLevelSelectScreen.getX(), mLevelSelectScreen.getY(), 0, 0));

		mLevelSelectScreen.attachChild(mLevelSelector);
		attachChild(mLevelSelectScreen);

		Sprite MainTitleText = new Sprite(0, 0,
				ResourceManager.menuMainTitleTR, ResourceManager.getActivity()
						.getVertexBufferObjectManager());
		// A y of cameraHeight minus half the title's height puts its top edge at the top of the
		// view when it is anchored at its center.
		MainTitleText.setPosition(mCameraWidth / 2, mCameraHeight
				- MainTitleText.getHeight() / 2);
		mLevelSelectScreen.attachChild(MainTitleText);

		// Buttons
		GrowButton ButtonGet = new GrowButton(mCameraWidth / 2 + 350,
				mCameraHeight / 2 - 300, ResourceManager.menuButtonTR) {
			@Override
			public void onClick() {
				SceneManager.getInstance().showLayer(ViewScore.getInstance(),
						false, false, true);
			}
		};
		mGetText = new Text(0, 0, ResourceManager.fontDefaultObroRio,
				"CANDIES", ResourceManager.getActivity()
						.getVertexBufferObjectManager());
		mGetText.setScale(1.5f);
		// Half the button's size centers the label in the button's own coordinates.
		mGetText.setPosition(ButtonGet.getWidth() / 2, ButtonGet.getHeight() / 2);
		mGetText.setColor(1, 1, 1);
		ButtonGet.setScales(0.75f, 0.85f);
		ButtonGet.attachChild(mGetText);
		mLevelSelectScreen.attachChild(ButtonGet);
		// The touch area is registered on the scene even though the button is a child of the
		// sliding entity, since the scene dispatches touches.
		registerTouchArea(ButtonGet);
		
		// The three bottom buttons sit 300 below center, at x offsets of +350, 0 and -350.
		GrowButton ButtonGetCandies = new GrowButton(mCameraWidth / 2 + 0,
				mCameraHeight / 2 - 300, ResourceManager.menuButtonTR) {
			@Override
			public void onClick() {
				ResourceManager.getActivity().showNoAds();
				SceneManager.getInstance().showScene(new GetCandies());
			}
		};
		mGetTextCandies = new Text(0, 0, ResourceManager.fontDefaultObroRio,
				"SHOP", ResourceManager.getActivity()
						.getVertexBufferObjectManager());
		mGetTextCandies.setScale(1.5f);
		mGetTextCandies.setPosition(ButtonGetCandies.getWidth() / 2,
				ButtonGetCandies.getHeight() / 2);
		mGetTextCandies.setColor(1, 1, 1);
		ButtonGetCandies.setScales(0.75f, 0.85f);
		ButtonGetCandies.attachChild(mGetTextCandies);
		mLevelSelectScreen.attachChild(ButtonGetCandies);
		registerTouchArea(ButtonGetCandies);

		GrowButton ButtonGetNoAds = new GrowButton(mCameraWidth / 2 - 350,
				mCameraHeight / 2 - 300, ResourceManager.menuButtonTR) {
			@Override
			public void onClick() {
				// Starts an in-app purchase through the activity's helper with request code 10001;
				// the result goes to mPurchaseFinishedListener.
				ResourceManager.getActivity().mHelper.launchPurchaseFlow(
						ResourceManager.getActivity(), "com.ccx.obrorio.aoads",
						10001,
						ResourceManager.getActivity().mPurchaseFinishedListener,
						"NoAds");
			}
		};
		// Both branches build the same label and button; they differ only in mIsEnabled, which is
		// true only while the stored no-ads value is 0.
		if (MyActivity.getIntFromSharedPreferences("levels.noads") == 0) {
			mGetNoAds = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"NO ADS", ResourceManager.getActivity()
							.getVertexBufferObjectManager());
			mGetNoAds.setScale(1.5f);
			mGetNoAds
					.setPosition(ButtonGetNoAds.getWidth() / 2, ButtonGetNoAds.getHeight() / 2);
			mGetNoAds.setColor(1, 1, 1);
			ButtonGetNoAds.setScales(0.75f, 0.85f);
			ButtonGetNoAds.attachChild(mGetNoAds);
			mLevelSelectScreen.attachChild(ButtonGetNoAds);
			ButtonGetNoAds.mIsEnabled = true;
			registerTouchArea(ButtonGetNoAds);
		} else {
			mGetNoAds = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"NO ADS", ResourceManager.getActivity()
							.getVertexBufferObjectManager());
			mGetNoAds.setScale(1.5f);
			mGetNoAds.setPosition(ButtonGetNoAds.getWidth() / 2, ButtonGetNoAds.getHeight() / 2);
			mGetNoAds.setColor(1, 1, 1);
			ButtonGetNoAds.setScales(0.75f, 0.85f);
			ButtonGetNoAds.attachChild(mGetNoAds);
			mLevelSelectScreen.attachChild(ButtonGetNoAds);
			ButtonGetNoAds.mIsEnabled = false;
			registerTouchArea(ButtonGetNoAds);
		}

		// Placed half the tile width in from the right edge and 40 below the top; the initial
		// state and checkState both mean sound is on when true.
		GrowToggleButton SoundToggleButton = new GrowToggleButton(
				ResourceManager.getCamera().getWidth()
				- ResourceManager.SoundToggleTTR.getWidth() / 2,
				ResourceManager.getCamera().getHeight() - 40,
				ResourceManager.SoundToggleTTR, !SFXManager.isSoundMuted()) {
			@Override
			public boolean checkState() {
				return !SFXManager.isSoundMuted();
			}

			@Override
			public void onClick() {
				SFXManager.toggleSoundMuted();
			}
		};

		// Each top button sits 75 left of the one before: with a 1280 camera and a 64-wide tile,
		// sound is at 1248, music 1173, options 1098 and about 1023.
		GrowToggleButton MusicToggleButton = new GrowToggleButton(
				SoundToggleButton.getX() - 75, SoundToggleButton.getY(),
				ResourceManager.MusicToggleTTR, !SFXManager.isMusicMuted()) {
			@Override
			public boolean checkState() {
				return !SFXManager.isMusicMuted();
			}

			@Override
			public void onClick() {
				SFXManager.toggleMusicMuted();
			}
		};

		GrowButton OptionsButton = new GrowButton(
				MusicToggleButton.getX() - 75, SoundToggleButton.getY(),
				ResourceManager.menuConfigTR) {
			@Override
			public void onClick() {
				SceneManager.getInstance().showLayer(
						OptionsLayer.getInstance(), false, false, true);
			}
		};

		GrowButton AboutButton = new GrowButton(OptionsButton.getX() - 75,
				OptionsButton.getY(), ResourceManager.menuAboutTR) {
			@Override
			public void onClick() {

				// The dialog is built inside runOnUiThread because Android dialogs must be created
				// on the UI thread.
				ResourceManager.getActivity().runOnUiThread(new Runnable() {
					public void run() {
						// setup a dialog window
						AlertDialog.Builder builder = new AlertDialog.Builder(
								ResourceManager.getActivity())
								.setIcon(R.drawable.ic_launcher)
								.setTitle(R.string.app_name)
								.setMessage(
										Html.fromHtml("<b><u>Objective:</u></b><br>The objective of this game is to catch the biggest quantity of candies in order to unblock each level" + 
												" and at the same time improve velocity and extends life. In every level you must arrive to the swimming pool to win this game.<br><br>This" +
												" game was designed and created by Acme Devs. <br><b><u>License:</u></b><br>The source-code and graphics for Shoot The Man can not be" +
												" partially or fully distributed without direct permission from Acme Devs except in the compiled-form of an Android" +
												" application with a name not similar to Shoot the Man. By using this game or its source-code, you agree that Acme Devs" +
												" is not responsible for any damage that happens to your device.<br><br>" +
												"<b><u>Contact Information:</u></b><br>" +
												"<a href=\"mailto:contact@acme-devs.example\">Email" +
												" Acme Devs</a><br>")
								)
										.setPositiveButton("Back",
												new DialogInterface.OnClickListener() {
											// An empty handler is enough, since a dialog button
											// dismisses the dialog by default.
											public void onClick(
													DialogInterface dialog,
													int id) {
											}
										});
						AlertDialog alert = builder.create();
						// The message view exists only after show, and LinkMovementMethod makes
						// the mail link in the HTML clickable.
						alert.show();
						((TextView) alert.findViewById(android.R.id.message))
								.setMovementMethod(LinkMovementMethod
										.getInstance());
					}
				});

			}
		};
		// These buttons go on the scene itself, not the slider, so they stay fixed while it moves.
		attachChild(AboutButton);
		registerTouchArea(AboutButton);
		attachChild(MusicToggleButton);
		attachChild(SoundToggleButton);
		registerTouchArea(MusicToggleButton);
		registerTouchArea(SoundToggleButton);
		attachChild(OptionsButton);
		registerTouchArea(OptionsButton);
	}

	@Override
	public void onShowScene() {
		// Setup camera for menu scene
		ObroRioSmoothCamera.setupForMenus();
		// On the first show the background is still detached after leaving the loading scene;
		// attaching it and sorting applies its -999 z-index, and the hasParent check skips this on
		// later shows.
		if (!mObroRioBGSprite.hasParent()) {
			attachChild(mObroRioBGSprite);
			sortChildren();
		}
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
	}

	// public
	// ===========================================================

	public void goToWorldSelector() {
		// Moves the slider from wherever it is to 0, 0 in 0.3 s; if it already sits there, only
		// mCurrentScreen changes.
		mCurrentScreen = WorldSelectorMenu.Title;
		mLevelSelectScreen.registerEntityModifier(new MoveModifier(0.3f,
				mLevelSelectScreen.getX(), mLevelSelectScreen.getY(), 0, 0));
	}

	// ===========================================================
	// INNER CLASSES
	// ===========================================================

	public enum WorldSelectorMenu {
		/**
		 * The two values mCurrentScreen takes.
		 */
		Title, LevelSelector;
	}

}
