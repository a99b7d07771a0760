/*
 * Loads and holds the game's textures and fonts for an AndEngine app, in one instance built at
 * class load whose texture regions, icon lists and fonts are static fields that other classes read
 * directly. setup must run first, because every loader reads the stored activity or engine.
 * loadMenuResources and loadGameResources each load their own textures, then the shared toggle
 * textures and fonts; the game path also loads shop images and asks six layers to load themselves.
 * Each texture loader points the factory's asset base path at its folder, fills most fields only
 * while they are still null, and then restores the previous path. reset restarts the app by
 * scheduling an alarm and exiting the process.
 */
package com.obrorio.Managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;

import com.obrorio.Layers.ChangeCandies;
import com.obrorio.Layers.ExitGameLayer;
import com.obrorio.Layers.LevelPauseLayer;
import com.obrorio.Layers.LevelWonLayer;
import com.obrorio.Layers.OptionsLayer;
import com.obrorio.Layers.ViewScore;
import com.obrorio.MyActivity;
import com.obrorio.ObroRioSmoothCamera;
import com.obrorio.SwitchableFixedStepEngine;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ResourceManager {

    /**
     * Created when the class initializes, so getInstance never returns null; setup writes into
     * this instance's fields.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();

    /**
     * Set only by setup and null until then; the loaders and the static getters dereference them
     * without checks.
     */
    public  MyActivity activity;
    public  SwitchableFixedStepEngine engine;
    public  Context context;
    /**
     * Static, so each region outlives any one scene and is shared by every reader. A null value
     * means the texture has not been loaded yet, which is exactly what the loaders test before
     * loading.
     */
    public static TextureRegion       menuBackgroundTR;
       public static TextureRegion       menuLevelIconTR;
    public static TextureRegion       menuMainTitleTR;
    public static TextureRegion       menuConfigTR;
    public static TextureRegion       menuAboutTR;
    public static TextureRegion       menuButtonTR;
    public static TextureRegion       menuLockTR;
    public static TextureRegion       menuArrowLeftTR;
    public static TextureRegion       menuArrowRigthTR;
    public static TextureRegion       menuArrow2TR;

    public static TextureRegion       imagLevelIconTR;
    public static TextureRegion       imgConfigIconTR;
    public static TextureRegion       gameFocaTR;
    public static TextureRegion       gameElefanteTR;
    public static TextureRegion       gameCandyHumbugTR;
    public static TextureRegion       gamecandyCornTR;
    public static TextureRegion       gameCandyCaneTR;
    public static TextureRegion       gameSwirlPurpleTR;
    public static TextureRegion       gameSwirlPinkTR;
    public static TextureRegion       gameMmPurpleTR;
    public static TextureRegion       gameMmBrownTR;
    public static TextureRegion       gameBeanRedTR;
    public static TextureRegion       gameJellyOrangeTR;
    public static TextureRegion       gameJellyGreenTR;
    public static TextureRegion       gameWrappedtransRedTR;
    public static TextureRegion       gameWrappedtransGreenTR;
    public static TextureRegion       gameBeanBlueTR;
    public static TextureRegion       gameOneWay;
    public static TextureRegion       gameCupcakesTR;
    public static TextureRegion       gamePopCornGrandeTR;
    public static TextureRegion       gamePopCornSimpleTR;
    public static TextureRegion       gameHeartTR;
    public static TextureRegion       gameHearInGametTR;
    public static TextureRegion       gamePoolTR;
    public static TextureRegion       gamePoolLitleTR;
    /**
     * Animated sheets cut into equal tiles by getLimitableTTR; both are loaded as 2 columns by 1
     * row, giving two frames each.
     */
    public static TiledTextureRegion  obroRioAnimatedBeachTTR;
    public static TiledTextureRegion  obroRioAnimatedTTR;

    public static TextureRegion       gameLevelLayerBGTR;
    public static TextureRegion       gameLevelLayerButtonBackLevelTR;
    public static TextureRegion       gameLevelLayerButtonRestartLevelTR;
    public static TextureRegion       gameLevelLayerButtonNextLevelTR;
    public static TextureRegion       gamePauseButtonTR;
    public static TextureRegion       gameParallaxBackdrop4TR;
    public static TextureRegion       gameParallaxBackdrop3TR;
    public static TextureRegion       gameParallaxBackdrop2TR;
    public static TextureRegion       gameSkyBackgroundTR;
    public static TextureRegion       gameParallaxBackdropMoon5TR;
    public static TextureRegion       gameParallaxBackdropMoon4TR;
    public static TextureRegion       gameParallaxBackdropMoon3TR;
    public static TextureRegion       gameParallaxBackdropMoon2TR;
    public static TextureRegion       gameSkyBackgroundMoonTR;
    public static TextureRegion       gameParallaxBackdropBeach5TR;
    public static TextureRegion       gameParallaxBackdropBeach4TR;
    public static TextureRegion       gameParallaxBackdropBeach3TR;
    public static TextureRegion       gameParallaxBackdropBeach2TR;
    public static TextureRegion       gameSkyBackgroundBeachTR;
    public static TextureRegion       gameParallaxBackdropForest4TR;
    public static TextureRegion       gameParallaxBackdropForest3TR;
    public static TextureRegion       gameParallaxBackdropForest2TR;
    public static TextureRegion       gameSkyBackgroundForestTR;
    public static TextureRegion       gameControlShootTR;
    public static TextureRegion       gameBaseTR;
    public static TextureRegion       gameCannonTurretTR;
    public static TextureRegion       gameCannonTurretConnectionTR;
    public static TextureRegion       gameCannonWheelTR;
    public static TextureRegion       gameMetalBeamStaticTR;
    public static TextureRegion       gameCannonShadowTR;
    /**
     * Frame sheets: the explosion is 5 by 5 (25 frames), the heart 1 by 3 (3 frames in one
     * column), the water splash 5 by 6 (30 frames).
     */
    public static TiledTextureRegion  gameExplosionTTR;
    public static TiledTextureRegion  gameExplosionHeartTTR;
    public static TiledTextureRegion  gameExplosionWaterTTR;
    public static TextureRegion       gameGroundBottomLayerTR;
    public static TextureRegion       gameGroundTopLayerTR;
    public static TextureRegion       gameGroundBottomLayerMoonTR;
    public static TextureRegion       gameGroundTopLayerMoonTR;
    public static TextureRegion       gameGroundBottomLayerBeachTR;
    public static TextureRegion       gameGroundTopLayerBeachTR;
    public static TextureRegion       gameGroundBottomLayerForrestTR;
    public static TextureRegion       gameGroundTopLayerForrestTR;
    public static TextureRegion 	  lightTR;
    public static TextureRegion 	  mShopPopCorn;
    public static TextureRegion 	  mShopBean;
    public static TextureRegion 	  mShopCupcakes;
    public static TextureRegion 	  mShopJelly;
    public static TextureRegion 	  mShopMm;
    public static TextureRegion       mShopSwril;
    
    /**
     * Two-tile strips loaded by loadSharedTextures, so both the menu path and the game path get
     * them.
     */
    public static TiledTextureRegion  MusicToggleTTR;
    public static TiledTextureRegion  SoundToggleTTR;
    
    /**
     * This and mTransparentTextureOption both resolve to TextureOptions.BILINEAR, so choosing
     * between them changes nothing in how a texture is filtered or wrapped.
     */
    private static final TextureOptions mNormalTextureOption                 = TextureOptions.BILINEAR;
    /**
     * Linear filtering, no premultiplied alpha, and wrap modes that clamp on one axis and repeat
     * on the other, so a beam sprite whose texture coordinates run past the edge tiles in one
     * direction only.
     */
    private static final TextureOptions mStretchableBeamTextureOption        = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_REPEAT, false);
    private static final TextureOptions mTransparentTextureOption            = TextureOptions.BILINEAR;
    /**
     * Repeating wrap lets the ground layers tile when their texture coordinates run past the image
     * edge.
     */
    private static final TextureOptions mTransparentRepeatingTextureOption   = TextureOptions.REPEATING_BILINEAR;
    /**
     * Premultiplied-alpha bilinear; only lightTR is loaded with it.
     */
    private static final TextureOptions mLightTextureOption                  = TextureOptions.BILINEAR_PREMULTIPLYALPHA;

    
    /**
     * MENULEVEL = 4 makes loadMenuTextures read Level0.png to Level3.png; ImagLEVEL = 4 reads
     * Ima1.png to Ima4.png; ImgConfig = 1 with an inclusive loop reads ImgConfig0.png and
     * ImgConfig1.png, two entries.
     */
    private static int MENULEVEL = 4; //constante donde se introuce los icono de menu
    private static int ImagLEVEL =4;
    private static int ImgConfig =1;
    /**
     * Filled in file-number order by loadMenuTextures, so index i of columnsLevels is Level i,
     * index 0 of imagLevels is Ima1.png and index 0 of imgConfig is ImgConfig0.png.
     */
    public static List<TextureRegion> columnsLevels = new ArrayList<TextureRegion>(); //va a contedra los layer ppara mostrar el los niveles
    public static List<TextureRegion> imagLevels = new ArrayList<TextureRegion>(); //va a contedra los layer ppara mostrar el los niveles
    public static List<TextureRegion> imgConfig = new ArrayList<TextureRegion>();

    /// FUENETES !!
    public static Font		          fontDefaultObroRio;
    /**
     * Each font is created and loaded by loadFonts only while its field is null.
     */
    public static Font                fontDefault32Bold;
    public static Font                fontDefault72Bold;
    public static Font                fontMonospace72Bold;

    // Android Assets
    private String                    mPreviousAssetBasePath         = "";


    // Font
    private static String             DEFAULT_CHARS                  = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890~`!@#$%^&*()-_=+[] {};:'\",<.>?/\\";
    /**
     * Multiplies both font atlas sides by 1.04, adding 4% room beyond the measured text bounds.
     */
    private static float              FONT_TEXTURE_PADDING_RATIO     = 1.04f;
    /**
     * Scratch state for getFont and updateTextBounds, overwritten on each call; mTextBounds
     * carries the measured box from updateTextBounds into getFont.
     */
    private Paint                     mPaint;
    private int                       FontTextureRows;
    private float					  FontTextureWidth               = 0.0f;
    private float					  FontTextureHeight              = 0.0f;
    private Rect               	      mTextBounds                    = new Rect();

    // Camera Scene Size
    public float                      cameraWidth;
    /**
     * Stored by setup and exposed as public fields; the loaders in this class do not read them.
     */
    public float                      cameraHeight;
    public float                      cameraScaleFactorX;
    public float                      cameraScaleFactorY;

    /**
     * Returns the instance built at class load; it exists before setup runs, but its fields stay
     * null until then.
     */
    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any load call or getter: the texture loaders use activity for assets and the
     * texture manager, while loadFonts and getCamera use engine. Calling it again replaces the
     * stored references but leaves already loaded static textures untouched.
     */
    public static void setup(MyActivity pActivity, SwitchableFixedStepEngine pEngine,Context pContext, float pCameraWidth, float pCameraHeight, float pCameraScaleX, float pCameraScaleY) {
        getInstance().activity             = pActivity;
        getInstance().engine               = pEngine;
        getInstance().context              = pContext;
        getInstance().cameraWidth          = pCameraWidth;
        getInstance().cameraHeight         = pCameraHeight;
        getInstance().cameraScaleFactorX   = pCameraScaleX;
        getInstance().cameraScaleFactorY   = pCameraScaleY;
    }
    /**
     * Order is game textures, then shared textures and fonts, then shop images, then each layer's
     * onLoadLayer, so every texture and font loaded here is in place before the first layer loads.
     * Null-guarded textures are loaded only on the first call.
     */
    public static void loadGameResources() {
        getInstance().loadGameTextures();
        getInstance().loadSharedResources();
        getInstance().loadShopMenu();
        LevelWonLayer.getInstance().onLoadLayer();
        LevelPauseLayer.getInstance().onLoadLayer();
        OptionsLayer.getInstance().onLoadLayer();
        ExitGameLayer.getInstance().onLoadLayer();
        ViewScore.getInstance().onLoadLayer();
        ChangeCandies.getInstance().onLoadLayer();
    }

    /**
     * Loads menu textures plus the shared toggles and fonts; game and shop fields stay null until
     * loadGameResources runs.
     */
    public static void loadMenuResources() {
        getInstance().loadMenuTextures();
        getInstance().loadSharedResources();
    }

    /**
     * Static shortcuts to the fields set by setup; each returns null if setup has not run.
     */
    public static SwitchableFixedStepEngine getEngine() {
        return getInstance().engine;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    public static MyActivity getActivity() {
        return getInstance().activity;
    }

    public static ObroRioSmoothCamera getCamera() {
        // The cast holds only while the engine was built with a ObroRioSmoothCamera. Any other
        // camera throws ClassCastException here.
        return (ObroRioSmoothCamera) getInstance().engine.getCamera();
    }

    /**
     * Called by both resource paths; the null guards in both callees make the second caller's pass
     * a no-op for anything the first already loaded.
     */
    private void loadSharedResources() {
        loadSharedTextures();
        loadFonts();
    }

    /**
     * Builds one atlas sized exactly to the image, so the region covers the whole texture from
     * (0,0) with no packing or spare space. The asset path is prefixed with the factory's current
     * base path, so the caller must set the folder first. The atlas is loaded before the region is
     * returned.
     */
    private TextureRegion getLimitableTR(String pTextureRegionPath, TextureOptions pTextureOptions) {
        final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(activity.getAssets(), BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + pTextureRegionPath);
        final BitmapTextureAtlas bitmapTextureAtlas              = new BitmapTextureAtlas(activity.getTextureManager(), bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);
        // The anonymous subclass only forwards updateUV to the parent, so the region behaves as a
        // plain TextureRegion.
        final TextureRegion textureRegionToReturn                = new TextureRegion(bitmapTextureAtlas, 0, 0, bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), false) {
            public void updateUV() { super.updateUV(); }};
            bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);
            bitmapTextureAtlas.load();
            return textureRegionToReturn;
    }

    /**
     * Same image-sized atlas as getLimitableTR, cut into an equal grid. Tile size uses integer
     * division, so leftover pixels at the right or bottom edge are dropped: a 640-wide sheet with
     * 5 columns gives 128-pixel tiles, and a 642-wide sheet also gives 128 and ignores the last 2
     * pixels. Zero columns or rows throws ArithmeticException on the division.
     */
    private TiledTextureRegion getLimitableTTR(String pTiledTextureRegionPath, int pColumns, int pRows, TextureOptions pTextureOptions) {
        final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(activity.getAssets(), BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + pTiledTextureRegionPath);
        final BitmapTextureAtlas bitmapTextureAtlas              = new BitmapTextureAtlas(activity.getTextureManager(), bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);
        final ITextureRegion[] textureRegionsArray = new ITextureRegion[pColumns * pRows];
        final int tileWidth  = bitmapTextureAtlas.getWidth() / pColumns;
        final int tileHeight = bitmapTextureAtlas.getHeight() / pRows;

        for(int columnIdx = 0; columnIdx < pColumns; ++columnIdx) {
            for(int rowIdx = 0; rowIdx < pRows; ++rowIdx) {
                // Frames are stored row by row: in a 5 by 5 sheet of 128-pixel tiles, column 2 of
                // row 1 is index 1*5+2 = 7 at pixel (256, 128). Frame numbers therefore run left
                // to right, then top to bottom.
                final int textureIDx = rowIdx * pColumns + columnIdx;
                final int textureX   = columnIdx * tileWidth;
                final int textureY   = rowIdx * tileHeight;
                textureRegionsArray[textureIDx] = new TextureRegion(bitmapTextureAtlas, textureX, textureY, tileWidth, tileHeight, false) {
                    public void updateUV() { super.updateUV();}
                };
            }
        }
        // The tile regions only hold coordinates into the atlas; the bitmap is attached and
        // uploaded after they are built.
        final TiledTextureRegion tiledTextureRegionToReturn = new TiledTextureRegion(bitmapTextureAtlas, false, textureRegionsArray);
        bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);
        bitmapTextureAtlas.load();
        return tiledTextureRegionToReturn;
    }
    /**
     * Saves the factory's base path, switches to gfx/ for every asset below and restores the saved
     * path at the end. Each field is loaded only while null, so a second call costs only the
     * checks. If any load throws, the restore is skipped and the base path stays at gfx/.
     */
    private void loadGameTextures() {
    	mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        final TextureManager textureManager = activity.getTextureManager();

       // The one texture here loaded through the factory into a fixed 128x64 atlas with the
       // clamp/repeat option instead of an image-sized atlas, so MetalBeamStatic.png must fit
       // within 128x64.
       if(gameMetalBeamStaticTR == null) { final BitmapTextureAtlas gameMetalBeamStaticT = new BitmapTextureAtlas(textureManager, 128, 64, mStretchableBeamTextureOption); gameMetalBeamStaticTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameMetalBeamStaticT, getActivity(), "MetalBeamStatic.png", 0, 0); gameMetalBeamStaticT.load(); }
       // Each of the four terrains has a top and a bottom ground layer, all with the repeating
       // option so they can tile.
       if(gameGroundTopLayerTR == null) gameGroundTopLayerTR = getLimitableTR("Grass_TopLayer.png",mTransparentRepeatingTextureOption);
       if(gameGroundBottomLayerTR == null) gameGroundBottomLayerTR = getLimitableTR("Ground_BottomLayer.png",mTransparentRepeatingTextureOption);
       
       // terreno para la luna
       if(gameGroundTopLayerMoonTR == null) gameGroundTopLayerMoonTR = getLimitableTR("Grass_TopLayerMoon.png",mTransparentRepeatingTextureOption);
       if(gameGroundBottomLayerMoonTR == null) gameGroundBottomLayerMoonTR = getLimitableTR("Ground_BottomLayerMoon.png",mTransparentRepeatingTextureOption);
       
       // terrenoo para la playa////
       if(gameGroundTopLayerBeachTR == null) gameGroundTopLayerBeachTR = getLimitableTR("Grass_TopLayerBeach.png",mTransparentRepeatingTextureOption);
       if(gameGroundBottomLayerBeachTR == null) gameGroundBottomLayerBeachTR = getLimitableTR("Ground_BottomLayerBeach.png",mTransparentRepeatingTextureOption);
       
       // terreno para el bosque
       if(gameGroundTopLayerForrestTR == null) gameGroundTopLayerForrestTR = getLimitableTR("Grass_TopLayerForrest.png",mTransparentRepeatingTextureOption);
       if(gameGroundBottomLayerForrestTR == null) gameGroundBottomLayerForrestTR = getLimitableTR("Ground_BottomLayerForrest.png",mTransparentRepeatingTextureOption);
       
       // Explosion, heart and splash sheets use the normal option; their grids must match the
       // image layout, or tiles will straddle frames.
       if(gameExplosionTTR == null) gameExplosionTTR = getLimitableTTR("Explosion.png", 5, 5, mNormalTextureOption);
       if(gameExplosionHeartTTR == null) gameExplosionHeartTTR = getLimitableTTR("HeartAnimation.png", 1, 3, mNormalTextureOption);
       if(gameExplosionWaterTTR == null) gameExplosionWaterTTR = getLimitableTTR("SplasWater.png", 5, 6, mNormalTextureOption);
       if(gameControlShootTR == null) gameControlShootTR = getLimitableTR("buttonfire.png",mTransparentTextureOption);
       if(gameBaseTR == null) gameBaseTR                 = getLimitableTR("BaseCannon.png", mTransparentTextureOption);
       if(gameCannonTurretTR == null) gameCannonTurretTR = getLimitableTR("Cannon.png", mTransparentTextureOption);
       if(gameCannonWheelTR == null) gameCannonWheelTR   = getLimitableTR("CannonWheel.png", mTransparentTextureOption);
       if(gameCannonShadowTR == null) gameCannonShadowTR = getLimitableTR("CannonShadow.png", mTransparentTextureOption);
       if(gameCannonTurretConnectionTR == null) gameCannonTurretConnectionTR = getLimitableTR("CannonConection.png", mTransparentTextureOption);
       
       // aqui se encuentra el fondo del juego
       if(gameSkyBackgroundTR == null) 
    	   gameSkyBackgroundTR = getLimitableTR("Sky.png", mNormalTextureOption);
       // Each of the four scenery sets has a sky with the normal option and backdrop layers 2 to 4
       // with the transparent option; the moon set also has a fifth layer loaded from Earth.png.
       if(gameParallaxBackdrop2TR == null) 
    	   gameParallaxBackdrop2TR = getLimitableTR("BG_Layer2.png", mTransparentTextureOption);
       if(gameParallaxBackdrop3TR == null)
    	   gameParallaxBackdrop3TR = getLimitableTR("BG_Layer3.png", mTransparentTextureOption);
       if(gameParallaxBackdrop4TR == null) 
    	   gameParallaxBackdrop4TR = getLimitableTR("BG_Layer4.png", mTransparentTextureOption);

       // Fondo; Background de la luna
       if(gameSkyBackgroundMoonTR == null) 
    	   gameSkyBackgroundMoonTR = getLimitableTR("SkyMoon.png", mNormalTextureOption);
       if(gameParallaxBackdropMoon2TR == null) 
    	   gameParallaxBackdropMoon2TR = getLimitableTR("BG_LayerMoon2.png", mTransparentTextureOption);
       if(gameParallaxBackdropMoon3TR == null) 
    	   gameParallaxBackdropMoon3TR = getLimitableTR("BG_LayerMoon3.png", mTransparentTextureOption);
       if(gameParallaxBackdropMoon4TR == null) 
    	   gameParallaxBackdropMoon4TR = getLimitableTR("BG_LayerMoon4.png", mTransparentTextureOption);
       if(gameParallaxBackdropMoon5TR == null) 
    	   gameParallaxBackdropMoon5TR = getLimitableTR("Earth.png", mTransparentTextureOption);
       
       // fondos background de la playa
       if(gameSkyBackgroundBeachTR == null) 
    	   gameSkyBackgroundBeachTR = getLimitableTR("SkyBeach.png", mNormalTextureOption);
       if(gameParallaxBackdropBeach2TR == null) 
    	   gameParallaxBackdropBeach2TR = getLimitableTR("BG_LayerBeach2.png", mTransparentTextureOption);
       if(gameParallaxBackdropBeach3TR == null) 
    	   gameParallaxBackdropBeach3TR = getLimitableTR("BG_LayerBeach3.png", mTransparentTextureOption);
       if(gameParallaxBackdropBeach4TR == null) 
    	   gameParallaxBackdropBeach4TR = getLimitableTR("BG_LayerBeach4.png", mTransparentTextureOption);
       
       // Fondos de pantallas para el bosque
       if(gameSkyBackgroundForestTR == null) 
    	   gameSkyBackgroundForestTR = getLimitableTR("SkyForrest.png", mNormalTextureOption);
       if(gameParallaxBackdropForest2TR == null) 
    	   gameParallaxBackdropForest2TR = getLimitableTR("BG_LayerForrest2.png", mTransparentTextureOption);
       if(gameParallaxBackdropForest3TR == null) 
    	   gameParallaxBackdropForest3TR = getLimitableTR("BG_LayerForrest3.png", mTransparentTextureOption);
       if(gameParallaxBackdropForest4TR == null) 
    	   gameParallaxBackdropForest4TR = getLimitableTR("BG_LayerForrest4.png", mTransparentTextureOption);
       
       // Pause button and level-end screen images; all use the transparent option and take their
       // own image size.
       if(gamePauseButtonTR == null) gamePauseButtonTR = getLimitableTR("PauseButton.png", mTransparentTextureOption);
       // Pantalla de nivel next
       if(gameLevelLayerButtonNextLevelTR == null) gameLevelLayerButtonNextLevelTR = getLimitableTR("LevelLayerButtonNext.png", mTransparentTextureOption);
       if(gameLevelLayerButtonRestartLevelTR == null) gameLevelLayerButtonRestartLevelTR = getLimitableTR("LevelLayerButtonRestart.png", mTransparentTextureOption);
       if(gameLevelLayerButtonBackLevelTR == null) gameLevelLayerButtonBackLevelTR = getLimitableTR("LevelLayerButtonBack.png", mTransparentTextureOption);
       if(gameLevelLayerBGTR == null) gameLevelLayerBGTR = getLimitableTR("LevelLayerBG.png", mTransparentTextureOption);
       
       // Two-frame strips, 2 columns by 1 row, so frame 0 is the left half of the image and frame
       // 1 the right half.
       if(obroRioAnimatedTTR == null) obroRioAnimatedTTR = getLimitableTTR("hombreanimado.png",2,1,mNormalTextureOption);
       if(obroRioAnimatedBeachTTR == null) obroRioAnimatedBeachTTR = getLimitableTTR("HombreAnimadPlay.png",2,1,mNormalTextureOption);
       
       // textura de rectagulo
       if(gamePoolTR == null) gamePoolTR = getLimitableTR("Pool.png", mNormalTextureOption);
       if(gamePoolLitleTR == null) gamePoolLitleTR = getLimitableTR("PoolLite.png", mNormalTextureOption);
       	
      // corazon
      if(gameHeartTR == null) gameHeartTR = getLimitableTR("Heart.png", mNormalTextureOption);
      
      // corazon en la barra top del juego
      if(gameHearInGametTR == null) gameHearInGametTR = getLimitableTR("HeratGame.png", mNormalTextureOption);
      
      // imagen de one way
      if(gameOneWay == null) gameOneWay = getLimitableTR("oneway.png", mNormalTextureOption);
      
      // poop Corns en el juego
      if(gamePopCornGrandeTR == null) gamePopCornGrandeTR = getLimitableTR("PocoCornGrande.png", mNormalTextureOption);
      if(gamePopCornSimpleTR == null) gamePopCornSimpleTR = getLimitableTR("PopCornSingle.png", mNormalTextureOption);
      
      // imagener de caramelos
      if(gameCupcakesTR == null) gameCupcakesTR = getLimitableTR("cupcakes.png", mNormalTextureOption);
      if(gameBeanBlueTR == null) gameBeanBlueTR = getLimitableTR("beanblue.png", mNormalTextureOption); 
      if(gameBeanRedTR == null) gameBeanRedTR = getLimitableTR("beanred.png", mNormalTextureOption);
      if(gameJellyGreenTR == null) gameJellyGreenTR = getLimitableTR("jellygreen.png", mNormalTextureOption);
      if(gameJellyOrangeTR == null) gameJellyOrangeTR = getLimitableTR("jellyorange.png", mNormalTextureOption);
      if(gameMmBrownTR == null) gameMmBrownTR = getLimitableTR("mmbrown.png", mNormalTextureOption);
      if(gameMmPurpleTR == null) gameMmPurpleTR = getLimitableTR("mmpurple.png", mNormalTextureOption);
      if(gameSwirlPinkTR == null) gameSwirlPinkTR = getLimitableTR("swirlpink.png", mNormalTextureOption);
      if(gameSwirlPurpleTR == null) gameSwirlPurpleTR = getLimitableTR("swirlpurple.png", mNormalTextureOption);
      if(gameCandyCaneTR == null) gameCandyCaneTR = getLimitableTR("candycane.png", mNormalTextureOption);
      if(gamecandyCornTR == null) gamecandyCornTR = getLimitableTR("candycorn.png", mNormalTextureOption);
      if(gameCandyHumbugTR == null) gameCandyHumbugTR = getLimitableTR("candyhumbug.png", mNormalTextureOption);
      if(gameElefanteTR == null) gameElefanteTR = getLimitableTR("Elefante.png", mNormalTextureOption);
      if(gameFocaTR == null) gameFocaTR = getLimitableTR("Foca.png", mNormalTextureOption);
      
      // The only texture with premultiplied alpha, and the last load before the base path is
      // restored.
      if(lightTR ==null) lightTR = getLimitableTR("light.png", mLightTextureOption);
      // Restores the folder saved at the start so later factory calls resolve paths against it
      // again.
      BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }

    /**
     * Loads six shop images from gfx/Shop/, each into its own fixed 128x128 atlas through the
     * factory, so each image must fit within 128x128. Uses the same save, switch and restore of
     * the base path and the same null guards as the other loaders.
     */
    private void loadShopMenu() {
    	mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Shop/");
        
        // load imagener para el layer de la Pop en el menu
        if(mShopPopCorn == null) {
        	final BitmapTextureAtlas shopPopCorn = new BitmapTextureAtlas(getActivity().getTextureManager(), 128, 128,mTransparentTextureOption);
        	mShopPopCorn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopPopCorn, getActivity(),"ShopPopCorn.png", 0, 0);
        	shopPopCorn.load();
        }
        
        // load imagenes para el layer Bean en el menu
        if(mShopBean == null) {
        	final BitmapTextureAtlas shopBean = new BitmapTextureAtlas(getActivity().getTextureManager(), 128, 128,mTransparentTextureOption);
        	mShopBean = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopBean, getActivity(),"ShopPopBean.png", 0, 0);
        	shopBean.load();
        }
        
        // load imagenes en el menu para el layer cupCakes 
        if(mShopCupcakes == null) {
        	final BitmapTextureAtlas shopCupCkaes = new BitmapTextureAtlas(getActivity().getTextureManager(), 128, 128,mTransparentTextureOption);
        	mShopCupcakes = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopCupCkaes, getActivity(),"ShopPopCupCakes.png", 0, 0);
        	shopCupCkaes.load();
        }
        
        // load imagenes en el menu para el layer Jelly
        if(mShopJelly == null) {
        	final BitmapTextureAtlas shopJelly = new BitmapTextureAtlas(getActivity().getTextureManager(), 128, 128,mTransparentTextureOption);
        	mShopJelly = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopJelly, getActivity(),"ShopPopJelly.png", 0, 0);
        	shopJelly.load();
        }
        
        // load imagenes en el menu para el layer M&M
        if(mShopMm == null) {
        	final BitmapTextureAtlas shopMm = new BitmapTextureAtlas(getActivity().getTextureManager(), 128, 128,mTransparentTextureOption);
        	mShopMm = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopMm, getActivity(),"ShopPopMm.png", 0, 0);
        	shopMm.load();
        }
        
        // load imagen en el Menu para mostrar imagnes del layer del Swril
        if(mShopSwril == null) {
        	final BitmapTextureAtlas shopSwrill = new BitmapTextureAtlas(getActivity().getTextureManager(), 128, 128,mTransparentTextureOption);
        	mShopSwril = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopSwrill, getActivity(),"ShopPopSwril.png", 0, 0);
        	shopSwrill.load();
        }
        
        
        
     BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);	
    }
    
    
    /**
     * Loads menu images from gfx/Menu/. The arrows use 64x64 atlases and the icon loops 256x256
     * atlases, so those images must fit within those sizes; the images loaded at the end go
     * through getLimitableTR and take their own size.
     */
    private void loadMenuTextures() {
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Menu/");
        
        if(menuArrowLeftTR == null) {
        	final BitmapTextureAtlas arrowLeftT = new BitmapTextureAtlas(getActivity().getTextureManager(), 64, 64,mTransparentTextureOption);
        	menuArrowLeftTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(arrowLeftT, getActivity(),"Arrow1.png", 0, 0);
        	arrowLeftT.load();
        }
        
        if(menuArrowRigthTR == null) {
        	final BitmapTextureAtlas arrowRightT = new BitmapTextureAtlas(getActivity().getTextureManager(), 64, 64,mTransparentTextureOption);
        	menuArrowRigthTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(arrowRightT, getActivity(),"Arrow1.png", 0, 0);
        	arrowRightT.load();
        }
        if(menuArrow2TR == null) {
           	final BitmapTextureAtlas arrow2T = new BitmapTextureAtlas(getActivity().getTextureManager(), 64, 64,mTransparentTextureOption);
           	menuArrow2TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(arrow2T, getActivity(),"Arrow2.png", 0, 0);
           	arrow2T.load();
           }
        // cargar en el menu para el layer los niveles 
       for(int i=0; i<MENULEVEL; i++) {
        	final BitmapTextureAtlas LevelIconT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256, 256,mTransparentTextureOption);
        	menuLevelIconTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelIconT, getActivity(),"Level"+i+".png", 0, 0);
        	LevelIconT.load();
        	columnsLevels.add(menuLevelIconTR);
        }
        // cargar imagne para el layer Del menu
        for(int j=1; j<=ImagLEVEL; j++) {
        	final BitmapTextureAtlas ImagLevelIconT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256, 256,mTransparentTextureOption);
        	imagLevelIconTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ImagLevelIconT, getActivity(),"Ima"+j+".png", 0, 0);
        	ImagLevelIconT.load();
        	imagLevels.add(imagLevelIconTR);
        }
        
        
        // Inclusive bound: with ImgConfig = 1 the loop runs for 0 and 1, giving two entries, and
        // imgConfigIconTR ends on ImgConfig1.png.
        for(int j=0; j<=ImgConfig ; j++) {
        	final BitmapTextureAtlas ImgConfigIconT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256, 256,mTransparentTextureOption);
        	imgConfigIconTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ImgConfigIconT, getActivity(),"ImgConfig"+j+".png", 0, 0);
        	ImgConfigIconT.load();
        	imgConfig.add(imgConfigIconTR);
        }   
        // Whole-image atlases; BG.jpg and Lock.png use the normal option, the rest the transparent
        // one, which filters the same way.
        if(menuBackgroundTR == null) menuBackgroundTR = getLimitableTR("BG.jpg", mNormalTextureOption);
        if(menuMainTitleTR == null) menuMainTitleTR = getLimitableTR("ObroRioTitle.png", mTransparentTextureOption);
        if(menuConfigTR == null) menuConfigTR = getLimitableTR("Config.png", mTransparentTextureOption);
        if(menuAboutTR == null) menuAboutTR = getLimitableTR("About.png", mTransparentTextureOption);
        if(menuButtonTR == null) menuButtonTR = getLimitableTR("Boton.png", mTransparentTextureOption);
        if(menuLockTR == null) menuLockTR = getLimitableTR("Lock.png", mNormalTextureOption);
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }
    
    /**
     * Loads the two toggle strips from gfx/, each split into 2 columns and 1 row, so tile 0 is the
     * left half and tile 1 the right half. Saves and restores the base path like the other
     * loaders.
     */
    private void loadSharedTextures() {
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        if(MusicToggleTTR == null) MusicToggleTTR = getLimitableTTR("MusicToggle.png",2,1,mTransparentTextureOption);
        if(SoundToggleTTR == null) SoundToggleTTR = getLimitableTTR("SoundToggle.png",2,1,mTransparentTextureOption);
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }
    
    /**
     * The three system-typeface fonts go through FontFactory with fixed atlases, 256x256 for size
     * 32 and 512x512 for size 72. The font from font/Joint.ttf at size 48 has its atlas sized by
     * getFont from the bounds of DEFAULT_CHARS. All four are white, antialiased and loaded right
     * after creation.
     */
    private void loadFonts() {
        if(fontDefault32Bold == null)   { fontDefault32Bold  = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 32, true, org.andengine.util.adt.color.Color.WHITE_ARGB_PACKED_INT); fontDefault32Bold.load(); }
        if(fontDefault72Bold == null)   { fontDefault72Bold  = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true, org.andengine.util.adt.color.Color.WHITE_ARGB_PACKED_INT); fontDefault72Bold.load(); }
        if(fontMonospace72Bold == null) { fontMonospace72Bold  = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 72, true, org.andengine.util.adt.color.Color.WHITE_ARGB_PACKED_INT); fontMonospace72Bold.load();}
        if(fontDefaultObroRio == null) {fontDefaultObroRio = getFont(Typeface.createFromAsset(activity.getAssets(), "font/Joint.ttf"), 48, true); fontDefaultObroRio.load();}
    }

    /**
     * Sizes the atlas for DEFAULT_CHARS: upper and lower case letters, digits, a space and
     * punctuation.
     */
    public Font getFont(Typeface pTypeface, float pSize, boolean pAntiAlias) {
        return getFont(pTypeface, pSize, pAntiAlias, DEFAULT_CHARS);
    }

    /**
     * Sizes a font atlas from the pixel box of the whole string drawn on one line, folded into
     * roughly square rows. The returned Font is not loaded; the caller must call load, as
     * loadFonts does.
     */
    public Font getFont(Typeface pTypeface, float pSize, boolean pAntiAlias, String pCharsToUse) {
        updateTextBounds(pTypeface, pSize, pAntiAlias, pCharsToUse);
        // Subtracts the left and top offsets from the box's width and height; a negative top, for
        // glyphs above the baseline, makes the height larger by that amount.
        FontTextureWidth  = mTextBounds.width() - mTextBounds.left;
        FontTextureHeight = mTextBounds.height() - mTextBounds.top;
        // Rows are the rounded square root of the width-to-height ratio. Example: 2400 wide and 60
        // high gives 2400/60 = 40, square root 6.32, so 6 rows; width becomes 2400/6*1.04 = 416
        // and height 60*6*1.04 = 374.4, which the int cast below turns into 374.
        FontTextureRows   = Math.round((float)Math.sqrt((FontTextureWidth / FontTextureHeight)));
        FontTextureWidth  = (FontTextureWidth / FontTextureRows) * FONT_TEXTURE_PADDING_RATIO;
        FontTextureHeight = FontTextureHeight * FontTextureRows * FONT_TEXTURE_PADDING_RATIO;
        // The atlas uses RGBA_8888 and default options; its size comes only from the estimate
        // above, with the padding ratio as the sole margin.
        return new Font(engine.getFontManager(), new BitmapTextureAtlas(engine.getTextureManager(), (int)FontTextureWidth, (int)FontTextureHeight, BitmapTextureFormat.RGBA_8888, TextureOptions.DEFAULT), pTypeface, pSize, pAntiAlias, org.andengine.util.adt.color.Color.WHITE_ARGB_PACKED_INT);
    }

    /**
     * Creates a fresh Paint each call, so settings from an earlier font never carry over, and
     * writes the string's bounding box into the shared mTextBounds that getFont reads right after.
     */
    private void updateTextBounds(Typeface pTypeface, float pSize, boolean pAntiAlias, String pCharacterAsString) {
        mPaint = new Paint();
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.getTextBounds(pCharacterAsString, 0, pCharacterAsString.length(), mTextBounds);
    }

    /**
     * Runs on the engine's update thread: schedules an RTC alarm one second from now that opens
     * the activity's own class, then ends the process with System.exit(0). Static fields die with
     * the process, so the restarted app begins with every texture field null and loads everything
     * again. An RTC alarm does not wake a sleeping device, so the restart can wait until it is
     * awake.
     */
    public void reset() {
        activity.runOnUpdateThread(new Runnable() {
            public void run() {
                final AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                am.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()), 0));
                System.exit(0);
            }
        });
    }
}
