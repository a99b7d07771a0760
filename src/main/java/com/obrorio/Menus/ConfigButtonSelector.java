/*
 * A square selector button that shows one option, chosen by the static ConfigSelector.cont read
 * during construction. Index 0 builds the HEART option with a level label out of 15, and index 1
 * builds the FLY POWER option with a label out of 10; both levels are read from shared
 * preferences. Touch events update mIsTouched, which onManagedUpdate turns into a grow or shrink
 * scale animation each frame. The events are then passed to a ClickDetector whose onClick callback
 * opens the matching ChangeCandies layer. The image and title are built in the constructor but
 * only attached on the first update.
 */
package com.obrorio.Menus;

import com.obrorio.Layers.ChangeCandies;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.MyActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class ConfigButtonSelector extends Sprite implements ClickDetector.IClickDetectorListener {
	// ===========================================================
	// Fields
	// ===========================================================
	
	private boolean mIsTouched = false;
	/**
	 * True once the grow animation has finished; onManagedUpdate compares it with mIsTouched to
	 * decide whether to grow or shrink.
	 */
	private boolean mIsLarge = false;
	private boolean mIsClicked = false;
	private ClickDetector mClickDetector;
	private String optionName= "";
	/**
	 * Static so the labels can be reached without a button reference; each construction with cont
	 * 0 (or 1 for mTextPower) replaces the previous Text.
	 */
	public static Text mTextHeart;
	public static Text mTextPower;
	private int mY= 200;
	private final Text mButtonText;
	private final Sprite mImaSprite;
	/**
	 * Set to cont + 1 in the constructor, so it is 1 for the heart button and 2 for the fly power
	 * button; -1 makes showChangeCandies do nothing.
	 */
	private int iItemClicked= -1;
	private static Color pColor = new Color(1, 1, 1, 1);

	
	/**
	 * Tracks whether the finger is over the button: down sets it, a move outside the local bounds
	 * 0..width and 0..height clears it, and a move back inside sets it again, so dragging off
	 * cancels the press. Moves outside the bounds still reach this method because the scene binds
	 * touch areas on down and move.
	 */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			mIsTouched = true;
		}
		else
		{
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
			{
				if(pTouchAreaLocalX > this.getWidth() || 
						pTouchAreaLocalX < 0 ||
						pTouchAreaLocalY > this.getHeight() ||
						pTouchAreaLocalY < 0)
				{
					if(mIsTouched)
					{
						mIsTouched = false;
					}
				}
				else
				{
					if(!mIsTouched)
					{
						mIsTouched = true;
					}
				}
			}
			else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			{
				// A release only counts as a press, with its click sound, if the finger was still
				// over the button.
				if(mIsTouched)
				{
					mIsTouched = false;
					mIsClicked = true;
					SFXManager.playClick(1f,0.5f);
					
				}
			}
		}

		// Every event is also fed to the click detector, which calls onClick when it recognises a
		// click; returning true consumes the event.
		mClickDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public ConfigButtonSelector(final float pX, final float pY, final float pWidth, final float pHeight, 
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);

		// The caller must set cont to 0 or 1 before this constructor runs, since it selects the
		// image, label and item below.
		int itemToLoad = ConfigSelector.cont+1;
		optionName= "";
	     
	      mImaSprite = new Sprite(this.getWidth()/2, this.getHeight()/2, 
 	  			 ResourceManager.imgConfig.get(ConfigSelector.cont), 
 	  			 ResourceManager.getActivity().getVertexBufferObjectManager());
	      
	      // A stored 0 is replaced by 1 so both level labels start at Level 1.
	      if(MyActivity.getIntFromSharedPreferences("barra.clic")==0){
	    	  MyActivity.writeIntToSharedPreferences("barra.clic", 1);
	      }
	      
	      if(MyActivity.getIntFromSharedPreferences("levels.clic")==0)
	    	  MyActivity.writeIntToSharedPreferences("levels.clic", 1);
	        
	      switch (ConfigSelector.cont) {
		        case 0:
		        	optionName= "HEART";
		        	mTextHeart = new Text(0, 0, ResourceManager.fontDefaultObroRio,
								"Level "+MyActivity.getIntFromSharedPreferences("barra.clic")+" / 15", 
								ResourceManager.getActivity().getVertexBufferObjectManager());
		        	// Positions are in the image sprite's space but use this button's size; for a
		        	// 450 by 450 button and mY of 200 the label lands at (125, 25).
		        	mTextHeart.setPosition(this.getWidth() / 2 - 100, this.getHeight() / 2 -mY);
		        	mTextHeart.setColor(pColor);
		        	mImaSprite.attachChild(mTextHeart);
		        	break;
		        	
		        case 1:
		        	optionName= "FLY POWER";
		        	mTextPower = new Text(0, 0, ResourceManager.fontDefaultObroRio,
								"Level "+MyActivity.getIntFromSharedPreferences("levels.clic")+" / 10", 
								ResourceManager.getActivity().getVertexBufferObjectManager());
		        	mTextPower.setPosition(this.getWidth() / 2 - 100, this.getHeight() / 2 -mY);
		        	mTextPower.setColor(pColor);
		        	mImaSprite.attachChild(mTextPower);
		        	break;	
		      }

			iItemClicked = itemToLoad;

			this.mClickDetector = new ClickDetector(this);//funcion que detecta la pulsacion, usada en onAreaTouched

			mButtonText = new Text(0, 0, ResourceManager.fontDefaultObroRio, optionName, ResourceManager.getActivity().getVertexBufferObjectManager());
			// The title sits 100 above the button centre, for example at (225, 325) for a 450
			// square.
			mButtonText.setPosition(this.getWidth() / 2, this.getHeight() / 2 + 100);
			mButtonText.setColor(1, 1, 1);
	}
	
	/**
	 * @see org.andengine.entity.sprite.Sprite#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
	
		// If the image sprite does not have a parent yet, attach it and the label to this Sprite
		if(!mImaSprite.hasParent()){
			this.attachChild(mImaSprite);
			this.attachChild(mButtonText);
		}
		
		// Animations in order to enlarge/shrink the current Sprite
		if(!mIsLarge && mIsTouched){
			// This 0.05 second scale from 1 to 1.4 is registered once: mIsLarge is set at once, as
			// the shrink below clears it at once.
			this.registerEntityModifier(new ScaleModifier(0.05f, 1, 1.4f){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					ConfigButtonSelector.this.mIsLarge = true;
		
				}
			});
			mIsLarge = true;
		}else if(mIsLarge && !mIsTouched){
			this.registerEntityModifier(new ScaleModifier(0.05f, 1.4f, 1){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					ConfigButtonSelector.this.mIsLarge = false;
					if(mIsClicked){
						mIsClicked = false;
					}
				}
			});
			// Clearing mIsLarge right away, rather than only in the finish callback, stops this
			// branch from registering another shrink modifier on the next frame.
			mIsLarge = false;
		}
	}
	
	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
		// iItemClicked is fixed at construction, so each button always opens the same layer.
		showChangeCandies(iItemClicked);
	}
	
	private void showChangeCandies(int iItem)
	{
		// Item 1 (heart) opens ChangeCandies with 50 while barra.clic is below 16. Any other item
		// (2, fly power) sets the popup value from levels.countPopChangePowerFly plus 2000, then
		// opens it with 51 while levels.clic is below 11. Example: item 1 with
		// levels.countPopcHANGE at 300 sets the value to 1300.
		if(iItem != -1)
			if(iItem ==1){
				if(MyActivity.getIntFromSharedPreferences("barra.clic")<16){
					ChangeCandies.getInstance().textoPopValor=String.valueOf(MyActivity.getIntFromSharedPreferences("levels.countPopcHANGE")+1000);
					SceneManager.getInstance().showLayer(ChangeCandies.getInstance(50),false,false,true);
				}
			}else{
				ChangeCandies.getInstance().textoPopValor=String.valueOf(MyActivity.getIntFromSharedPreferences("levels.countPopChangePowerFly")+2000);
				if(MyActivity.getIntFromSharedPreferences("levels.clic")<11)
					SceneManager.getInstance().showLayer(ChangeCandies.getInstance(51),false,false,true);
			}
	}
	
}
