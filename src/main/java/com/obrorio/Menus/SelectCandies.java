/*
 * Builds the candy grid of six rows of seven tiles, one candy type per row, each row with its own
 * button class and texture. Before each tile is built, cont is set to its column index, as
 * LevelSelector does for its buttons. Every tile is registered as a touch area on the given scene
 * and attached to this entity. The entity is then placed at the given point and scaled by the
 * inverse of the horizontal camera scale.
 */
package com.obrorio.Menus;

import com.obrorio.Managers.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;

public class SelectCandies extends Entity
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	private final int mTILE_DIMENSION = 192;
	private final int mTILE_PADDING = 32;
	/**
	 * cont is set to the column (0 to 6) before each tile constructor call.
	 */
	int iItem = 1;

	public static int cont = 0;
	private final Scene mScene;
	/**
	 * Each row starts at this x. For example, a 1920 camera gives -440.
	 */
	float tempX = ResourceManager.getInstance().cameraWidth/2 -1400;
    float tempY = ResourceManager.getInstance().cameraHeight/2 +25;
	
	/**
	 * Each of these fields ends up holding only the last tile built in its row.
	 */
	private SelectCandiesPopCorn mPopCornButton; 
	private SelectCandiesCupcakes mCupcakesButton; 
	private SelectCandiesBenas mBeansButton; 
	private SelectCandiesJelly mJellyButton; 
	private SelectCandiesMm mMmButton; 
	private SelectCandiesSwril mSwrilButton; 
	

	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public SelectCandies(final float pX, final float pY, final Scene pScene)
	{
		mScene = pScene;
		this.createTiles();
		
		this.setPosition(pX, pY);

	    this.setScale(1 / ResourceManager.getInstance().cameraScaleFactorX);
	}
	
	//---------------------------------------------
	// CALCULATION METHODS
	//---------------------------------------------
	private void createTiles() 
	{
	   
	    // The loop runs i from 0 to 6, giving seven tiles. Each step advances x by 192 + 32 = 224,
	    // so on a 1920 camera the row spans -440 to 904.
	    for(int i = 0; i <= 6; i++) 
	    {
	    	cont = i;
	        mPopCornButton 	= new SelectCandiesPopCorn(tempX, tempY, mTILE_DIMENSION, mTILE_DIMENSION, ResourceManager.mShopPopCorn, ResourceManager.getEngine().getVertexBufferObjectManager());
	        
	        mScene.registerTouchArea(mPopCornButton);
	        this.attachChild(mPopCornButton);
	        tempX = tempX + mTILE_PADDING + mPopCornButton.getWidth();
	    }	
	    
	    // x is reset before each row so every column lines up. Rows sit 186, 378, 570, 762 and 954
	    // units below the first row.
	    tempX = ResourceManager.getInstance().cameraWidth/2 -1400;
	    for(int i = 0; i <= 6; i++) 
	    {
	    	cont = i;
	        mCupcakesButton = new SelectCandiesCupcakes(tempX, tempY-186, mTILE_DIMENSION, mTILE_DIMENSION, ResourceManager.mShopCupcakes, ResourceManager.getEngine().getVertexBufferObjectManager());
	        
	        mScene.registerTouchArea(mCupcakesButton);
	        this.attachChild(mCupcakesButton);
	        tempX = tempX + mTILE_PADDING + mCupcakesButton.getWidth();
	    }	
	    
	    tempX = ResourceManager.getInstance().cameraWidth/2 -1400;
	    for(int i = 0; i <= 6; i++) 
	    {
	    	cont = i;
	    	mBeansButton = new SelectCandiesBenas(tempX, tempY-378, mTILE_DIMENSION, mTILE_DIMENSION, ResourceManager.mShopBean, ResourceManager.getEngine().getVertexBufferObjectManager());
	        
	        mScene.registerTouchArea(mBeansButton);
	        this.attachChild(mBeansButton);
	        tempX = tempX + mTILE_PADDING + mBeansButton.getWidth();
	    }	
	    
	    tempX = ResourceManager.getInstance().cameraWidth/2 -1400;
	    for(int i = 0; i <= 6; i++) 
	    {
	    	cont = i;
	    	 mJellyButton = new SelectCandiesJelly(tempX, tempY-570, mTILE_DIMENSION, mTILE_DIMENSION, ResourceManager.mShopJelly, ResourceManager.getEngine().getVertexBufferObjectManager());
	        
	        mScene.registerTouchArea(mJellyButton);
	        this.attachChild(mJellyButton);
	        tempX = tempX + mTILE_PADDING + mJellyButton.getWidth();
	    }	
	    
	    tempX = ResourceManager.getInstance().cameraWidth/2 -1400;
	    for(int i = 0; i <= 6; i++) 
	    {
	    	cont = i;
	    	 mMmButton = new SelectCandiesMm(tempX, tempY-762, mTILE_DIMENSION, mTILE_DIMENSION, ResourceManager.mShopMm, ResourceManager.getEngine().getVertexBufferObjectManager());
	        
	        mScene.registerTouchArea(mMmButton);
	        this.attachChild(mMmButton);
	        tempX = tempX + mTILE_PADDING + mMmButton.getWidth();
	    }	
	    
	    tempX = ResourceManager.getInstance().cameraWidth/2 -1400;
	    for(int i = 0; i <= 6; i++) 
	    {
	    	cont = i;
	    	 mSwrilButton = new SelectCandiesSwril(tempX, tempY-954, mTILE_DIMENSION, mTILE_DIMENSION, ResourceManager.mShopSwril, ResourceManager.getEngine().getVertexBufferObjectManager());
	        
	        mScene.registerTouchArea(mSwrilButton);
	        this.attachChild(mSwrilButton);
	        tempX = tempX + mTILE_PADDING + mSwrilButton.getWidth();
	    }	
	}
}
