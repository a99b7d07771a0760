/*
 * Builds a row of four level buttons inside a scaled entity. Before each button is constructed,
 * the loop sets the static cont to the button's index. The button reads cont to choose its image,
 * name, lock state and saved score. Every button is registered as a touch area on the given scene
 * and kept in mLevelButtons.
 */
package com.obrorio.Menus;

import com.obrorio.Managers.ResourceManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;

public class LevelSelector extends Entity
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	private final int mTILE_DIMENSION = 450;
	private final int mTILE_LARGE = 450;
	private final int mTILE_PADDING = 10;
	public final ArrayList<LevelSelectorButton> mLevelButtons = new ArrayList<LevelSelectorButton>();
	/**
	 * cont holds the index of the button currently being built. It must be set before each
	 * LevelSelectorButton is constructed, because the constructor reads it.
	 */
	public static int cont = 0;
	private final Scene mScene;
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	public LevelSelector(final float pX, final float pY, final Scene pScene)
	{
		mScene = pScene;
		this.createTiles();
		
		this.setPosition(pX, pY);

	    // Dividing by the camera scale factor undoes the horizontal camera scaling for the whole
	    // row.
	    this.setScale(1 / ResourceManager.getInstance().cameraScaleFactorX);
	}
	
	//---------------------------------------------
	// CALCULATION METHODS
	//---------------------------------------------
	private void createTiles() 
	{
	    // The row starts 100 units in from the left edge and 512 down from the top, measured from
	    // this entity's origin.
	    float tempX = -ResourceManager.getInstance().cameraWidth/2 +100;
	    float tempY = ResourceManager.getInstance().cameraHeight/2 -512;

	    
	    for(int i = 0; i < 4; i++) 
	    {
	    	cont = i;
	        LevelSelectorButton levelButton = new LevelSelectorButton(tempX, tempY, mTILE_DIMENSION, mTILE_LARGE, ResourceManager.columnsLevels.get(i), ResourceManager.getEngine().getVertexBufferObjectManager());
	        
	        mScene.registerTouchArea(levelButton);
	        this.attachChild(levelButton);
	        mLevelButtons.add(levelButton);
	    
	        // Each step is the button width plus a 30-unit gap. With 450-wide tiles on a 1920
	        // camera, the x values are -860, -380, 100 and 580.
	        tempX = tempX + 30 + levelButton.getWidth();
	    }	
	}
}
