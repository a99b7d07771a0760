/*
 * A shop tile for one popcorn pack: at construction it reads the static SelectCandies.cont to
 * choose a quantity and a price, attaches them as two labels, and keeps cont + 1 as its pack
 * number. onAreaTouched updates a pressed flag from down, move and up events and also hands each
 * event to a ClickDetector. onManagedUpdate reads that flag each frame, scaling the tile up to
 * 1.2x while pressed and back to 1x afterwards. A click reported by the detector reaches onClick,
 * which calls SelectCantPopCorn to start the matching in-app purchase through the activity's
 * helper. Because cont is read only in the constructor, it has to hold the right value before each
 * tile is created.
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

public class SelectCandiesPopCorn extends Sprite implements ClickDetector.IClickDetectorListener {
    /**
     * True from a down on the tile until the finger leaves its bounds or lifts.
     */
    private boolean mIsTouched = false;
    /**
     * Set true by the grow modifier's finish callback, and cleared as soon as a shrink starts.
     */
    private boolean mIsLarge = false;
    /**
     * Raised by a release over the tile and lowered when the shrink animation finishes.
     */
    private boolean mIsClicked = false;
    /**
     * Defaults used when SelectCandies.cont matches no case below.
     */
    int cant = 100;
    double precio = 1.00;
    private int iItemClicked = -1;
    private Text mPopTex;
    private Text mPopTexCash;

    private ClickDetector mClickDetector;
    /**
     * Request code sent along with each purchase launch from this tile.
     */
    static final int RC_REQUEST = 10001;

    public SelectCandiesPopCorn(float pX, float pY, float pWidth, float pHeight,
                                final ITextureRegion pTextureRegion,
                                final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        // One above cont, for example cont 3 gives pack 4, which SelectCantPopCorn matches.
        int itemToLoad = SelectCandies.cont+1;
        switch(SelectCandies.cont){

            // The price stays at the default 1.00 for this first pack.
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

        mPopTex = new Text (0, 0, ResourceManager.fontDefaultObroRio, "x"+cant ,ResourceManager.getActivity().getVertexBufferObjectManager());
        mPopTex.setScale(0.5f);
        mPopTex.setPosition(this.getWidth()/2+15,this.getHeight()/2+50);
        mPopTex.setColor(1, 1, 1);
        this.attachChild(mPopTex);

        // Math.round yields a whole number, so 125.00 is shown as USD125.
        mPopTexCash = new Text(0, 0, ResourceManager.fontDefaultObroRio, "USD"+Math.round(precio),
                ResourceManager.getActivity().getVertexBufferObjectManager());
        mPopTexCash.setScale(0.75f);
        mPopTexCash.setPosition(this.getWidth()/2,this.getHeight()/2-30);
        mPopTexCash.setColor(1, 1, 1);
        this.attachChild(mPopTexCash);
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

            // Leaving the tile's local bounds during a drag clears the pressed state, and coming
            // back sets it again.
            if (pTouchAreaLocalX > this.getWidth() || pTouchAreaLocalX < 0
                    || pTouchAreaLocalY > this.getHeight() || pTouchAreaLocalY < 0) {
                if (mIsTouched)
                    mIsTouched = false;
            } else {
                if(!mIsTouched)
                    mIsTouched = true;
            }

        } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
            // A release counts only if the finger is still over the tile; it then marks the click
            // and plays the sound.
            if (mIsTouched) {
                mIsTouched = false;
                mIsClicked = true;
                SFXManager.playClick(1,0.5f);
            }

        }
        // The detector receives every event, and the purchase comes from its onClick callback
        // rather than from mIsTouched.
        this.mClickDetector.onTouchEvent(pSceneTouchEvent);
        // Consumes the event so the scene treats it as handled here.
        return true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Registers a 0.05 s scale from 1x to 1.2x, and mIsLarge turns true only when that
        // modifier finishes.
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

                // Reset right away so later frames do not register another shrink while this one
                // is still running.
                mIsLarge = false;
            }
        }

    }

    @Override
    public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
        SelectCantPopCorn( iItemClicked);
    }

    /**
     * Pack numbers 1 to 7 map to distinct product IDs passed to launchPurchaseFlow with the
     * activity's finish listener; numbers outside that range start nothing.
     */
    private void SelectCantPopCorn(int iItem) {
        switch (iItem) {
            case 1:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.compraquinientos", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 2:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.compracincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 3:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.compradocemil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 4:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.veinticincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 5:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.sesentacincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 6:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.cuarentamil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 7:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.doscuaretamil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
        }
    }
}
