/*
 * Builds a row of two ConfigButtonSelector tiles, registers each as a touch area on the scene it
 * is given and collects them in a shared static list. The constructor creates the tiles first. It
 * then positions the entity and scales it by the inverse of the camera's horizontal scale factor
 * so the tiles keep their size on screen.
 */
package com.obrorio.Menus;

import com.obrorio.Managers.ResourceManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;

public class ConfigSelector extends Entity {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final ArrayList<ConfigButtonSelector> mConfigButtons = new ArrayList<ConfigButtonSelector>();
	// ===========================================================
	// Fields
	// ===========================================================
	private final int mTILE_DIMENSION = 450;//CAMBIAR DIMENSION DEL ICONO
	private final int mTILE_PADDING = 256;//ESPACIO EN DFERENTRE EL ICONO
	private final Scene mScene;
	private ConfigButtonSelector mconfigButton;
	int iItem = 1;
	/**
	 * Read by the ConfigButtonSelector constructor to pick its content, so it must be set before
	 * each button is built.
	 */
	public static int cont = 0;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	public ConfigSelector(final float pX, final float pY, final Scene pScene)
	{
		mScene = pScene;
		
		this.createTiles();
		
		this.setPosition(pX, pY);
		
		//escalamos para compensar el factor de escala de la camara
		this.setScale(1/ResourceManager.getInstance().cameraScaleFactorX);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
//ESTO ES LO QUE PONE EN GRILLA LOS SLOTS DE FORMA MANUAL PONE TODAS LOS ICONO PARA ELEGIR DE UN MISMO TAMAÑO

	private void createTiles() {
		
		// Tiles start 1150 left of and 512 below the camera centre, in this entity's local space.
		float tempX = ResourceManager.getInstance().cameraWidth / 2 -1150;
		float tempY = ResourceManager.getInstance().cameraHeight / 2 -512;

        for (int i =0;i<=1;i++) {
        	// Setting cont before the constructor call is what makes button i show option i.
        	cont = i;
			mconfigButton = new ConfigButtonSelector(tempX, 
							tempY, 
							mTILE_DIMENSION, mTILE_DIMENSION, ResourceManager.columnsLevels.get(i),
							ResourceManager.getEngine().getVertexBufferObjectManager());

			this.mScene.registerTouchArea(mconfigButton);
			attachChild(mconfigButton);
			mConfigButtons.add(mconfigButton);
			
			// Each step moves right by 256 + 20 + 450 = 726, so the second tile sits 726 to the
			// right of the first.
			tempX = tempX + mTILE_PADDING+20 + mconfigButton.getWidth();
        	
		}
	}
}
