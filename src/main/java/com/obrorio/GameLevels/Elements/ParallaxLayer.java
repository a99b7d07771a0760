package com.obrorio.GameLevels.Elements;

import com.obrorio.Managers.ResourceManager;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * Backdrops in screen space (a CameraScene 1280 units wide). Each one is shifted left by the
 * camera's x times its factor; a repeating one is tiled so it covers the view.
 */
public class ParallaxLayer extends Entity {

	/** Width of the screen space the layer lives in (GameLevel's sky detail). */
	private static final float mVIEW_WIDTH = 1280;

	private final Camera mCamera;
	private final boolean mIsScrollable;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxLayer(Camera pCamera, boolean pIsScrollable) {
		mCamera = pCamera;
		mIsScrollable = pIsScrollable;
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
		for (Sprite tile : pParallaxEntity.mTiles)
			attachChild(tile);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mIsScrollable)
			for (ParallaxEntity parallaxEntity : mParallaxEntities)
				parallaxEntity.scroll(mCamera.getCenterX());
	}

	public static class ParallaxEntity {
		private final float mParallaxFactor;
		private final boolean mRepeat;
		private final float mBaseX;
		private final float mWidth;
		private final ArrayList<Sprite> mTiles = new ArrayList<Sprite>();

		public ParallaxEntity(float pParallaxFactor, Sprite pEntity,
				boolean pRepeat) {
			mParallaxFactor = pParallaxFactor;
			mRepeat = pRepeat;
			mBaseX = pEntity.getX();
			mWidth = pEntity.getWidth();
			mTiles.add(pEntity);
			// Enough copies to the right to cover the view after shifting up to one width left.
			if (pRepeat)
				for (int i = (int) Math.ceil(mVIEW_WIDTH / mWidth) + 1; i > 0; i--)
					mTiles.add(new Sprite(0, pEntity.getY(),
							pEntity.getTextureRegion(), ResourceManager
									.getActivity().getVertexBufferObjectManager()));
			scroll(0);
		}

		private void scroll(float pCameraX) {
			float offset = -pCameraX * mParallaxFactor;
			if (mRepeat)
				offset %= mWidth;
			for (int i = 0; i < mTiles.size(); i++)
				mTiles.get(i).setPosition(mBaseX + offset + i * mWidth,
						mTiles.get(i).getY());
		}
	}
}
