/*
 * Builds one tappable shop tile for a cupcake pack. Its amount and price come from
 * SelectCandies.cont at construction and are shown as two child labels. onAreaTouched keeps touch
 * flags, which onManagedUpdate animates by scaling the tile up or down. Each touch event also goes
 * to a ClickDetector that calls onClick, which launches the purchase for the stored item through
 * the activity's mHelper and mPurchaseFinishedListener.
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

public class SelectCandiesCupcakes extends Sprite implements ClickDetector.IClickDetectorListener {

	/**
	 * Request code given to each launchPurchaseFlow call in SelectCantCupcakes.
	 */
	static final int RC_REQUEST = 10001;
	
	/**
	 * Whether a pointer is currently pressed within the tile; drives the scale animation.
	 */
	private boolean mIsTouched = false;
	/**
	 * Becomes true only in the grow modifier's finish callback.
	 */
	private boolean mIsLarge = false;
	/**
	 * Marks a release inside the tile; reset when the shrink animation finishes.
	 */
	private boolean mIsClicked = false;

	/**
	 * Displayed pack size and price; left at 100 and 1.00 if cont has no matching case.
	 */
	int cant = 100;
	double precio = 1.00;
	
	/**
	 * Item number passed to SelectCantCupcakes; -1 before the constructor runs to its end.
	 */
	private int iItemClicked = -1;
	
	private Text mCupTex;
	private Text mCupTexCash;
	
	
	private ClickDetector mClickDetector;	

	
	public SelectCandiesCupcakes(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
		// The index is taken when the tile is built, so later changes to cont do not affect this
		// tile. The +1 lines up with the 1-based cases in SelectCantCupcakes.
		int itemToLoad = SelectCandies.cont + 1;
		// Example: cont 4 sets 65000 at 50.00. Case 0 leaves the price at its 1.00 default.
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
		
		// Label reads "x" plus the amount, e.g. "x65000", at half scale, offset 15 right and 50 up
		// from the center.
		mCupTex = new Text(0, 0, ResourceManager.fontDefaultObroRio , "x" + cant , ResourceManager.getActivity().getVertexBufferObjectManager());
		mCupTex.setScale(0.50f);
		mCupTex.setPosition(getWidth()/2.0f + 15, getHeight()/2.0f + 50);
		mCupTex.setColor(1.0f, 1.0f, 1.0f);
		attachChild(mCupTex);
				
		// Rounding to a long removes the decimals, so 50.00 is shown as "USD50".
		mCupTexCash = new Text(0, 0, ResourceManager.fontDefaultObroRio , "USD"+ Math.round(precio), ResourceManager.getActivity().getVertexBufferObjectManager());
		mCupTexCash.setScale(0.75f);
		mCupTexCash.setPosition(getWidth()/2.0f, getHeight()/2.0f - 30);
		mCupTexCash.setColor(1.0f, 1.0f, 1.0f);
		attachChild(mCupTexCash);
		
		this.iItemClicked = itemToLoad;
		// Registered with this tile as listener, so detected clicks reach onClick.
		this.mClickDetector = new ClickDetector(this);
	}
	
	/**
	 * Flags follow the gesture: DOWN sets touched; MOVE clears it when the local point leaves
	 * 0..width or 0..height and sets it again on return; UP while touched plays the click sound
	 * and records a click. The ClickDetector receives every event after the flags are updated and
	 * is the only path to onClick. The touch is always reported as consumed.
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
	 * Each frame, a tile that is touched but not yet large grows from 1 to 1.2 in 0.05 seconds,
	 * and one that is large but released shrinks back to 1.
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
			
			// Reset now, not only in the callback, so the shrink branch is not entered again on
			// the next frame while the animation is still running.
			mIsLarge=false;
		}
	}

	/**
	 * Detector callback; uses the item chosen when the tile was built.
	 */
	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,float pSceneX, float pSceneY) {
		 SelectCantCupcakes(this.iItemClicked);

	}

	
	/**
	 * Items 1 to 7 each select one product id and start its purchase with the activity's mHelper
	 * and mPurchaseFinishedListener. For an item outside 1 to 7, such as one from a cont above 6,
	 * no purchase starts.
	 */
	private void SelectCantCupcakes(int iItem){
	
	switch(iItem){
		case 1: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.cupquinientos", RC_REQUEST,
			ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 2: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.cupcincomil", RC_REQUEST,
				ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 3: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.cupdocemil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 4: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.cupveinticincomil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 5: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.cupsesentacincomil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 6: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.cupcuarentamil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		case 7: (ResourceManager.getActivity()).mHelper.launchPurchaseFlow(ResourceManager.getActivity(),"com.ccx.obrorio.cupdoscuaretamil", RC_REQUEST,
					ResourceManager.getActivity().mPurchaseFinishedListener, "");break;
		default:break;
	}
	}
}
