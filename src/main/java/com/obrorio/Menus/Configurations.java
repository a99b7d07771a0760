/*
 * Menu scene where the player picks the heart or fly power option, opens the layer behind the
 * CANDIES button, returns to stage selection or starts a level, used through one shared instance.
 * While loading, it shows a background and a loading label. onLoadScene then builds a container
 * entity holding the ConfigSelector tiles and the main buttons, and slides it in from the right.
 * The sound, music, options and about buttons are attached directly to the scene so they stay
 * fixed. The background sprite is detached when the loading screen hides and reattached behind
 * everything in onShowScene.
 */
package com.obrorio.Menus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.obrorio.GameLevels.GameLevel;
import com.obrorio.GameLevels.Levels;
import com.obrorio.Imput.GrowButton;
import com.obrorio.Imput.GrowToggleButton;
import com.obrorio.Layers.OptionsLayer;
import com.obrorio.Layers.ViewScore;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.R;
import com.obrorio.ObroRioSmoothCamera;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;

public class Configurations extends ManagedMenuScene
{
    // ===========================================================
    // Constants
    // ===========================================================
    private final static float mCameraHeight = ResourceManager.getInstance().cameraHeight;
    private final static float mCameraWidth = ResourceManager.getInstance().cameraWidth;
    private final static float mHalfCameraHeight = ResourceManager.getInstance().cameraHeight / 2;
    private final static float mHalfCameraWidth = ResourceManager.getInstance().cameraWidth / 2;

    private static final Configurations INSTANCE = 
    		new Configurations();

    // ===========================================================
    // Fields
    // ===========================================================
    public Text mLoadingText;
   
    private Sprite mObroRioBGSprite;
    
    private Text mStartText;
    private Text mBackText;
    private Text mGetText;
    private Entity mConfigScreen;
    private ConfigSelector mConfigSelector;  

    public ConfigSelectorMenu mCurrentScreen = ConfigSelectorMenu.Title;

    // ===========================================================
    // Constructors
    // ===========================================================
    public static Configurations getInstance()
    { 
        return INSTANCE;
    }
    
    public Configurations()
    {
        super(.001f);
        // Binding on down and move keeps sending a touch to the area where it started, which lets
        // ConfigButtonSelector see moves outside its bounds and shrink.
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);
        
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public Scene onLoadingScreenLoadAndShown()
    {
    	ObroRioSmoothCamera.setupForMenus();
        final Scene MenuLoadingScene = new Scene();//ESTA ESCENA TIENE UNA IMAGEN
        mObroRioBGSprite = new Sprite(0, 0,  ResourceManager.menuBackgroundTR, 
        							ResourceManager.getActivity().getVertexBufferObjectManager());
        // Scales by camera height over texture height so the background fills the screen
        // vertically; the position is half the scaled size because sprites are placed by their
        // centre, which puts the bottom-left corner at the origin.
        mObroRioBGSprite.setScale(ResourceManager.getInstance().cameraHeight / ResourceManager.menuBackgroundTR.getHeight());
        mObroRioBGSprite.setPosition((mObroRioBGSprite.getWidth() * mObroRioBGSprite.getScaleX()) / 2, (mObroRioBGSprite.getHeight() * mObroRioBGSprite.getScaleY()) / 2);
        // The very low z-index keeps the background behind other children once they are sorted, as
        // onShowScene does.
        mObroRioBGSprite.setZIndex(-999);
        MenuLoadingScene.attachChild(mObroRioBGSprite);
        
        mLoadingText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "LOADING...",
        		ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        // Anchoring at the top-left corner with left alignment makes the text extend rightwards
        // from 300 left of the centre, at 1.5 times size.
        mLoadingText.setAnchorCenter(0, 1);
        mLoadingText.setPosition(ResourceManager.getInstance().cameraWidth / 2 - 300, ResourceManager.getInstance().cameraHeight / 2);
        mLoadingText.setScale(1.5f);
        mLoadingText.setHorizontalAlign(HorizontalAlign.LEFT);
        mLoadingText.setColor(1, 0, 0);
        MenuLoadingScene.attachChild(mLoadingText);
        
        return MenuLoadingScene;
    }
    
    @Override
    public void onLoadingScreenUnloadAndHidden()
    {
    	// Detaching leaves the sprite free to be reattached to this scene in onShowScene.
    	mObroRioBGSprite.detachSelf();
    }
    
