/*
 * A purchasable tile for one swirl pack: its constructor takes the current SelectCandies.cont to
 * set a quantity and a price, draws them as two child texts, and records cont + 1 as the pack
 * number. Touch input reaches onAreaTouched, which keeps a pressed flag in step with the finger
 * and forwards every event to a ClickDetector. On each frame onManagedUpdate uses the flag to grow
 * the tile to 1.2x while it is held and to shrink it back once released. When the detector reports
 * a click, onClick hands the pack number to SelectCantSwirls, which opens the in-app purchase for
 * that pack via the activity's helper. Since cont is read once per construction, it must be set
 * before building each tile.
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

public class SelectCandiesSwril extends Sprite implements ClickDetector.IClickDetectorListener {
    /**
     * Tracks whether the pointer that went down here is still over the tile.
     */
    private boolean mIsTouched = false;
    /**
     * Turned true by the grow modifier on finish, and false the moment a shrink is queued.
     */
    private boolean mIsLarge = false;
    /**
     * Set on a release over the tile and reset at the end of the shrink.
     */
    private boolean mIsClicked = false;
    /**
     * Left at 100 and 1.00 when SelectCandies.cont is not between 0 and 6.
     */
    int cant = 100;
    double precio = 1.00;
    private int iItemClicked = -1;
    private Text mSwrilTex;
    private Text mSwrilTexCash;
    private ClickDetector mClickDetector;
    /**
     * Request code shared by all purchase launches below.
     */
    static final int RC_REQUEST = 10001;

    public SelectCandiesSwril(float pX, float pY, float pWidth, float pHeight,
                              final ITextureRegion pTextureRegion,
                              final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        // Pack numbers start at 1, so cont 6 gives pack 7, the last case in SelectCantSwirls.
        int itemToLoad = SelectCandies.cont+1;
        switch(SelectCandies.cont){

            // Price is not changed for this pack, so its label reads USD1.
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

        mSwrilTex = new Text (0, 0, ResourceManager.fontDefaultObroRio, "x"+cant ,ResourceManager.getActivity().getVertexBufferObjectManager());
        mSwrilTex.setScale(0.5f);
        mSwrilTex.setPosition(this.getWidth()/2+15,this.getHeight()/2+50);
        mSwrilTex.setColor(1, 1, 1);
        this.attachChild(mSwrilTex);

        // Math.round drops the decimals, so 20.00 appears as USD20.
        mSwrilTexCash = new Text(0, 0, ResourceManager.fontDefaultObroRio, "USD"+Math.round(precio),
                ResourceManager.getActivity().getVertexBufferObjectManager());
        mSwrilTexCash.setScale(0.75f);
        mSwrilTexCash.setPosition(this.getWidth()/2,this.getHeight()/2-30);
        mSwrilTexCash.setColor(1, 1, 1);
        this.attachChild(mSwrilTexCash);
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

            // A drag outside 0..width or 0..height clears the pressed state, and a drag back
            // inside restores it.
            if (pTouchAreaLocalX > this.getWidth() || pTouchAreaLocalX < 0
                    || pTouchAreaLocalY > this.getHeight() || pTouchAreaLocalY < 0) {
                if (mIsTouched)
                    mIsTouched = false;
            } else {
                if(!mIsTouched)
                    mIsTouched = true;
            }

        } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
            // Only a release that ends over the tile marks a click and plays the click sound.
            if (mIsTouched) {
                mIsTouched = false;
                mIsClicked = true;
                SFXManager.playClick(1,0.5f);
            }

        }
        // All events go to the detector, which decides on its own whether onClick runs and so
        // whether a purchase starts.
        this.mClickDetector.onTouchEvent(pSceneTouchEvent);
        // Reports the event as consumed by this tile.
        return true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // A 0.05 s scale from 1x to 1.2x; mIsLarge becomes true only once it completes.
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

                // Set at once so the shrink is queued only once, not again on each following
                // frame.
                mIsLarge = false;
            }
        }

    }

    @Override
    public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
        SelectCantSwirls( iItemClicked);
    }

    /**
     * Pack numbers 1 to 7 each open the purchase flow for their own product ID with the activity's
     * finish listener; any other value is ignored.
     */
    private void SelectCantSwirls(int iItem) {
        switch (iItem) {
            case 1:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.swrilquinientos", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 2:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.swrilcincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 3:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.swrildocemil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 4:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.swrilveinticincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 5:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.swrilsesentacincomil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 6:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.swrilcuarentamil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
            case 7:
                ResourceManager.getActivity().mHelper.launchPurchaseFlow(ResourceManager.getActivity(), "com.ccx.obrorio.swrildoscuaretamil", RC_REQUEST,
                        ResourceManager.getActivity().mPurchaseFinishedListener, "");
                break;
        }
    }
}
