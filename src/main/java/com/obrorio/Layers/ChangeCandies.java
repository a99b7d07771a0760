/*
 * A modal panel that offers to trade saved counters for a world unlock or an upgrade level,
 * reading and writing them through MyActivity's shared-preference helpers. A caller picks the
 * offer with getInstance(int), which sets the static levelSelect (2, 3 and 4 unlock worlds; 50 and
 * 51 buy upgrades) and, for 50 and 51, fills textoPopValor. onLoadLayer builds every sprite and
 * text once. Each onShowLayer then slides the panel in, shows only the items for the chosen offer
 * and adds the CHANGE button only when the saved counts cover the price. A CHANGE tap writes the
 * new values, opens another scene and calls onHideLayer, whose slide-out ends by asking
 * SceneManager to hide the layer.
 */
package com.obrorio.Layers;

import com.obrorio.Imput.GrowButton;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.ConfigButtonSelector;
import com.obrorio.Menus.WorldSelector;
import com.obrorio.MyActivity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class ChangeCandies extends ManagedLayer{
	
	/**
	 * Item sprites, attached to LayerBG in onLoadLayer and switched on or off per offer in
	 * onShowLayer.
	 */
	private Sprite LayerBG, mBeans, mCupCakes, mMms, mJellys, mSwril, mPopCorn;
	/**
	 * mPopCornText serves both upgrade offers (50 and 51). mTextLevelMax replaces the CHANGE
	 * button when the stored level is past the last priced one.
	 */
	private Text mMainText, mYesText, mNoText, mCupcakesText, mBeansText, mMmsText, mJellysText, mSwrilText, mPopCornText, mTextLevelMax;
	/**
	 * Copy of textoPopValor taken in onShowLayer for offers 50 and 51, and used as the first line
	 * of mPopCornText.
	 */
	private String text = "";
	/**
	 * Public so a caller can write the price line before showing the layer. It is read only for
	 * offers 50 and 51, and only in onShowLayer.
	 */
	public String textoPopValor;
	/**
	 * Static and shared by the single instance. The last value passed to getInstance(int) decides
	 * both what onShowLayer displays and what a CHANGE tap writes, so it must not change between
	 * showing and tapping.
	 */
	private static int levelSelect;
	/**
	 * Created in onLoadLayer but attached to LayerBG and registered for touch only in onShowLayer,
	 * and only when the player can pay.
	 */
	private GrowButton ButtonYes;
	private GrowButton ButtonNo;
	
	/**
	 * The one instance both getInstance methods return, so the entities built in onLoadLayer
	 * persist across showings.
	 */
	private static final ChangeCandies INSTANCE = new ChangeCandies();
	
	/**
	 * Sets the offer and then returns the shared instance. A later getInstance() call leaves the
	 * previous offer in place.
	 */
	public static ChangeCandies getInstance(int Select){		
		levelSelect = Select;
		return INSTANCE;
	}
	
	public static ChangeCandies getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Starts the slide-out. The layer itself is hidden only when mSlideOutUpdateHandler reaches
	 * its end position.
	 */
	@Override
	public void onHideLayer() {
		// The handler unregisters itself when it finishes. It is taken off first, so a second tap
		// does not register it twice and move the panel twice as fast, and so is a slide-in still
		// running, which would hold the panel in place. CHANGE takes no more taps once the panel
		// leaves, so a purchase cannot run twice.
		ResourceManager.getInstance().engine.unregisterUpdateHandler(mSlideInUpdateHandler);
		ResourceManager.getInstance().engine.unregisterUpdateHandler(mSlideOutUpdateHandler);
		unregisterTouchArea(ButtonYes);
		ResourceManager.getInstance().engine.registerUpdateHandler(mSlideOutUpdateHandler);
	}

	/**
	 * Builds the panel once, guarded by the inherited mHasLoaded flag. Later loads do nothing, and
	 * per-showing content is set in onShowLayer.
	 */
	@Override
	public void onLoadLayer() {
		if(!mHasLoaded){
			mHasLoaded = true;
			// Touch binding keeps move and up events going to the area that received the down
			// event, even if the finger drifts off a button.
			this.setTouchAreaBindingOnActionDownEnabled(true);
			this.setTouchAreaBindingOnActionMoveEnabled(true);
			
			// Camera-sized rectangle at 0.8 alpha that dims the scene behind the panel. It is
			// attached to the layer, not to LayerBG, so it stays put while the panel slides.
			final Rectangle fadableBGRect = new Rectangle(0, 0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, ResourceManager.getActivity().getVertexBufferObjectManager());
			fadableBGRect.setColor(0f, 0f, 0f, 0.8f);
			attachChild(fadableBGRect);
			
			// Background.

			this.attachChild(LayerBG = new Sprite(0, ResourceManager.getInstance().cameraHeight / 2f + ResourceManager.gameLevelLayerBGTR.getHeight() / 2f , ResourceManager.gameLevelLayerBGTR, ResourceManager.getActivity().getVertexBufferObjectManager()));
			// LayerBG starts at half the camera height plus half its own height, which is the end
			// position of the slide-out handler, so each showing slides in from the same place.
			// The scale 2 / cameraScaleFactorY sizes the panel against the camera's vertical scale
			// factor.
			LayerBG.setScale(2f / ResourceManager.getInstance().cameraScaleFactorY);

			// Positions from here on are child coordinates inside LayerBG. The texts are drawn at
			// half scale.
			mMainText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "Do you want to change the candies?\nYou need:\n", ResourceManager.getActivity().getVertexBufferObjectManager());
			mMainText.setScale(0.50f);
			mMainText.setColor(1f, 1f, 1f);
			mMainText.setPosition(256, 190);

			LayerBG.attachChild(mMainText);
			
			mTextLevelMax = new Text(0, 0, ResourceManager.fontDefaultObroRio, "YOU HAVE REACHED THE MAXIMUN LEVEL!", ResourceManager.getActivity().getVertexBufferObjectManager());
			mTextLevelMax.setScale(0.75f);
			mTextLevelMax.setPosition(100, 150);
			mTextLevelMax.setColor(1f, 1f, 1f);

			LayerBG.attachChild(mTextLevelMax);
			
			mTextLevelMax.setVisible(false);
			
			// Cupcakes and beans are the pair for offer 2. mMms shares the cupcake position (100,
			// 150) and mJellys shares the bean row, because only one pair is visible at a time.
			mCupCakes = new Sprite(0, 0, ResourceManager.gameCupcakesTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mCupCakes.setScale(0.3f);
			mCupCakes.setPosition(100, 150);
			LayerBG.attachChild(mCupCakes);
			mCupCakes.setVisible(false);
			
			// The "You have" amounts in the candy texts are written again on each showing, in
			// onShowLayer. Each text has room for 32 characters, enough for any count.
			mCupcakesText = new Text(0, 0, ResourceManager.fontDefaultObroRio, " 25.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.countCupCakes")), 32, ResourceManager.getActivity().getVertexBufferObjectManager());
			mCupcakesText.setScale(0.50f);
			mCupcakesText.setPosition(mCupCakes.getX() + 120, mCupCakes.getY());
			mCupcakesText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(mCupcakesText);	
			mCupcakesText.setVisible(false);
			
			mBeans = new Sprite(0, 0, ResourceManager.gameBeanBlueTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mBeans.setScale(0.25f);
			// The bean row sits 50 units below the cupcakes. Each text sits 120 units to the right
			// of its sprite.
			mBeans.setPosition(mCupCakes.getX(), mCupCakes.getY() - 50);
			LayerBG.attachChild(mBeans);
			mBeans.setVisible(false);
			
			mBeansText = new Text(0, 0, ResourceManager.fontDefaultObroRio, " 50.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.countbeans")), 32, ResourceManager.getActivity().getVertexBufferObjectManager());
			mBeansText.setScale(0.50f);
			mBeansText.setPosition(mBeans.getX() + 120, mBeans.getY());
			mBeansText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(mBeansText);		
			mCupcakesText.setVisible(false);
			
			mMms = new Sprite(0, 0, ResourceManager.gameMmBrownTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mMms.setScale(0.25f);
			// Offer 3 reuses the cupcake spot.
			mMms.setPosition(100, 150);
			LayerBG.attachChild(mMms);
			mMms.setVisible(false);
			
			mMmsText = new Text(0, 0, ResourceManager.fontDefaultObroRio, " 300.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.mm")), 32, ResourceManager.getActivity().getVertexBufferObjectManager());
			mMmsText.setScale(0.50f);
			mMmsText.setPosition(mMms.getX() + 120, mMms.getY());
			mMmsText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(mMmsText);		
			mMmsText.setVisible(false);
			
			mJellys = new Sprite(0, 0, ResourceManager.gameJellyGreenTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mJellys.setScale(0.25f);
			mJellys.setPosition(mMms.getX(), mMms.getY() - 50);
			LayerBG.attachChild(mJellys);
			mJellys.setVisible(false);
			
			mJellysText = new Text(0, 0, ResourceManager.fontDefaultObroRio, " 500.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.countjellys")), 32, ResourceManager.getActivity().getVertexBufferObjectManager());
			mJellysText.setScale(0.50f);
			mJellysText.setPosition(mJellys.getX() + 120, mJellys.getY());
			mJellysText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(mJellysText);		
			mJellysText.setVisible(false);
			
			mSwril = new Sprite(0, 0, ResourceManager.gameSwirlPurpleTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mSwril.setScale(0.25f);
			// The swirl is the single item for offer 4.
			mSwril.setPosition(100, 120);
			LayerBG.attachChild(mSwril);
			mSwril.setVisible(false);
			
			mSwrilText = new Text(0, 0, ResourceManager.fontDefaultObroRio, " 1.000.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.swilr")), 32, ResourceManager.getActivity().getVertexBufferObjectManager());
			mSwrilText.setScale(0.50f);
			mSwrilText.setPosition(mSwril.getX() + 120, mSwril.getY());
			mSwrilText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(mSwrilText);		
			mSwrilText.setVisible(false);
			
			mPopCorn = new Sprite(0, 0, ResourceManager.gamePopCornSimpleTR, ResourceManager.getEngine().getVertexBufferObjectManager());
			mPopCorn.setScale(0.4f);
			mPopCorn.setPosition(120, 120);
			LayerBG.attachChild(mPopCorn);
			mPopCorn.setVisible(false);
			
			// Created without an explicit length, so the length of this string sets how many
			// characters later setText calls in onShowLayer can write into it.
			mPopCornText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "*****************************************************", ResourceManager.getActivity().getVertexBufferObjectManager());
			mPopCornText.setScale(0.50f);
			mPopCornText.setPosition(mPopCorn.getX() + 120, mPopCorn.getY());
			mPopCornText.setColor(1f, 1f, 1f);
			
			LayerBG.attachChild(mPopCornText);		
			mPopCornText.setVisible(false);
			
			// Menu Buttons:
			// NO BUTTON
			ButtonNo = new GrowButton(100, 40, ResourceManager.menuButtonTR) {
				// NO only starts the slide-out. Nothing is written to preferences.
				@Override
				public void onClick() {
					onHideLayer();
				}	
			};
	
			mNoText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "NO", ResourceManager.getActivity().getVertexBufferObjectManager());
			mNoText.setScale(2.0f);
			mNoText.setPosition(ButtonNo.getWidth() / 2, ButtonNo.getHeight() / 2);
			mNoText.setColor(1f, 1f, 1f);
			
			// BUY BUTTON
			
			ButtonYes = new GrowButton(400, ButtonNo.getY(), ResourceManager.menuButtonTR) {

				// The purchase writes happen first, then the next scene is opened, and then the
				// panel always slides out through onHideLayer. The button is registered only when
				// onShowLayer found enough funds, so these cases deduct without checking the
				// balance again.
				@Override
				public void onClick() {
					
					// Any levelSelect other than 50, 51, 2, 3 or 4 writes nothing and goes
					// straight to onHideLayer.
					switch (levelSelect){						
						case 50:
							// This counter rises by 1000 on every tap, before the level switch, so
							// it also changes when the level matches no case.
							MyActivity.writeIntToSharedPreferences("levels.countPopcHANGE", (MyActivity.getIntFromSharedPreferences("levels.countPopcHANGE") + 1000));
							// The price is level times 1000, and the new barra.aumentar is 0.20
							// minus 0.01 times the old level. For example, level 3 costs 3000,
							// becomes level 4 and writes 0.17. Level 16 or any unlisted value
							// changes nothing here.
							int popLevel = MyActivity.getIntFromSharedPreferences("barra.clic");
							switch(popLevel){
								case 1:
									MyActivity.writeIntToSharedPreferences("barra.clic", 2);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.19f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 1000));
									// Called after the three writes for this level.
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 2:
									MyActivity.writeIntToSharedPreferences("barra.clic", 3);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.18f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 2000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 3:
									MyActivity.writeIntToSharedPreferences("barra.clic", 4);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.17f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 3000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 4:
									MyActivity.writeIntToSharedPreferences("barra.clic", 5);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.16f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 4000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 5:
									MyActivity.writeIntToSharedPreferences("barra.clic", 6);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.15f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 5000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 6:
									MyActivity.writeIntToSharedPreferences("barra.clic", 7);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.14f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 6000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 7:
									MyActivity.writeIntToSharedPreferences("barra.clic", 8);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.13f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 7000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 8:
									MyActivity.writeIntToSharedPreferences("barra.clic", 9);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.12f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 8000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 9:
									MyActivity.writeIntToSharedPreferences("barra.clic", 10);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.11f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 9000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 10:
									MyActivity.writeIntToSharedPreferences("barra.clic", 11);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.10f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 10000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 11:
									MyActivity.writeIntToSharedPreferences("barra.clic", 12);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.09f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 11000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 12:
									MyActivity.writeIntToSharedPreferences("barra.clic", 13);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.08f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 12000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 13:
									MyActivity.writeIntToSharedPreferences("barra.clic", 14);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.07f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 13000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 14:
									MyActivity.writeIntToSharedPreferences("barra.clic", 15);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.06f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 14000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 15:
									MyActivity.writeIntToSharedPreferences("barra.clic", 16);
									MyActivity.writeFloatToSharedPreferences("barra.aumentar", 0.05f);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 15000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
							}
							
							// Reads barra.clic after the write, so a tap at level 3 shows "Level 4
							// / 15". The label is a static text owned by ConfigButtonSelector.
							ConfigButtonSelector.mTextHeart.setText("Level " + MyActivity.getIntFromSharedPreferences("barra.clic") + " / " + "15");							
						break;
						case 51:
							// Rises by 2000 on every tap, whatever the stored level.
							MyActivity.writeIntToSharedPreferences("levels.countPopChangePowerFly", (MyActivity.getIntFromSharedPreferences("levels.countPopChangePowerFly") + 2000));
							// The price is 2000 times the level, and levels.impulse becomes the
							// old level plus 7. For example, level 1 costs 2000, becomes level 2
							// and writes impulse 8. Level 11 or any unlisted value changes
							// nothing.
							int level = MyActivity.getIntFromSharedPreferences("levels.clic");
							switch(level){
								case 1:																									
									MyActivity.writeIntToSharedPreferences("levels.clic", 2);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 8);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 2000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 2:
									MyActivity.writeIntToSharedPreferences("levels.clic", 3);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 9);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 4000));
									SceneManager.getInstance().showConfigurationSelector();
								break;	
								case 3:
									MyActivity.writeIntToSharedPreferences("levels.clic", 4);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 10);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 6000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 4:
									MyActivity.writeIntToSharedPreferences("levels.clic", 5);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 11);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 8000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 5:
									MyActivity.writeIntToSharedPreferences("levels.clic", 6);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 12);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 10000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 6:
									MyActivity.writeIntToSharedPreferences("levels.clic", 7);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 13);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 12000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 7:
									MyActivity.writeIntToSharedPreferences("levels.clic", 8);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 14);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 14000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 8:
									MyActivity.writeIntToSharedPreferences("levels.clic", 9);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 15);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 16000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 9:
									MyActivity.writeIntToSharedPreferences("levels.clic", 10);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 16);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 18000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
								case 10:
									MyActivity.writeIntToSharedPreferences("levels.clic", 11);
									MyActivity.writeIntToSharedPreferences("levels.impulse", 17);
									MyActivity.writeIntToSharedPreferences("levels.countPop", (MyActivity.getIntFromSharedPreferences("levels.countPop") - 20000));
									SceneManager.getInstance().showConfigurationSelector();
								break;
							}
							// Shows the level just written, out of 10.
							ConfigButtonSelector.mTextPower.setText("Level " + MyActivity.getIntFromSharedPreferences("levels.clic") + " / " + "10");	
						break;
						// Offer 2 sets levels.mon to 1 and takes 25000 cupcakes and 50000 beans,
						// the amounts onShowLayer checked before adding the button.
						case 2:						
							MyActivity.writeIntToSharedPreferences("levels.mon", 1);
							MyActivity.writeIntToSharedPreferences("levels.countCupCakes", (MyActivity.getIntFromSharedPreferences("levels.countCupCakes") - 25000));
							MyActivity.writeIntToSharedPreferences("levels.countbeans", (MyActivity.getIntFromSharedPreferences("levels.countbeans"))- 50000);
							// Each world unlock opens a new WorldSelector scene.
							SceneManager.getInstance().showScene(new WorldSelector());
						break;
						case 3:
							// Offer 3 sets levels.beach and takes 300000 mm and 500000 jellys.
							MyActivity.writeIntToSharedPreferences("levels.beach", 1);
							MyActivity.writeIntToSharedPreferences("levels.mm", (MyActivity.getIntFromSharedPreferences("levels.mm") - 300000));
							MyActivity.writeIntToSharedPreferences("levels.countjellys", (MyActivity.getIntFromSharedPreferences("levels.countjellys"))- 500000);
							SceneManager.getInstance().showScene(new WorldSelector());
						break;
						case 4:
							// Offer 4 sets levels.forest and takes 1000000 swilr, its only cost.
							MyActivity.writeIntToSharedPreferences("levels.forest", 1);
							MyActivity.writeIntToSharedPreferences("levels.swilr", (MyActivity.getIntFromSharedPreferences("levels.swilr") - 1000000));
							SceneManager.getInstance().showScene(new WorldSelector());
						break;
					}			
					onHideLayer();
				}

			};
			
			// The CHANGE label is centred on the button through half its width and height. The NO
			// label is placed the same way.
			mYesText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "CHANGE", ResourceManager.getActivity().getVertexBufferObjectManager());
			mYesText.setScale(1.25f);
			mYesText.setPosition(ButtonYes.getWidth() / 2, ButtonYes.getHeight() / 2);
			mYesText.setColor(1f, 1f, 1f);

			ButtonNo.setScales(0.35f, 0.45f);
			ButtonNo.attachChild(mNoText);
			registerTouchArea(ButtonNo);
			
			ButtonYes.setScales(0.35f, 0.45f);
			ButtonYes.attachChild(mYesText);
			// ButtonYes is kept hidden and unattached at load. onShowLayer decides whether it
			// appears.
			ButtonYes.setVisible(false);

			LayerBG.attachChild(ButtonNo);

			// Puts the layer origin at the camera centre. LayerBG's slide positions, 0 and half
			// the camera height plus half its own height, are offsets from this point.
			this.setPosition(ResourceManager.getInstance().cameraWidth / 2f, ResourceManager.getInstance().cameraHeight / 2f);
		}
	}

	/**
	 * Starts the slide-in and then sets the content for levelSelect. Any other value leaves the
	 * content from the previous showing.
	 */
	@Override
	public void onShowLayer() {
		
		ResourceManager.getInstance().engine.registerUpdateHandler(mSlideInUpdateHandler);
		// The button is always detached and unregistered first, so it can be attached again below
		// without an error for already having a parent. It also keeps a button from an earlier,
		// affordable offer from staying active.
		LayerBG.detachChild(ButtonYes);
		unregisterTouchArea(ButtonYes);
		
		// Each case hides the items of the other offers, because the same instance and entities
		// serve every offer.
		switch(levelSelect){
			case 3: 
				mMms.setVisible(true);
				mJellys.setVisible(true);
				mMmsText.setVisible(true);
				mJellysText.setVisible(true);	
				
				mCupCakes.setVisible(false);
				mBeans.setVisible(false);
				mCupcakesText.setVisible(false);
				mBeansText.setVisible(false);	
				mSwril.setVisible(false);
				mSwrilText.setVisible(false);
				// The counts are written again on each showing so they reflect purchases made
				// since load.
				mMmsText.setText(" 300.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.mm")));
				mJellysText.setText(" 500.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.countjellys")));
				
				// Both counts must reach their price. For example, 300000 mm with 499999 jellys
				// shows the prices but no CHANGE button.
				if (((MyActivity.getIntFromSharedPreferences("levels.mm")) >= 300000) && ((MyActivity.getIntFromSharedPreferences("levels.countjellys")) >= 500000)){ 	
					 ButtonYes.setVisible(true);
				 	 LayerBG.attachChild(ButtonYes);
				 	 registerTouchArea(ButtonYes);
				}
				mTextLevelMax.setVisible(false);
				// Emptied because the same popcorn text is reused by offers 50 and 51.
				mPopCornText.setText("");
				mPopCornText.setVisible(false);
				mPopCorn.setVisible(false);
			break;
			case 2:
				mCupCakes.setVisible(true);
				mBeans.setVisible(true);
				mCupcakesText.setVisible(true);
				mBeansText.setVisible(true);	
				mJellysText.setVisible(false);
				mJellys.setVisible(false);
				mMms.setVisible(false);
				mMmsText.setVisible(false);	
				mSwril.setVisible(false);
				mSwrilText.setVisible(false);
				mCupcakesText.setText(" 25.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.countCupCakes")));
				mBeansText.setText(" 50.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.countbeans")));
				
				// The same two-part check as offer 3, against 25000 and 50000.
				if (((MyActivity.getIntFromSharedPreferences("levels.countCupCakes")) >= 25000) && ((MyActivity.getIntFromSharedPreferences("levels.countbeans")) >= 50000)){ 
					 ButtonYes.setVisible(true);
				 	 LayerBG.attachChild(ButtonYes);
				 	 registerTouchArea(ButtonYes);
				}
				mTextLevelMax.setVisible(false);
				mPopCornText.setText("");
				mPopCornText.setVisible(false);
				mPopCorn.setVisible(false);
				break;
			case 4:
				mCupCakes.setVisible(false);
				mBeans.setVisible(false);
				mCupcakesText.setVisible(false);
				mBeansText.setVisible(false);	
				mMmsText.setVisible(false);
				mJellysText.setVisible(false);
				mMms.setVisible(false);
				mJellys.setVisible(false);	
				mSwril.setVisible(true);
				mSwrilText.setVisible(true);
				mSwrilText.setText(" 1.000.000\nYou have: " + (MyActivity.getIntFromSharedPreferences("levels.swilr")));
				
				// The single swirl count must reach 1000000.
				if (((MyActivity.getIntFromSharedPreferences("levels.swilr")) >= 1000000)){ 
					 ButtonYes.setVisible(true);
				 	 LayerBG.attachChild(ButtonYes);
				 	 registerTouchArea(ButtonYes);
				}
				mTextLevelMax.setVisible(false);
				mPopCornText.setText("");
				mPopCornText.setVisible(false);
				mPopCorn.setVisible(false);
				
				break;
			case 50:
				// textoPopValor must be set by the caller before the layer is shown.
				text = textoPopValor;
				// Offers 50 and 51 hide every candy item and show the popcorn item with the
				// caller's price line.
				mCupCakes.setVisible(false);
				mBeans.setVisible(false);
				mCupcakesText.setVisible(false);
				mBeansText.setVisible(false);	
				mSwril.setVisible(false);
				mSwrilText.setVisible(false);	
				mMmsText.setVisible(false);
				mJellysText.setVisible(false);
				mMms.setVisible(false);
				mJellys.setVisible(false);
				mTextLevelMax.setVisible(false);
				// For example, a price line of "3000" and a stored countPop of 4500 gives "3000"
				// on one line and "You have: 4500" below it.
				mPopCornText.setText(text + "\n" + "You have: " + (MyActivity.getIntFromSharedPreferences("levels.countPop")));
				mPopCornText.setVisible(true);
				mPopCorn.setVisible(true);				
				// The affordability threshold is barra.clic times 1000, matching the amount the
				// CHANGE handler deducts for the same level.
				int level = MyActivity.getIntFromSharedPreferences("barra.clic");
				switch(level){
					case 1:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 1000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 2:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 2000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 3:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 3000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 4:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 4000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 5:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 5000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 6:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 6000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 7:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 7000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 8:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 8000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 9:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 9000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 10:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 10000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 11:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 11000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 12:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 12000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 13:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 13000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 14:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 14000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 15:
						if((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 15000){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 16:
						// Level 16 has no price. The max-level notice shows and the CHANGE button
						// stays detached.
						mTextLevelMax.setVisible(true);
					break;
				}
			break;
			case 51:
				// Same layout as offer 50, but priced from levels.clic.
				text = textoPopValor;
				mCupCakes.setVisible(false);
				mBeans.setVisible(false);
				mCupcakesText.setVisible(false);
				mBeansText.setVisible(false);	
				mSwril.setVisible(false);
				mSwrilText.setVisible(false);	
				mMmsText.setVisible(false);
				mJellysText.setVisible(false);
				mMms.setVisible(false);
				mJellys.setVisible(false);
				mTextLevelMax.setVisible(false);
				mPopCornText.setText(text + "\n" + "You have: " + (MyActivity.getIntFromSharedPreferences("levels.countPop")));
				mPopCornText.setVisible(true);
				mPopCorn.setVisible(true);
				// The threshold is 2000 per level, so level 5 needs 10000, the sum the CHANGE
				// handler takes at that level.
				int cont = MyActivity.getIntFromSharedPreferences("levels.clic");
				switch(cont){
					case 1:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 2000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 2:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 4000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 3:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 6000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 4:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 8000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 5:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 10000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 6:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 12000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 7:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 14000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 8:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 16000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 9:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 18000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 10:
						if(((MyActivity.getIntFromSharedPreferences("levels.countPop")) >= 20000)){ 
							ButtonYes.setVisible(true);
							LayerBG.attachChild(ButtonYes);
							registerTouchArea(ButtonYes);
							}
					break;
					case 11:
						// Level 11 is past the last priced level, so only the notice shows.
						mTextLevelMax.setVisible(true);
					break;
				}
				break;
		}		
	}

	/**
	 * Nothing is released, so the singleton keeps its entities and mHasLoaded stays set.
	 */
	@Override
	public void onUnloadLayer() {
		
	}
	
	// Slides the panel down into the centre of the screen.
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {
		// Moves LayerBG toward 0 at 3000 units per second, clamped so it stops exactly at 0. At 60
		// frames per second that is 50 units a frame. On the first update at 0, the handler
		// unregisters itself.
		@Override
		public void onUpdate(final float pSecondsElapsed) {			
			if (LayerBG.getY() > 0){
				LayerBG.setY(Math.max(LayerBG.getY() - (3000f * pSecondsElapsed), 0));
			}
			else
			{				
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
			}
		}
		// No state to reset. Position alone decides progress.
		@Override
		public void reset() {
		}
	};

	// Slides the panel off screen, then hides the layer.
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {
		// Mirror of the slide-in, moving up toward half the camera height plus half the panel
		// height, the same position LayerBG starts from at load.
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			if (LayerBG.getY() < (ResourceManager.getInstance().cameraHeight / 2f) + LayerBG.getHeight() / 2f){
				LayerBG.setY(Math.min(LayerBG.getY() + (3000f * pSecondsElapsed), (ResourceManager.getInstance().cameraHeight / 2f) + LayerBG.getHeight() / 2f));
			}
			else
			{
				// The handler unregisters itself before hideLayer, so it does not run again once
				// the layer is gone.
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}
		}
		// Left empty. The handler keeps no state of its own.
		@Override
		public void reset() {
		}
	};
}