    @Override
    public void onLoadScene()
    {
    	// Passing this scene lets the tiles register their own touch areas here.
    	mConfigSelector = new ConfigSelector(mHalfCameraWidth, mHalfCameraHeight, this);
    	mConfigScreen = new Entity(0, mCameraHeight)
    	{
    		boolean hasloaded = false;
    		@Override
    		protected void onManagedUpdate(float pSecondsElapsed)
    		{
    			super.onManagedUpdate(pSecondsElapsed);
    			if(!hasloaded){
    				hasloaded = true;
    				this.registerEntityModifier(new MoveModifier(0.25f, 0, mCameraHeight, 0, 0));
    			}
    		}
    	};
    	mConfigScreen = new Entity(mCameraWidth, 0);//ENTITY ESPECIAL PARA TRATAMIENTO DE PANTALLAS A MOSTRAR  
    	mCurrentScreen = ConfigSelectorMenu.ConfigSelector;
    	// The container starts one camera width to the right and slides to the origin over 0.3
    	// seconds; its children are placed as if it were already at the origin.
    	mConfigScreen.registerEntityModifier(new MoveModifier(0.3f, mConfigScreen.getX(), mConfigScreen.getY(), 0, 0));
    	mConfigScreen.attachChild(mConfigSelector);
    	attachChild(mConfigScreen);

        Sprite MainTitleText = new Sprite(0, 0, ResourceManager.menuMainTitleTR, 
        		ResourceManager.getActivity().getVertexBufferObjectManager());
        // Placed so the title's top edge meets the top of the camera.
        MainTitleText.setPosition(mCameraWidth / 2, mCameraHeight - MainTitleText.getHeight() / 2);
        mConfigScreen.attachChild(MainTitleText);
        
        // The three main buttons share one row 300 below the centre, with STAGE 384 to the left of
        // CANDIES and START 384 to the right.
        GrowButton ButtonGet = new GrowButton(mCameraWidth / 2, mCameraHeight / 2 - 300, ResourceManager.menuButtonTR)
        {
        	@Override
        	public void onClick()
        	{
        		SceneManager.getInstance().showLayer(ViewScore.getInstance(), false, false, true);
        	}
        };
        mGetText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "CANDIES", 
        		ResourceManager.getActivity().getVertexBufferObjectManager());
        mGetText.setScale(1.5f);
        mGetText.setPosition(ButtonGet.getWidth() / 2, ButtonGet.getHeight() / 2);
        mGetText.setColor(1, 1, 1);
        ButtonGet.setScales(0.75f, 0.85f);
        ButtonGet.attachChild(mGetText);
        mConfigScreen.attachChild(ButtonGet);
        // Touch areas are registered on the scene even though the buttons live in the moving
        // container.
        registerTouchArea(ButtonGet);
        
