/*
 * Builds one tappable shop tile for a jelly pack. At construction SelectCandies.cont selects the
 * pack size and price, which are drawn as two labels attached to the tile. Touch handling keeps
 * flags that onManagedUpdate uses to scale the tile up while pressed and back down afterwards. A
 * ClickDetector fed with every touch event calls onClick, which starts the purchase for the tile's
 * stored item through the activity's mHelper.
 */
package com.obrorio.Menus;

import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SelectCandiesJelly extends Sprite implements ClickDetector.IClickDetectorListener {

	/**
	 * Request code used for every purchase this tile launches.
	 */
	static final int RC_REQUEST = 10001;
	
	/**
	 * True while a press stays inside the tile; checked every frame to drive the scale animation.
	 */
	private boolean mIsTouched = false;
	/**
	 * Records whether the enlarge animation has completed.
	 */
	private boolean mIsLarge = false;
	/**
	 * Set on a release inside the tile and cleared at the end of the shrink.
	 */
	private boolean mIsClicked = false;

	/**
	 * Values shown on the labels; a cont with no case keeps 100 and 1.00.
	 */
	int cant = 100;
	double precio = 1.00;
	
	/**
	 * 1-based item for SelectCantJelly; -1 until assigned at the end of the constructor.
	 */
	private int iItemClicked = -1;
	
	private Text mJellyTex;
	private Text mJellyTexCash;
	
	private ClickDetector mClickDetector;	
	
	public SelectCandiesJelly(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
		// cont is read only here. Adding 1 gives the 1-based item used by SelectCantJelly, so
		// cont 3 maps to item 4.
		int itemToLoad = SelectCandies.cont + 1;
		// cont 5, for instance, sets 140000 at 100.00. Case 0 only changes the amount, leaving the
		// 1.00 default price.
		switch(SelectCandies.cont){
			case 0:  cant = 500;break;
			case 1:  cant = 5000;precio = 5.00; break;
			case 2:  cant = 12000;precio = 10.00;break;
			case 3:  cant = 25000;precio = 20.00;break;
			case 4:  cant = 65000;precio = 50.00;break;
			case 5:  cant = 140000;precio = 100.00;break;
			case 6:  cant = 240000;precio = 125.00;break;
			default:break;
		}
		
		// Amount label such as "x140000", half size, above and right of the tile's center.
		mJellyTex = new Text(0, 0, ResourceManager.fontDefaultObroRio , "x" + cant , ResourceManager.getActivity().getVertexBufferObjectManager());
		mJellyTex.setScale(0.50f);
		mJellyTex.setPosition(getWidth()/2.0f + 15, getHeight()/2.0f + 50);
		mJellyTex.setColor(1.0f, 1.0f, 1.0f);
		attachChild(mJellyTex);
				
		// Math.round yields a long, so 100.00 is displayed as "USD100".
		mJellyTexCash = new Text(0, 0, ResourceManager.fontDefaultObroRio , "USD"+ Math.round(precio), ResourceManager.getActivity().getVertexBufferObjectManager());
		mJellyTexCash.setScale(0.75f);
		mJellyTexCash.setPosition(getWidth()/2.0f, getHeight()/2.0f - 30);
		mJellyTexCash.setColor(1.0f, 1.0f, 1.0f);
		attachChild(mJellyTexCash);
				
		this.iItemClicked = itemToLoad;
		// Passing this tile makes it the detector's listener, so clicks call onClick.
		this.mClickDetector = new ClickDetector(this);
	}
	
	/**
	 * DOWN starts a press, MOVE sets or clears it as the local point enters or leaves the 0..width
	 * by 0..height area, and UP during a press plays the click sound and sets mIsClicked. The
	 * ClickDetector sees every event after the flags change and is what triggers onClick. true is
	 * always returned, so the tile consumes the touch.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			mIsTouched = true;	
		}
		else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			if((pTouchAreaLocalX > getWidth()) || (pTouchAreaLocalX < 0) ||
			   (pTouchAreaLocalY > getHeight()) || (pTouchAreaLocalY < 0)) {
				if(mIsTouched) {
					mIsTouched = false;
				}
			}
			else {
				if(!mIsTouched) {
					mIsTouched = true;
				}				
			}
		}
		else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if(mIsTouched) {
				mIsTouched = false;
				mIsClicked = true;
				SFXManager.playClick(1.0f, 0.5f);				
			}
		}
		
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	/**
	 * Per-frame animation: a pressed tile at normal size grows from 1 to 1.2 over 0.05 seconds,
	 * and a large tile that is no longer pressed shrinks back to 1.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		super.onManagedUpdate(pSecondsElapsed);
		
		if(!mIsLarge && mIsTouched) {
			registerEntityModifier(new ScaleModifier(0.05f, 1, 1.2f){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					mIsLarge = true;
				}
			});
		}
		else if(mIsLarge && !mIsTouched) {
			registerEntityModifier(new ScaleModifier(0.05f, 1.2f, 1){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					mIsLarge = false;
					
					if(mIsClicked) {
						mIsClicked = false;	

					}
				}				
			});
			
			// Setting it here stops the next frame from registering another shrink before this one
			// completes.
			mIsLarge=false;
		}
	}

	/**
	 * Invoked by the detector with the item number set at construction.
	 */
	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,float pSceneX, float pSceneY) {
		SelectCantJelly(this.iItemClicked);
	}

	/**
	 * Chooses the product id for items 1 to 7 and launches its purchase through the activity's
	 * mHelper, reporting to mPurchaseFinishedListener. Values outside 1 to 7, as from a cont above
	 * 6, do nothing.
	 */
	private void SelectCantJelly(int iItem){
	
	switch(iItem){
		case 1: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.jellyquinientos", RC_REQUEST,
			ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 2: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.jellycincomil", RC_REQUEST,
				ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 3: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.jellydocemil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 4: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.jellyveinticincomil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 5: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.jellysesentacincomil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 6: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.jellycuarentamil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 7: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.jellydoscuaretamil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		default:break;
	}
	}
}
