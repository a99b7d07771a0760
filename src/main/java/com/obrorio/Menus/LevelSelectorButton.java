/*
 * Draws one level tile and handles taps on it. The constructor reads LevelSelector.cont to pick
 * the tile's image, name and saved distance, and to pick the preference that unlocks it.
 * onAreaTouched tracks whether the finger is still on the tile. A tap on a locked tile opens the
 * ChangeCandies layer; a tap on an unlocked tile plays a click and marks the tile clicked.
 * onManagedUpdate attaches children on the first frame, grows the tile while it is pressed, and
 * opens Configurations once the shrink after a click has finished. The ClickDetector saves the
 * tile number under "levels.select".
 */
package com.obrorio.Menus;

import com.obrorio.Layers.ChangeCandies;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.MyActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelSelectorButton extends Sprite implements ClickDetector.IClickDetectorListener
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	public boolean mIsLocked = false;
	private boolean mIsTouched = false;
	private boolean mIsLarge = false;
	private boolean mIsClicked = false;
	private String nameLevel = "";
	public  int iItemClicked = -1;
	
	/**
	 * A stored value of 1 unlocks the matching level. Any other value keeps it locked.
	 */
	private int mMon = MyActivity.getIntFromSharedPreferences("levels.mon");
	private int mBeach = MyActivity.getIntFromSharedPreferences("levels.beach");
	private int mForest = MyActivity.getIntFromSharedPreferences("levels.forest");
	
	//Text
	private float mTextDistanceScale = 0.75f;
	private int mY = 200;
	private int mTextDistanceY = 150;
	private int mTextDistanceX = 100;
	//---------------------------------------------
	// OBJECTS
	//---------------------------------------------
	private Sprite mImaSprite;
	private Rectangle fadableBGRect;
	private Sprite mLockedSprite;
	private ClickDetector mClickDetector;
	private Text mButtonText;
	private Text mTextDistance;
	private Text mDistance;
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public LevelSelectorButton(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		nameLevel = "";
		// cont is 0-based. itemToLoad is the 1-based level number, used for the high-score key and
		// stored as iItemClicked.
		int itemToLoad = LevelSelector.cont+1;
		
		mImaSprite = new Sprite(this.getWidth()/2, this.getHeight()/2, ResourceManager.imagLevels.get(LevelSelector.cont), ResourceManager.getActivity().getVertexBufferObjectManager());
		mImaSprite.setScale(1.25f);
		mLockedSprite = new Sprite(mImaSprite.getWidth()/2, mImaSprite.getHeight()/2 + 25, ResourceManager.menuLockTR, ResourceManager.getActivity().getVertexBufferObjectManager());
		mLockedSprite.setScale(1.5f);
		
		// A black rectangle at half alpha, the same size as the level image, dims locked tiles.
		fadableBGRect= new Rectangle(this.mImaSprite.getWidth()/2, this.mImaSprite.getHeight()/2, this.mImaSprite.getWidth(), this.mImaSprite.getHeight(), ResourceManager.getActivity().getVertexBufferObjectManager());
		fadableBGRect.setColor(0, 0, 0, 0.5f);
		
		mTextDistance = new Text(0, 0, ResourceManager.fontDefaultObroRio, "T.DISTANCE", ResourceManager.getActivity().getVertexBufferObjectManager());
		// The text is offset from the tile centre. For a 450 tile this gives (225-100, 225-150) =
		// (125, 75).
		mTextDistance.setPosition((this.getWidth()/2)-mTextDistanceX, (this.getHeight()/2)-mTextDistanceY);
		mTextDistance.setColor(1, 1, 1);
		mTextDistance.setScale(mTextDistanceScale);
		mImaSprite.attachChild(mTextDistance);
		
		mDistance = new Text(0, 0, ResourceManager.fontDefaultObroRio, (MyActivity.getIntFromSharedPreferences("level.highscore."+itemToLoad)+"m"), ResourceManager.getActivity().getVertexBufferObjectManager());
		// The distance value sits 50 units below its label. For a 450 tile its y is 225-200 = 25.
		mDistance.setPosition((this.getWidth()/2)-mTextDistanceX, (this.getHeight()/2)-mY);
		mDistance.setColor(1, 1, 1);
		mDistance.setScale(mTextDistanceScale);
		mImaSprite.attachChild(mDistance);
		
		// Index 0 is never locked, because mIsLocked keeps its false default. An index outside 0
		// to 3 leaves the name empty and the tile unlocked.
		switch(LevelSelector.cont)
		{
		case 0:
			nameLevel = "CIRCUS";
			break;
		case 1:
			nameLevel = "MOON";
			if(mMon == 1)
				mIsLocked = false;
			else 
				mIsLocked = true;
			break;
		case 2:
			nameLevel = "BEACH";
			if(mBeach == 1)
				mIsLocked = false;
			else 
				mIsLocked = true;
			break;
		case 3:
			nameLevel = "FOREST";
			if(mForest == 1)
				mIsLocked = false;
			else 
				mIsLocked = true;
			break;
		}
		
		this.iItemClicked = itemToLoad;
		this.mClickDetector = new ClickDetector(this);
		
		this.mButtonText = new Text(0, 0, ResourceManager.fontDefaultObroRio, nameLevel, ResourceManager.getActivity().getVertexBufferObjectManager());
		// The level name sits 100 units above the centre of the image.
		this.mButtonText.setPosition(this.mImaSprite.getWidth()/2, (this.mImaSprite.getHeight()/2)+100);
		this.mButtonText.setColor(1,1,1);
	}
	
	//---------------------------------------------
	// TOUCH EVENT
	//---------------------------------------------
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{	
		// Moving outside the tile's local bounds clears mIsTouched, so releasing the finger off
		// the tile does nothing.
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			mIsTouched = true;
			
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
		{
			// Checks whether the finger has moved outside the button
			if(pTouchAreaLocalX > this.getWidth() || pTouchAreaLocalX < 0 || 
					pTouchAreaLocalY > this.getHeight() || pTouchAreaLocalY < 0)
			{
				if(mIsTouched)
					mIsTouched = false;
			}	
			else if(!mIsTouched)
				mIsTouched = true;
		}	
		
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			// Only a release while the finger is still on the tile counts as a tap.
			if(mIsTouched)
			{	
				mIsTouched = false;
				if(mIsLocked)
				{
					SceneManager.getInstance().showLayer(ChangeCandies.getInstance(this.iItemClicked),false,false,true);
				} else
				{
					// Navigation is deferred: mIsClicked is acted on when the shrink animation in
					// onManagedUpdate finishes.
					mIsClicked = true;
					SFXManager.playClick(1.0f,0.5f);
				}
			}
		}	
		
		// Every event is also forwarded to the ClickDetector, which calls onClick when it detects
		// a click.
		mClickDetector.onTouchEvent(pSceneTouchEvent);
 		
		// Returning true consumes the event for this touch area.
		return true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if(!mIsLocked)
		{
			// Children are attached on the first update rather than in the constructor. The
			// hasParent check makes this happen only once.
			if(!mImaSprite.hasParent())
			{
				this.attachChild(mImaSprite);
				mImaSprite.attachChild(mButtonText);
			}	
			// While pressed, the tile grows from 1.0 to 1.4 in 0.05 s. The shrink branch runs only
			// after mIsLarge is set.
			if(!this.mIsLarge && this.mIsTouched)
			{
				registerEntityModifier(new ScaleModifier(0.05f, 1.0f, 1.4f)
				{
					@Override
					protected void onModifierFinished(IEntity pItem)
					{
						super.onModifierFinished(pItem);
						mIsLarge = true;
					}
				});	
				// Set at once, so the grow is registered only once, as the shrink below does.
				mIsLarge = true;
			} else if(mIsLarge && !this.mIsTouched)
			{
				// On release the tile shrinks back. If it was tapped, the new Configurations scene
				// is shown only after the 0.05 s shrink ends.
				registerEntityModifier(new ScaleModifier(0.05f, 1.4f, 1.0f)
				{
					@Override
					protected void onModifierFinished(IEntity pItem)
					{
						super.onModifierFinished(pItem);
						mIsLarge = false;
						if(mIsClicked)
						{
							mIsClicked = false;
							SceneManager.getInstance().showScene(new Configurations());
						}
					}
				});
				mIsLarge = false;
			}
		}
		else 
		{
			// Locked tiles stay at normal size. They show the image, name, dimming rectangle and
			// lock icon.
			if(!mImaSprite.hasParent())
			{
				this.attachChild(this.mImaSprite);
				mImaSprite.attachChild(mButtonText);
				fadableBGRect.attachChild(this.mLockedSprite);
				mImaSprite.attachChild(fadableBGRect);
			}	
		}	
	}

	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,
			float pSceneX, float pSceneY)
	{		
		this.loadLevel(this.iItemClicked);
	}
	//---------------------------------------------
	// LOAD LEVEL
	//---------------------------------------------
    private void loadLevel(int iLevel)
	{
		// Stores this tile's 1-based level number under "levels.select".
		MyActivity.writeIntToSharedPreferences("levels."+"select",this.iItemClicked);
	}
}