        GrowButton ButtonBack = new GrowButton(ButtonGet.getX() - 384, ButtonGet.getY(), ResourceManager.menuButtonTR)
        {
        	@Override
        	public void onClick()
        	{
        		// A new WorldSelector is created on every press.
        		SceneManager.getInstance().showScene(new WorldSelector());
        	}
        };
        mBackText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "STAGE", 
        		ResourceManager.getActivity().getVertexBufferObjectManager());
        mBackText.setScale(1.5f);
        mBackText.setPosition(ButtonBack.getWidth() / 2, ButtonBack.getHeight() / 2);
        mBackText.setColor(1, 1, 1);
        ButtonBack.setScales(0.75f, 0.85f);
        ButtonBack.attachChild(mBackText);
        mConfigScreen.attachChild(ButtonBack);
        registerTouchArea(ButtonBack);
        
        GrowButton ButtonPlay = new GrowButton(ButtonGet.getX() + 384, ButtonGet.getY(), ResourceManager.menuButtonTR)
        {
        	@Override
        	public void onClick()
        	{
        		// START always begins the level given by Levels.getLevelDef(1, 1).
        		SceneManager.getInstance().showScene(new GameLevel(Levels.getLevelDef(1, 1)));
        	}
        };
        mStartText = new Text(0, 0, ResourceManager.fontDefaultObroRio, "START", 
        		ResourceManager.getActivity().getVertexBufferObjectManager());
        mStartText.setScale(1.5f);
        mStartText.setPosition(ButtonPlay.getWidth() / 2, ButtonPlay.getHeight() / 2);
        mStartText.setColor(1, 1, 1);
        ButtonPlay.setScales(0.75f, 0.85f);
        ButtonPlay.attachChild(mStartText);
        mConfigScreen.attachChild(ButtonPlay);
        registerTouchArea(ButtonPlay);

        
        // Pinned to the top-right corner: sound sits at the right edge 40 below the top, then
        // music, options and about each sit 75 further left.
        final GrowToggleButton SoundToggleButton = new GrowToggleButton(ResourceManager.getCamera().getWidth() - ResourceManager.SoundToggleTTR.getWidth() / 2, 
        															ResourceManager.getCamera().getHeight() - 40,
        															ResourceManager.SoundToggleTTR, !SFXManager.isSoundMuted())
        {
			// checkState reports the current unmuted state from SFXManager, so the toggle follows
			// the sound setting.
			@Override
			public boolean checkState()
			{
				return !SFXManager.isSoundMuted();
			}
        	@Override
        	public void onClick()
        	{
        		SFXManager.toggleSoundMuted();
        		
        	}
        };
        final GrowToggleButton MusicToggleButton = new GrowToggleButton(SoundToggleButton.getX() - 75, SoundToggleButton.getY(),
        															ResourceManager.MusicToggleTTR, !SFXManager.isMusicMuted())
        {
			@Override
			public boolean checkState()
			{
				return !SFXManager.isMusicMuted();
			}
        	@Override
        	public void onClick()
        	{
        		SFXManager.toggleMusicMuted();
        	}
        };
        final GrowButton OptionsButton = new GrowButton(MusicToggleButton.getX() - 75, SoundToggleButton.getY(),
        															ResourceManager.menuConfigTR)
        {
        	@Override
        	public void onClick()
        	{
        		SceneManager.getInstance().showLayer(OptionsLayer.getInstance(), false, false, true);
        	}
        };
        //Boton "Acerca de": muestra un dialogo con la informacion del juego
        final GrowButton AboutButton = new GrowButton(OptionsButton.getX() - 75, OptionsButton.getY(),
															ResourceManager.menuAboutTR)
        {
        	@Override
        	public void onClick()
        	{
        		// Android dialogs must be built on the UI thread, so the builder runs inside
        		// runOnUiThread rather than on the engine thread that calls onClick.
        		ResourceManager.getActivity().runOnUiThread(new Runnable() { 
        	        public void run() {
        	       // The message is parsed as HTML so its headings render bold and underlined and
        	       // its contact entry becomes a link.
        	       AlertDialog.Builder builder = new AlertDialog.Builder(ResourceManager.getActivity())
        	        .setIcon(R.drawable.ic_launcher)
        	        .setTitle("Don Cafre")
        	        .setMessage(Html.fromHtml("This game was designed and created by Brightvale Games. " +
        	        		"<br><b><u>License:</u></b><br>" +
        	        		"The source-code and graphics for Shoot The Man can not " +
        	        		"be partially or fully distributed without direct permission from Brightvale Games " +
        	        		"except in the compiled-form of an Android application with a name " +
        	        		"not similar to Shoot the Man. By using this game or its source-code, " +
        	        		"you agree that Brightvale Games is not responsible for any damage that happens to your device." +
        	        		"<br><br><b><u>Contact Information:</u></b><br>" +
        	        		"<a href=\"mailto:contact@studio.example\">Email Brightvale Games</a><br>" +
        	        		""))
        	        .setPositiveButton("Back", new DialogInterface.OnClickListener() {
        	            // The Back button needs no action beyond the dialog's own dismissal.
        	            @Override
        	            public void onClick(DialogInterface dialog, int id) {
        	            }
        	        });
        	       AlertDialog alert = builder.create();
        	       // The message TextView only exists once the dialog is shown, so link handling
        	       // is set afterwards; LinkMovementMethod makes the link in the message respond
        	       // to taps.
        	       alert.show();
        	       ((TextView)alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        	        }});
        	}
        };
        
        // These corner buttons are attached to the scene itself rather than the sliding container,
        // so they stay in place while it moves.
        attachChild(AboutButton);
        registerTouchArea(AboutButton);
        
        attachChild(MusicToggleButton);
        registerTouchArea(MusicToggleButton);
        attachChild(SoundToggleButton);
        registerTouchArea(SoundToggleButton);
        attachChild(OptionsButton);
        registerTouchArea(OptionsButton);
    }
    
    @Override
    public void onShowScene()
    {
    	ObroRioSmoothCamera.setupForMenus();
    	// The background was detached when the loading screen hid; reattaching it and sorting by
    	// z-index puts it behind everything else, and the hasParent check keeps it from being
    	// attached twice when the scene is shown again.
    	if(!mObroRioBGSprite.hasParent()){
    		attachChild(mObroRioBGSprite);
    		sortChildren();
    	}
    }

    /**
     * Nothing is detached or released when the scene hides or unloads.
     */
    @Override
    public void onHideScene()
    {

    }
    
    @Override
    public void onUnloadScene()
    {
    }

    /**
     * mCurrentScreen records which of these was last set: ConfigSelector after onLoadScene, Title
     * after goToConfigSelector.
     */
    public enum ConfigSelectorMenu
    {
        Title,
        ConfigSelector
    }
    
    //Moves the config screen back into view
    public void goToConfigSelector() {
		// Requires onLoadScene to have run, since that is where mConfigScreen is created; the
		// container slides from wherever it is to the origin over 0.3 seconds.
		mCurrentScreen = ConfigSelectorMenu.Title;
		mConfigScreen.registerEntityModifier(new MoveModifier(0.3f, mConfigScreen.getX(), mConfigScreen.getY(), 0, 0));
	}
}
