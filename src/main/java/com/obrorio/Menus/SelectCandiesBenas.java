/*
 * Builds one tappable shop tile for a bean pack. The constructor reads the shared index
 * SelectCandies.cont once, picks a pack size and price from it, and attaches two white labels.
 * Touch events set flags that onManagedUpdate turns into a grow or shrink animation. Every event
 * is also handed to a ClickDetector, whose onClick callback starts a purchase through the
 * activity's mHelper for the product matching the item number stored at construction.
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

public class SelectCandiesBenas extends Sprite implements ClickDetector.IClickDetectorListener {

	/**
	 * Request code passed with every purchase launch below; the cupcake and jelly tiles use the
	 * same value.
	 */
	static final int RC_REQUEST = 10001;
	
	/**
	 * True while a pointer is down inside the tile's bounds; read each frame by onManagedUpdate to
	 * choose between growing and shrinking.
	 */
	private boolean mIsTouched = false;
	/**
	 * Set only when the grow animation completes, so it tracks the scale actually reached, not
	 * just the one requested.
	 */
	private boolean mIsLarge = false;
	/**
	 * Set by a release inside the tile and cleared when the following shrink animation ends.
	 */
	private boolean mIsClicked = false;
	/**
	 * Pack size and price shown on the labels. The defaults 100 and 1.00 remain when cont is
	 * outside 0 to 6.
	 */
	int cant = 100;
	double precio = 1.00;
	/**
	 * 1-based item number used by SelectCantBeans; stays -1 until the constructor stores cont + 1.
	 */
	private int iItemClicked = -1;
	
	private Text mBeansTex;
	private Text mBeansTexCash;
	
	private ClickDetector mClickDetector;	
	
	public SelectCandiesBenas(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		// Captured once at construction, so each tile keeps the item it was built for even after
		// cont changes; cont 0 gives item 1.
		int itemToLoad = SelectCandies.cont + 1;

		// Case 0 sets only the amount, so its price stays at the 1.00 default. For example, cont 2
		// gives 12000 at 10.00.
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

		// Amount label, such as "x12000", drawn at half scale to the right of and above the tile's
		// center.
		mBeansTex = new Text(0, 0, ResourceManager.fontDefaultObroRio , "x" + cant , ResourceManager.getActivity().getVertexBufferObjectManager());
		mBeansTex.setScale(0.50f);
		mBeansTex.setPosition(getWidth()/2.0f + 15, getHeight()/2.0f + 50);
		mBeansTex.setColor(1.0f, 1.0f, 1.0f);
		attachChild(mBeansTex);
		
		// Math.round returns a long, so a price of 10.00 is shown as "USD10", with no decimals.
		mBeansTexCash = new Text(0, 0, ResourceManager.fontDefaultObroRio , "USD"+ Math.round(precio), ResourceManager.getActivity().getVertexBufferObjectManager());
		mBeansTexCash.setScale(0.75f);
		mBeansTexCash.setPosition(getWidth()/2.0f, getHeight()/2.0f - 30);
		mBeansTexCash.setColor(1.0f, 1.0f, 1.0f);
		attachChild(mBeansTexCash);
		
		this.iItemClicked = itemToLoad;
		// The tile is its own listener, so clicks recognised by the detector come back to onClick.
		this.mClickDetector = new ClickDetector(this);
	}
	
	/**
	 * DOWN marks the tile touched, MOVE tracks whether the pointer is still within 0..width by
	 * 0..height in local coordinates, and UP while touched plays the click sound and marks a
	 * click. Every event, including ones that change no flag, is forwarded to the ClickDetector,
	 * which alone decides when onClick fires. Returning true reports the touch as handled.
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
	 * Runs each frame. A touched tile at normal size scales from 1 to 1.2 over 0.05 seconds, and a
	 * large tile that is no longer touched scales back to 1.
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
			
			// Cleared immediately instead of waiting for the callback, so the next frame does not
			// register a second shrink while this one runs.
			mIsLarge=false;
		}
	}

	/**
	 * Called by the detector; passes on the item number fixed at construction.
	 */
	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,float pSceneX, float pSceneY) {
		SelectCantBeans(this.iItemClicked);
	}
	
	/**
	 * Maps items 1 to 7 to a product id and starts the purchase through the activity's mHelper,
	 * with mPurchaseFinishedListener as the result callback. Any other value, such as the item
	 * from a cont above 6, starts nothing.
	 */
	private void SelectCantBeans(int iItem){
		
		switch(iItem){
			case 1: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.beansquinientos", RC_REQUEST,
				ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
			case 2: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.beanscincomil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
			case 3: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.beansdocemil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
			case 4: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.beansveinticincomil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
			case 5: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.beanssesentacincomil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
			case 6: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.beanscuarentamil", RC_REQUEST,
						ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
			case 7: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.beansdoscuaretamil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
			default:break;
		}
		
	}
}
