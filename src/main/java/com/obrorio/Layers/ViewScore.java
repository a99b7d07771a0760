/*
 * Builds a modal overlay that shows how many of six candy types the player has collected, each as
 * an icon beside a count read from shared preferences. onLoadLayer creates and attaches every
 * entity once, guarded by mHasLoaded. onShowLayer then calls showNoAds and refills the six counts,
 * so it depends on load having run first. Hiding is deferred: onHideLayer registers an update
 * handler that, on the next engine update, unregisters itself and asks SceneManager to hide the
 * layer. getInstance always hands out the one shared instance.
 */
package com.obrorio.Layers;

import com.obrorio.Imput.GrowButton;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.MyActivity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class ViewScore extends ManagedLayer {

	/**
	 * Created when the class is first used, so every getInstance call returns this same layer
	 * together with its load state.
	 */
	private static final ViewScore INSTANCE = new ViewScore();
	private Text mBack;
	private Text mTitle;
	private Sprite mPopCorn;
	private Text mPopTex;
	private Text mCupcakesText;
	private Sprite mCupCakes;
	private Sprite mBeans;
	private Text mBeansText;
	private Sprite mJellys;
	private Text mJellysText;
	private Sprite mMmss;
	private Text mMmsText;
	private Sprite mSwrils;
	private Text mSwrilsText;

	public static ViewScore getInstance() {
		return INSTANCE;
	}

	@Override
	public void onHideLayer() {

		
		// Does not hide directly. The registered handler calls SceneManager.hideLayer on the next
		// engine update and then removes itself, so each call leads to one hide.
		ResourceManager.getInstance().engine
				.registerUpdateHandler(mSlideOutUpdateHandler);

	}

	@Override
	public void onLoadLayer() {
		// The guard turns repeated loads into no-ops, so entities are attached only once. The
		// fields assigned here stay set afterwards.
		if (!mHasLoaded) {
			mHasLoaded = true;

			// With binding on, the touch area that received ACTION_DOWN keeps getting the events
			// that follow, so the back button still sees the touch after the finger moves off it.
			setTouchAreaBindingOnActionDownEnabled(true);
			setTouchAreaBindingOnActionMoveEnabled(true);

			/* Add a semi-transparent black rectangle to make it appear modal. */
			Rectangle fadableBGRect = new Rectangle(0.0f, 0.0f,
					ResourceManager.getInstance().cameraWidth,
					ResourceManager.getInstance().cameraHeight, ResourceManager
							.getActivity().getVertexBufferObjectManager());
			// Alpha 0.8 lets the scene behind show faintly. The rectangle is camera-sized and
			// attached first, so every later child is drawn on top of it.
			fadableBGRect.setColor(0, 0, 0, .8f);
			attachChild(fadableBGRect);

			/* Back button: hides the layer and shows ads unless they were removed. */
			GrowButton ButtonBack = new GrowButton(0.0f, -300.0f,
					ResourceManager.menuButtonTR) {

				@Override
				public void onClick() {

					ViewScore.this.onHideLayer();
					
					// A stored value of 0 for this key leads to showAds. Any other value skips it.
					if(MyActivity.getIntFromSharedPreferences("levels.noads") == 0 ) {
					ResourceManager.getActivity().showAds();
					
					}

					
				};

			};

			mBack = new Text(0, 0, ResourceManager.fontDefaultObroRio, "BACK",
					ResourceManager.getActivity().getVertexBufferObjectManager());
			mBack.setScale(1.75f);
			// Half the button's width and height puts the label in the middle of the button,
			// because the label is attached as the button's child.
			mBack.setPosition(ButtonBack.getWidth() / 2,
					ButtonBack.getHeight() / 2);
			mBack.setColor(1f, 1f, 1f);

			ButtonBack.setScales(.5f, .65f);
			ButtonBack.attachChild(mBack);
			attachChild(ButtonBack);
			registerTouchArea(ButtonBack);

			// title
			mTitle = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"CANDY´S COLLETC",
					ResourceManager.getActivity().getVertexBufferObjectManager());
			mTitle.setScale(1f);
			mTitle.setPosition(0, 350);
			mTitle.setColor(1f, 1f, 1f);

			attachChild(mTitle);

			// pop corn
			mPopCorn = new Sprite(0, 0, ResourceManager.gamePopCornSimpleTR,
					ResourceManager.getEngine().getVertexBufferObjectManager());

			mPopCorn.setScale(.35f);
			// Coordinates are offsets from the layer, which is moved to the screen centre at the
			// end of load. Each later row copies this x and subtracts 75 from y, giving rows at y
			// 200, 125, 50, -25, -100 and -175.
			mPopCorn.setPosition(-350, 200f);

			attachChild(mPopCorn);

			// quantidade pop
			mPopTex = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"0         ",
					ResourceManager.getActivity().getVertexBufferObjectManager());
			// The padded placeholder string sets how many characters this text can hold later, and
			// the counts written in onShowLayer must fit in it. All six counts use the same
			// placeholder.
			mPopTex.setScale(.75f);
			// This count sits 100 to the right of its icon at the same height. The other five
			// counts also sit 100 to the right but are lowered by 10.
			mPopTex.setPosition(mPopCorn.getX() + 100, mPopCorn.getY());
			mPopTex.setColor(1f, 1f, 1f);

			attachChild(mPopTex);
			
			
			// cup cakes

			
			mCupCakes = new Sprite(0, 0, ResourceManager.gameCupcakesTR,
					ResourceManager.getEngine().getVertexBufferObjectManager());

			mCupCakes.setScale(.35f);
			mCupCakes.setPosition(mPopCorn.getX() , mPopCorn.getY() - 75f);

			attachChild(mCupCakes);

	// quantidade cup cakes
			mCupcakesText = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"0         ",
					ResourceManager.getActivity().getVertexBufferObjectManager());
			mCupcakesText.setScale(.75f);
			mCupcakesText.setPosition(mCupCakes.getX() + 100,
					mCupCakes.getY() - 10);
			mCupcakesText.setColor(1f, 1f, 1f);

			attachChild(mCupcakesText);
			
			// beans
			
			mBeans = new Sprite(0, 0, ResourceManager.gameBeanBlueTR,
					ResourceManager.getEngine().getVertexBufferObjectManager());

			mBeans.setScale(.3f);
			mBeans.setPosition(mCupCakes.getX(), mCupCakes.getY() - 75f);

			attachChild(mBeans);
			
			// quantidade beans

			mBeansText = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"0         ",
					ResourceManager.getActivity().getVertexBufferObjectManager());
			mBeansText.setScale(.75f);
			mBeansText.setPosition(mBeans.getX() + 100,
					mBeans.getY() - 10);
			mBeansText.setColor(1f, 1f, 1f);

			attachChild(mBeansText);
			
			
			// jellys
			
			mJellys = new Sprite(0, 0, ResourceManager.gameJellyGreenTR,
					ResourceManager.getEngine().getVertexBufferObjectManager());

			mJellys.setScale(.3f);
			mJellys.setPosition(mBeans.getX(), mBeans.getY() - 75f);

			attachChild(mJellys);

	// quantidade jellys
			mJellysText = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"0         ",
					ResourceManager.getActivity().getVertexBufferObjectManager());
			mJellysText.setScale(.75f);
			mJellysText.setPosition(mJellys.getX() + 100,
					mJellys.getY() - 10);
			mJellysText.setColor(1f, 1f, 1f);

			attachChild(mJellysText);
			
			
			//mm
			
			mMmss = new Sprite(0, 0, ResourceManager.gameMmBrownTR,
					ResourceManager.getEngine().getVertexBufferObjectManager());

			mMmss.setScale(.3f);
			mMmss.setPosition(mJellys.getX(), mJellys.getY() - 75f);

			attachChild(mMmss);
			
			// quantidade mm
			mMmsText = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"0         ",
					ResourceManager.getActivity().getVertexBufferObjectManager());
			mMmsText.setScale(.75f);
			mMmsText.setPosition(mMmss.getX() + 100,
					mMmss.getY() - 10);
			mMmsText.setColor(1f, 1f, 1f);

			attachChild(mMmsText);
			
			//swril
			
			
			mSwrils = new Sprite(0, 0, ResourceManager.gameSwirlPinkTR,
					ResourceManager.getEngine().getVertexBufferObjectManager());

			mSwrils.setScale(.3f);
			mSwrils.setPosition(mMmss.getX(), mMmss.getY() - 75f);

			attachChild(mSwrils);
			
			// quantidade swril
			mSwrilsText = new Text(0, 0, ResourceManager.fontDefaultObroRio,
					"0         ",
					ResourceManager.getActivity().getVertexBufferObjectManager());
			mSwrilsText.setScale(.75f);
			mSwrilsText.setPosition(mSwrils.getX() + 100,
					mSwrils.getY() - 10);
			mSwrilsText.setColor(1f, 1f, 1f);

			attachChild(mSwrilsText);

			// Done last, after every child is attached. Every offset above is measured from this
			// screen-centre point.
			setPosition(ResourceManager.getInstance().cameraWidth / 2,
					ResourceManager.getInstance().cameraHeight / 2);
		}
	}

	/**
	 * Performs no animation. On its first update it only unregisters itself, so showing the layer
	 * leaves a registration that clears on the next frame.
	 */
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			ResourceManager.getInstance().engine
					.unregisterUpdateHandler(this);
		}

		@Override
		public void reset() {
		}
	};

	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			ResourceManager.getInstance().engine
					.unregisterUpdateHandler(this);
			// Runs once per onHideLayer call: it removes itself first, then asks SceneManager to
			// hide the layer.
			SceneManager.getInstance().hideLayer();
		}

		@Override
		public void reset() {
		}
	};

	@Override
	public void onShowLayer() {
		
		// The count texts are created in onLoadLayer, so load must have run before this method is
		// called.
		ResourceManager.getActivity().showNoAds();
		
	// Each count is the integer stored under its own preference key, converted to a string. A
	// value with more digits than the placeholder reserved would not fit.
	mPopTex.setText(String.valueOf(MyActivity.getIntFromSharedPreferences("levels.countPop")));	
	mCupcakesText.setText(String.valueOf(MyActivity.getIntFromSharedPreferences("levels.countCupCakes")));
	mBeansText.setText(String.valueOf(MyActivity.getIntFromSharedPreferences("levels.countbeans")));
	mJellysText.setText(String.valueOf(MyActivity.getIntFromSharedPreferences("levels.countjellys")));
	mMmsText.setText(String.valueOf(MyActivity.getIntFromSharedPreferences("levels.mm")));
	mSwrilsText.setText(String.valueOf(MyActivity.getIntFromSharedPreferences("levels.swilr")));
		

		
		ResourceManager.getInstance().engine
				.registerUpdateHandler(mSlideInUpdateHandler);
	}

	/**
	 * Nothing is detached or released here, and mHasLoaded stays true, so a later load does not
	 * rebuild the entities.
	 */
	@Override
	public void onUnloadLayer() {

	}

}
