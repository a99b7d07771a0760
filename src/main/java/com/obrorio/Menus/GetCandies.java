/*
 * Runs the candy selection menu as one shared scene instance. The loading screen builds a
 * background sprite scaled to the camera height. onLoadScene builds the candy grid inside a
 * container entity that slides in from the right edge, and adds a back button that leaves for the
 * world selector. onShowScene moves the background from the loading scene into this scene and
 * sorts it behind everything else. Hiding or unloading shows ads unless the "levels.noads"
 * preference is non-zero.
 */
package com.obrorio.Menus;

import com.obrorio.Imput.GrowButton;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.MyActivity;
import com.obrorio.ObroRioSmoothCamera;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Only one instance is kept in INSTANCE and handed out by getInstance, although the constructor is
 * public.
 */
public class GetCandies extends ManagedMenuScene
{
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------
	private static final GetCandies INSTANCE = new GetCandies();
	private static final float mCameraHeight = ResourceManager.getInstance().cameraHeight;
	private static final float mCameraWidth = ResourceManager.getInstance().cameraWidth;
	/**
	 * Half the camera size is the screen centre, where the candy grid entity is placed inside its
	 * container.
	 */
	private static final float mHalfCameraHeight = ResourceManager.getInstance().cameraHeight/2;
	private static final float mHalfCameraWidth = ResourceManager.getInstance().cameraWidth/2;
	
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	public Text mLoadingText;
	public CandiesSelectorMenu mCurrentScreen = CandiesSelectorMenu.Title;
	
	//---------------------------------------------
	// SCENES
	//---------------------------------------------
	private Sprite mObroRioBGSprite;
	private SelectCandies mCandiesSelector;
	private Entity mCandiesSelectScreen;
	private Text mBack;
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public GetCandies()
	{
		super(0.001f);
		// With binding on, a touch area that got ACTION_DOWN keeps getting the move and up events
		// of that gesture even after the finger leaves it. This lets buttons see the finger leave
		// and cancel the press.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	public static GetCandies getInstance()
	{
		return INSTANCE;
	}

	//---------------------------------------------
	// SCENE METHODS
	//---------------------------------------------
	@Override
	public Scene onLoadingScreenLoadAndShown()
	{
		ObroRioSmoothCamera.setupForMenus();
		// Loading Scene
		Scene MenuLoadingScene = new Scene();
		
		// Background
		mObroRioBGSprite = new Sprite(0,0, ResourceManager.menuBackgroundTR, ResourceManager.getActivity().getVertexBufferObjectManager());
		// The scale is camera height over texture height, so the background fills the screen
		// vertically. For example, a texture 1080 high on a 720 camera gives a scale of about
		// 0.667.
		mObroRioBGSprite.setScale(ResourceManager.getInstance().cameraHeight/ResourceManager.menuBackgroundTR.getHeight());
		// Sprites are positioned by their centre, so moving by half the scaled size puts the
		// bottom-left corner at the origin. For example, a width of 1920 at scale 0.667 gives x =
		// 640.
		mObroRioBGSprite.setPosition((mObroRioBGSprite.getWidth()*mObroRioBGSprite.getScaleX())/2, (mObroRioBGSprite.getHeight()*mObroRioBGSprite.getScaleY())/2);
		// The very low z-index keeps the background behind the menu once sortChildren runs in
		// onShowScene.
		mObroRioBGSprite.setZIndex(-999);
		MenuLoadingScene.attachChild(mObroRioBGSprite);
		
		return MenuLoadingScene;
	}
	
	@Override
	public void onLoadingScreenUnloadAndHidden()
	{
		// Detaching frees the sprite from the loading scene so onShowScene can attach it to this
		// scene.
		mObroRioBGSprite.detachSelf();
	}
	
	@Override
	public void onLoadScene()
	{	
		//Attach Ready Scene Items
		mCandiesSelector = new SelectCandies(mHalfCameraWidth , mHalfCameraHeight, this);
		mCandiesSelectScreen =  new Entity(0, mCameraHeight )
		{
			boolean hasloaded = false;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed)
			{
				super.onManagedUpdate(pSecondsElapsed);
				
				if(!hasloaded)
				{
					hasloaded = true;
					registerEntityModifier(new MoveModifier(0.25f, 0, mCameraHeight, 0, 0));
				}
			}
		};
		// The container starts one camera width to the right and is moved to (0,0) in 0.3 s. This
		// slides the grid in from the right edge.
		mCandiesSelectScreen = new Entity(mCameraWidth,0);
		mCurrentScreen =  CandiesSelectorMenu.SelectCandies;
		mCandiesSelectScreen.registerEntityModifier(new MoveModifier(0.3f, mCandiesSelectScreen.getX(), mCandiesSelectScreen.getY(), 0, 0));
		
		mCandiesSelectScreen.attachChild(mCandiesSelector);
		attachChild(mCandiesSelectScreen);
		
		final GrowButton ButtonBack =  new GrowButton(0,0,ResourceManager.menuButtonTR) 
		{
			@Override
			public void onClick()
			{
				// Ads are shown through onHideScene before switching to a new WorldSelector scene.
				GetCandies.this.onHideScene();
				SceneManager.getInstance().showScene(new WorldSelector());
			}
		};
		mBack = new Text(0,0, ResourceManager.fontDefaultObroRio, "BACK", ResourceManager.getActivity().getVertexBufferObjectManager());
		mBack.setScale(1.5f);
		mBack.setPosition((ButtonBack.getWidth()/2), (ButtonBack.getHeight()/2));
		mBack.setColor(1,1,1);
		// The position is an offset from the screen centre. For example, a 1920x1080 camera puts
		// the button at (260, 140).
		ButtonBack.setPosition((mCameraWidth/2)-700, (mCameraHeight/2)-400);
		ButtonBack.setScales(0.4f, 0.5f);
		ButtonBack.attachChild(mBack);
		mCandiesSelectScreen.attachChild(ButtonBack);
		// The scene only sends touches to registered areas, so without this the back button would
		// never receive a click.
		this.registerTouchArea(ButtonBack);
	}
	
	@Override
	public void onShowScene()
	{
		ObroRioSmoothCamera.setupForMenus();
		// The hasParent check stops the background being attached twice on repeated shows, since
		// an entity may have only one parent.
		if(!mObroRioBGSprite.hasParent())
		{
			attachChild(mObroRioBGSprite);
			sortChildren();
		}
	}
	
	@Override
	public void onHideScene()
	{
		if(MyActivity.getIntFromSharedPreferences("levels.noads") == 0)
			ResourceManager.getActivity().showAds();
	}

	@Override
	public void onUnloadScene()
	{
		if(MyActivity.getIntFromSharedPreferences("levels.noads") == 0)
			ResourceManager.getActivity().showAds();
	}
	
	public void goToCandiesSelector()
	{
		// This resets the menu state to Title and moves the container back to (0,0) from wherever
		// it is now.
		mCurrentScreen = CandiesSelectorMenu.Title;
		mCandiesSelectScreen.registerEntityModifier(new MoveModifier(0.3f, mCandiesSelectScreen.getX(), mCandiesSelectScreen.getY(), 0, 0));
	}
	
	//---------------------------------------------
	// ENUM
	//---------------------------------------------
	public enum CandiesSelectorMenu
	{
		Title, SelectCandies
	}
}
