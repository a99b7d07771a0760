/*
 * A tappable shop tile for one pack: the constructor reads the shared SelectCandies.cont to pick
 * the pack's quantity and price, shows both as child labels, and stores cont + 1 as the pack
 * number. Touch events go through onAreaTouched, which tracks whether the finger is still over the
 * tile and also feeds a ClickDetector. Each frame, onManagedUpdate reads that flag to grow the
 * tile to 1.2x while it is pressed and to shrink it back on release. When the detector reports a
 * click, onClick passes the pack number to SelectCantMm, which starts an in-app purchase through
 * the activity's helper. SelectCandies.cont must be set before each tile is built, because the
 * constructor reads it only once.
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

public class SelectCandiesMm extends Sprite implements ClickDetector.IClickDetectorListener {
    /**
     * True while a pointer that went down on this tile is still inside its bounds; onManagedUpdate
     * reads it every frame.
     */
    private boolean mIsTouched = false;
    /**
     * Becomes true only when the grow animation finishes, and false as soon as a shrink is
     * registered.
     */
    private boolean mIsLarge = false;
    /**
     * Set by a release over the tile and cleared when the shrink animation ends.
     */
    private boolean mIsClicked = false;
    /**
     * Quantity and price shown on the labels; 100 and 1.00 stay in place when SelectCandies.cont
     * is outside 0 to 6.
     */
    int cant = 100;
    double precio = 1.00;
    /**
     * 1-based pack number used by SelectCantMm: it is always SelectCandies.cont + 1 after
     * construction, so -1 is never seen by onClick.
     */
    private int iItemClicked = -1;
    private Text mMmTex;
    private Text mMmTexCash;

    private ClickDetector mClickDetector;
    /**
     * Request code passed with every launchPurchaseFlow call in this class.
     */
    static final int RC_REQUEST = 10001;

    public SelectCandiesMm(float pX, float pY, float pWidth, float pHeight,
                                 final ITextureRegion pTextureRegion,
                                 final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        // Pack numbers run one above cont, so cont 0 becomes case 1 in SelectCantMm.
        int itemToLoad = SelectCandies.cont+1;
        switch(SelectCandies.cont){

            // Only the quantity changes here, so this pack keeps the default price of 1.00.
            case 0:
                cant = 500;
                break;
            case 1:
                cant = 5000;
                precio = 5.00;
                break;
            case 2:
                cant = 12000;
                precio = 10.00;
                break;
            case 3:
                cant = 25000;
                precio = 20.00;
                break;
            case 4:
                cant =65000 ;
                precio = 50.00;
                break;
            case 5:
                cant = 140000;
                precio = 100.00;
                break;
            case 6:
                cant = 240000;
                precio = 125.00;
                break;

        }

        mMmTex = new Text (0, 0, ResourceManager.fontDefaultObroRio, "x"+cant ,ResourceManager.getActivity().getVertexBufferObjectManager());
        mMmTex.setScale(0.5f);
        mMmTex.setPosition(this.getWidth()/2+15,this.getHeight()/2+50);
        mMmTex.setColor(1, 1, 1);
        this.attachChild(mMmTex);

        // Math.round turns the double into a whole number, so a price of 5.00 is shown as USD5.
        mMmTexCash = new Text(0, 0, ResourceManager.fontDefaultObroRio, "USD"+Math.round(precio),
                ResourceManager.getActivity().getVertexBufferObjectManager());
        mMmTexCash.setScale(0.75f);
        mMmTexCash.setPosition(this.getWidth()/2,this.getHeight()/2-30);
        mMmTexCash.setColor(1, 1, 1);
        this.attachChild(mMmTexCash);
        iItemClicked = itemToLoad;
        this.mClickDetector = new ClickDetector(this);
    }

    /**
     * Do the modifications through touch
     */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                 final float pTouchAreaLocalX,
                                 final float pTouchAreaLocalY) {

        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            mIsTouched = true;
        } else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){

            // A local point outside 0..width or 0..height means the finger slid off the tile, so
            // the press is dropped without ending the gesture.
            if (pTouchAreaLocalX > this.getWidth() || pTouchAreaLocalX < 0
                    || pTouchAreaLocalY > this.getHeight() || pTouchAreaLocalY < 0) {
                if (mIsTouched)
                    mIsTouched = false;
            } else {
                if(!mIsTouched)
                    mIsTouched = true;
            }

        } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
            // Only a release still over the tile counts, which sets mIsClicked and plays the click
            // sound.
            if (mIsTouched) {
                mIsTouched = false;
                mIsClicked = true;
                SFXManager.playClick(1,0.5f);
            }

        }
        // Every event reaches the detector whatever branch ran above, and the purchase is started
        // from its onClick callback, not from mIsTouched.
        this.mClickDetector.onTouchEvent(pSceneTouchEvent);
        // Returning true marks each event as handled by this tile.
        return true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Grows from 1x to 1.2x over 0.05 s, and mIsLarge flips only in the finish callback.
        if (!mIsLarge && mIsTouched) {
            registerEntityModifier(new ScaleModifier(0.05f, 1f, 1.2f) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    mIsLarge = true;
                }
            });

        } else {
            if (mIsLarge && !mIsTouched) {
                registerEntityModifier(new ScaleModifier(0.05f, 1.2f, 1f) {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        super.onModifierFinished(pItem);
                        mIsLarge = false;
                        if (mIsClicked){
                            mIsClicked = false;}
                    }
                });

                // Clearing the flag now stops the next frame from registering a second shrink
                // while this one runs.
                mIsLarge = false;
            }
        }

    }

    @Override
    public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
        SelectCantMm( iItemClicked);
    }

    /**
     * Pack numbers 1 to 7 each launch the purchase flow for their own product ID, with the shared
     * request code and the activity's finish listener; any other number does nothing.
     */
    private void SelectCantMm(int iItem) {
        switch (iItem) {
            case 1:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.mmquinientos", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 2:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.mmcincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 3:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.mmdocemil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 4:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.mmveinticincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 5:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.mmsesentacincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 6:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.mmcuarentamil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 7:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.mmdoscuaretamil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
        }
    }
}
