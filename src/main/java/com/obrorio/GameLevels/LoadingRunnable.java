/*
 * Appends the given text as a new line of the scene's loading text, then runs the subclass's
 * onLoad.
 */
package com.obrorio.GameLevels;

/**
 * 
 * @param pLoadingText - [can be empty]
 */
public abstract class LoadingRunnable implements Runnable {

	private final String mLoadingText;
	private final ManagedGameScene mGameScene;
	
	public LoadingRunnable(String pLoadingText, ManagedGameScene pGameScene)
	{
		this.mLoadingText = pLoadingText;
		this.mGameScene = pGameScene;
	}
	
	@Override
	public void run() {
		// The append is skipped for null or whitespace-only text, or when the scene or its text is
		// missing, but onLoad still runs.
		if(
			(mLoadingText != null)
			&&
			(mLoadingText.trim().length() != 0)
			&&
			(mGameScene != null) 
			&&
			(mGameScene.mLoadingText != null)
		)
		{
			mGameScene.mLoadingText.setText(
					mGameScene.mLoadingText.getText() + 
					"\n" + 
					mLoadingText
			);
		}
		
		this.onLoad();
	}
	
	public abstract void onLoad();

}
