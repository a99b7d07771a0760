/*
 * Builds and runs one side-scrolling level scene. onLoadLevel reads the stored level selection and
 * picks gravity from it, then creates the physics world and queues loading steps that build the
 * backdrop, terrain, player and end pool, HUD, collectibles, and finally the camera and goal
 * setup. While playing, addPointsToScore receives a running total that is shown with an "m"
 * suffix; certain multiples of it spawn new collectibles and beam rows ahead of the camera. The
 * collect methods raise per-type counters and show pooled popup texts that fade out and recycle
 * themselves. Level end goes through the GameManager.GameLevelGoal methods and onCompletionTimer,
 * which read the static Pool.endGame flag and the health bar's width.
 */
package com.obrorio.GameLevels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.obrorio.GameLevels.Elements.BeanBlue;
import com.obrorio.GameLevels.Elements.CupCakes;
import com.obrorio.GameLevels.Elements.Heart;
import com.obrorio.GameLevels.Elements.Jellys;
import com.obrorio.GameLevels.Elements.MagneticPhysObject;
import com.obrorio.GameLevels.Elements.MetalBeamStatic;
import com.obrorio.GameLevels.Elements.Mms;
import com.obrorio.GameLevels.Elements.ParallaxLayer;
import com.obrorio.GameLevels.Elements.PhysObject;
import com.obrorio.GameLevels.Elements.Pool;
import com.obrorio.GameLevels.Elements.PopCorn;
import com.obrorio.GameLevels.Elements.PopCornGrande;
import com.obrorio.GameLevels.Elements.ObroRio;
import com.obrorio.GameLevels.Elements.Swirls;
import com.obrorio.GameLevels.Elements.TexturedBezierLandscape;
import com.obrorio.Imput.GrowButton;
import com.obrorio.Imput.GrowToggleButton;
import com.obrorio.Layers.LevelPauseLayer;
import com.obrorio.Layers.LevelWonLayer;
import com.obrorio.Managers.GameManager;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.MyActivity;
import com.obrorio.R;
import com.obrorio.ObroRioSmoothCamera;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

/**
 * Scene for one level. It is its own scene touch listener, and the final loading step registers it
 * with GameManager as the goal checker.
 */
public class GameLevel extends ManagedGameScene implements
		IOnSceneTouchListener, GameManager.GameLevelGoal {

	private Sprite Sky;
	private Sprite BG4;
	private Sprite BG3;
	private Sprite BG2;
	/**
	 * Sky sprite size in scene units; the background CameraScene is scaled against these two
	 * values so the sky covers the whole camera.
	 */
	private static final float mSKY_BACKGROUND_DETAIL_X = 1280;
	private static final float mSKY_BACKGROUND_DETAIL_Y = 1280;
	public static final int mLEVEL_WIDTH = 1000000;
	/**
	 * Multiplied into SCALED_CAMERA_ZOOM once, when the class is initialised, so changing this
	 * later does not change the zoom applied in the last loading step.
	 */
	public static float mCAMERA_ZOOM = 0.333f;
	/**
	 * Static, so the value outlives each GameLevel. onLoadLevel overwrites it for selections 1 to
	 * 4; any other selection keeps whatever the previous level left (0 on first use).
	 * createPhysics reads it, so the switch must run first.
	 */
	private static float mPHYSICS_WORLD_GRAVITY = 0.0f;

	public final Levels.LevelDef mLevelDef;
	public ObroRio mObroRio;

	/**
	 * Read from shared preferences "levels.select" in onLoadLevel; it picks gravity, the backdrop
	 * set, the terrain argument and the high-score key.
	 */
	public int levelSelect;

	private Random randomVal;

	private Sprite mOneWay;
	private Sprite mPoolLitle;
	private Sprite mHeart;
	private Sprite mPopCorn;
	private Sprite mCupcakes;
	private Sprite mBeans;
	private Sprite mJellys;
	private Sprite mMms;
	private Sprite mSwrils;
	private Text Score;
	private Text highScoreTextNumber;
	/**
	 * Loaded from "level.highscore." plus levelSelect; addPointsToScore compares against it, and
	 * highScoreTextNumber joins the HUD only when it is above zero.
	 */
	private int PreviousHighScore;
	/**
	 * Reset to 0 in onLoadLevel and then replaced, not added to, by each addPointsToScore call.
	 */
	public int CurrentScore = 0;
	private Text DistancePool;
	private Text ScorePop;
	/**
	 * This and the other collectible counters are seeded from shared preferences in onLoadLevel,
	 * so each run starts from the stored counts and adds to them.
	 */
	public int CurrentScorePopCorn = 0;
	private Text SocreCupCakes;
	public int CurrentScoreCupcakes = 0;
	private Text SocreBeans;
	public int CurrentScoreBeans = 0;
	private Text SocreJellys;
	public int CurrentScoreJellys = 0;
	public int CurrentScoreMms = 0;
	private Text SocreMms;
	private Text SocreSwirls;
	public int CurrentScoreSwirls = 0;
	/**
	 * Dark translucent 250x30 backing for mHealthBar, which is its child; isLevelFailed reports
	 * failure once the child's width reaches zero or below.
	 */
	private Rectangle mProgressBar;
	public Rectangle mHealthBar;
	public AnimatedSprite cardiacArrest;

	public PhysicsWorld mPhysicsWorld;
	private static final String mLOADING_STEP_STRING_1 = "";
	private static final String mLOADING_STEP_STRING_2 = "";
	private static final String mLOADING_STEP_STRING_3 = "";
	private static final String mLOADING_STEP_STRING_4 = "";
	private static final String mLOADING_STEP_STRING_5 = "";
	private static final String mLOADING_STEP_STRING_6 = "";
	private static final String mLOADING_STEP_STRING_7 = "";
	/**
	 * Seconds of accumulated movement time after which mMovementReportingTimer clears
	 * mIsThereBaseMovement.
	 */
	private static final float mBASE_MOVEMENT_TIME_THRESHOLD = 0.75f;
	/**
	 * Seconds after the last loading step before mIsLevelSettled becomes true.
	 */
	private static final float mSECONDS_FOR_LEVEL_TO_SETTLE = 1;
	/**
	 * Alpha endpoints and duration for the tap-hint fades: each AlphaModifier runs 1 second
	 * between alpha 1 and alpha 0.
	 */
	private static float pFromAlpha = 0;
	private static float pToAlpha = 1;
	private static float pDuration = 1;
	/**
	 * Initial fade sequence; AnimatedTab replaces it with a longer one before using it.
	 */
	private static SequenceEntityModifier mText_SequenceEntityModifier = new SequenceEntityModifier(
			new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
			new AlphaModifier(pDuration, pFromAlpha, pToAlpha));
	/**
	 * Computed once at class load, so ResourceManager's instance must already hold its scale
	 * factor then. Example: 0.333 with cameraScaleFactorX 1.5 gives 0.4995.
	 */
	private static float SCALED_CAMERA_ZOOM = mCAMERA_ZOOM
			* ResourceManager.getInstance().cameraScaleFactorX;
	private GrowButton ButtonFire;
	/**
	 * 1 until the fire button is first pressed down, then 0, so requestShoot runs at most once per
	 * level.
	 */
	private int shoot = 1;
	/**
	 * Starting width of the health bar; progressWidthBar later overwrites it with the last amount
	 * subtracted.
	 */
	private float mBar_Width = 250;
	/**
	 * Spawn x positions. Loading step 4 uses these starting values; addPointsToScore replaces them
	 * with positions ahead of the camera's right edge.
	 */
	private int popX = 4000;
	private int cupX = 5800;
	private int beansX = 7000;
	private int JellysX = 10000;
	private int MmsX = 13000;
	private int SwirlsX = 15000;
	/**
	 * Running sums that start at 0 and advance inside the loading-step loops, so each heart and
	 * big popcorn lands further right than the previous one.
	 */
	private int heartX = 0;
	private int popCornGrandeX = 0;
	public Heart mHeartinGame;
	/**
	 * Bounds that every randomly chosen collectible height is clamped into.
	 */
	private int maxY = 3500;
	private int minY = 500;
	/**
	 * Placement cursors for beam rows in addPointsToScore; both are put back to 500 after each
	 * row.
	 */
	private float iX = 500, yY = 500;

	/** Pool at the end of the course */
	public Pool mPool;

	public float mBasePositionX;
	public float mBasePositionY;
	public ArrayList<float[]> mBasePositions = new ArrayList<float[]>();
	public float mBaseTotalMovementTime;
	public ArrayList<MagneticPhysObject<?>> mMagneticObjects = new ArrayList<MagneticPhysObject<?>>();

	public int mNumberEnemiesLeft = 1;
	/**
	 * Empty entity attached to the scene by loading step 5.
	 */
	public Entity mMan = new Entity();
	/**
	 * Set by SettleHandlerUpdateHandler one second after the last loading step.
	 */
	public boolean mIsLevelSettled = false;
	/**
	 * While true, onCompletionTimer holds back the end-of-level decision; mMovementReportingTimer
	 * clears it once mBaseTotalMovementTime reaches the threshold.
	 */
	public boolean mIsThereBaseMovement = false;

	/**
	 * Shared camera fetched when the instance is created; disposeLevel strips its HUD and chase
	 * entity again.
	 */
	public ObroRioSmoothCamera mCamera = ResourceManager.getCamera();

	public int mLevel;

	/**
	 * Only stores the definition; physics, entities and HUD are all built in onLoadLevel.
	 */
	public GameLevel(Levels.LevelDef pLevelDef) {
		mLevelDef = pLevelDef;
	}

	/**
	 * pPoints is the new total, not an increment, and each modulus test is independent, so one
	 * value can trigger several spawns. Example: 600 is a multiple of 100, 150, 200 and 600 but
	 * not of 550, 650 or 1000, so popcorn, cupcakes, beans and Mms spawn but no beams. Every spawn
	 * x is measured from the camera's current right edge.
	 */
	public void addPointsToScore(Body pEntity, int pPoints) {
		// Two popcorn 4000 and 4200 units past the camera edge; the second argument only bounds
		// the random height (see addPopCorn).
		if (pPoints % 100 == 0) {
			popX = (int) mCamera.getXMax() + 4000;
			addPopCorn(popX, 200);
			addPopCorn(popX + 200, 400);

		}

		if (pPoints % 150 == 0) {
			cupX = (int) mCamera.getXMax() + 6000;
			addCupCakes(cupX, 1300);
			addCupCakes(cupX + 600, 1900);
		}

		if (pPoints % 200 == 0) {
			beansX = (int) mCamera.getXMax() + 8000;
			addBeans(beansX, 900, 0);
			addBeans(beansX + 800, 1200, 0);

		}

		if (pPoints % 550 == 0) {
			JellysX = (int) mCamera.getXMax() + 15000;
			addJellys(JellysX, 900, 0);
			addJellys(JellysX + 1500, 2000, 1);
		}

		if (pPoints % 600 == 0) {
			MmsX = (int) mCamera.getXMax() + 20000;
			addMms(MmsX, 900, 0);
			addMms(MmsX + 1500, 2000, 1);
		}

		if (pPoints % 650 == 0) {
			SwirlsX = (int) mCamera.getXMax() + 25000;
			addSwrils(SwirlsX, 200, 1);
			addSwrils(SwirlsX + 1500, 2000, 0);

		}

		// Every multiple of 1000 adds five beam groups at 500, 15000, 35000, 55000 and 75000 past
		// the camera edge. The first is four beams stacked at one x with y 500, 1000, 1500, 2000;
		// the others step x by 300 and y by 500 per beam, giving a staircase, with rotations 0,
		// 45, -45 and 45.
		if (pPoints % 1000 == 0) {
			for (int i = 0; i < 4; i++) {

				new MetalBeamStatic(
						mCamera.getXMax() + 500,
						yY, 400, 0, this);
				yY += 500;

			}
			// Reset so the next group starts again at x offset 500 and y 500.
			yY = 500;
			iX = 500;

			for (int i = 0; i < 5; i++) {

				new MetalBeamStatic(
						mCamera.getXMax() + iX + 15000,
						yY, 400, 0, this);
				yY += 500;
				iX += 300;

			}
			yY = 500;
			iX = 500;

			for (int i = 0; i < 4; i++) {

				new MetalBeamStatic(
						mCamera.getXMax() + iX + 35000,
						yY, 400, 45, this);
				yY += 500;
				iX += 300;
			}

			yY = 500;
			iX = 500;

			for (int i = 0; i < 5; i++) {

				new MetalBeamStatic(
						mCamera.getXMax() + iX + 55000,
						yY, 400, -45, this);
				yY += 500;
				iX += 300;
			}

			yY = 500;
			iX = 500;

			for (int i = 0; i < 4; i++) {

				new MetalBeamStatic(
						mCamera.getXMax() + iX + 75000,
						yY, 400, 45, this);
				yY += 500;
				iX += 300;
			}

			yY = 500;
			iX = 500;
		}

		// Pads to seven characters and then trims, so the shown text is just the number plus "m":
		// 42 becomes "42" and five spaces, trimmed to "42", shown as "42m". A total of more than
		// seven digits makes substring throw.
		this.CurrentScore = pPoints;
		String padded = CurrentScore
				+ "       ".substring(String.valueOf(CurrentScore).length());
		this.Score.setText(padded.trim() + "m");
		// Re-anchors the text beside the one-way sign after each change of its contents.
		this.Score.setPosition(mOneWay.getX() + 95, mOneWay.getY());

		// Uses >=, so tying the stored high score also rewrites the high-score text with the
		// current value.
		if (CurrentScore >= PreviousHighScore)
			this.highScoreTextNumber.setText(" / "
					+ this.Score.getText().toString().trim());

		// The cast applies to the x coordinate alone, then CurrentScore is subtracted. Example:
		// pool centre x 1200.7 and score 300 give 1200 - 300 = 900, shown as "900m".
		this.DistancePool.setText(((int) mPool.mBody.getWorldCenter().x - CurrentScore
				+ "").trim() + "m");
		this.DistancePool.setPosition(mPoolLitle.getX() + 150,
				mPoolLitle.getY());
	}

	/**
	 * Adds pPoints to the popcorn counter and pads it to six characters without trimming, keeping
	 * the HUD text width steady; seven or more digits make substring throw. The popup goes into
	 * the collected entity's parent so its position is read in the same coordinate space as the
	 * entity, or into the scene when the entity has no parent.
	 */
	public void addPointsToScorePopCorn(IEntity pEntity, int pPoints) {
		this.CurrentScorePopCorn += pPoints;
		String padded = CurrentScorePopCorn
				+ "      ".substring(String.valueOf(CurrentScorePopCorn)
						.length());
		this.ScorePop.setText(padded);

		final Text scorePopup = ScoreTextPool.obtainPoolItem();
		scorePopup.setText(String.valueOf(pPoints));
		scorePopup.setPosition(pEntity.getX(), pEntity.getY());
		if (pEntity.hasParent()) {
			pEntity.getParent().attachChild(scorePopup);
		} else {
			this.attachChild(scorePopup);
		}

	}

	/**
	 * Same pattern as the popcorn counter but padded to seven characters; a pooled popup with the
	 * gained points appears where the cupcake was.
	 */
	public void addPointsToScoreCupCakes(IEntity pEntity, int pPoints) {
		this.CurrentScoreCupcakes += pPoints;
		String padded = CurrentScoreCupcakes
				+ "       "
						.substring(String.valueOf(CurrentScoreCupcakes)
								.length());
		this.SocreCupCakes.setText(padded);

		final Text scorePopup = ScoreTextPool.obtainPoolItem();
		scorePopup.setText(String.valueOf(pPoints));
		scorePopup.setPosition(pEntity.getX(), pEntity.getY());
		if (pEntity.hasParent()) {
			pEntity.getParent().attachChild(scorePopup);
		} else {
			this.attachChild(scorePopup);
		}
	}

	/**
	 * Adds to the beans counter, pads it to seven characters for the HUD, and shows the gained
	 * points as a fading popup at the bean's position.
	 */
	public void addPointsToScoreBeans(IEntity pEntity, int pPoints) {
		this.CurrentScoreBeans += pPoints;
		String padded = CurrentScoreBeans
				+ "       ".substring(String.valueOf(CurrentScoreBeans)
						.length());
		this.SocreBeans.setText(padded);

		final Text scorePopup = ScoreTextPool.obtainPoolItem();
		scorePopup.setText(String.valueOf(pPoints));
		scorePopup.setPosition(pEntity.getX(), pEntity.getY());
		if (pEntity.hasParent()) {
			pEntity.getParent().attachChild(scorePopup);
		} else {
			this.attachChild(scorePopup);
		}
	}

	/**
	 * Adds to the jelly counter, then updates its HUD text and shows a popup under the condition
	 * on the next line.
	 */
	public void addPointsToScoreJellys(IEntity pEntity, int pPoints) {
		this.CurrentScoreJellys += pPoints;
		if (String.valueOf(CurrentScoreJellys) != "") {
			String padded = CurrentScoreJellys
					+ "       "
							.substring(String.valueOf(CurrentScoreJellys)
									.length());
			this.SocreJellys.setText(padded);

			final Text scorePopup = ScoreTextPool.obtainPoolItem();
			scorePopup.setText(String.valueOf(pPoints));
			scorePopup.setPosition(pEntity.getX(), pEntity.getY());
			if (pEntity.hasParent()) {
				pEntity.getParent().attachChild(scorePopup);
			} else {
				this.attachChild(scorePopup);
			}
		}
	}

	/**
	 * Adds to the Mms counter, pads it to seven characters, and places a popup in the collected
	 * entity's parent or in the scene.
	 */
	public void addPointsToScoreMms(IEntity pEntity, int pPoints) {
		this.CurrentScoreMms += pPoints;
		String padded = CurrentScoreMms
				+ "       ".substring(String.valueOf(CurrentScoreMms).length());
		this.SocreMms.setText(padded);

		final Text scorePopup = ScoreTextPool.obtainPoolItem();
		scorePopup.setText(String.valueOf(pPoints));
		scorePopup.setPosition(pEntity.getX(), pEntity.getY());
		if (pEntity.hasParent()) {
			pEntity.getParent().attachChild(scorePopup);
		} else {
			this.attachChild(scorePopup);
		}
	}

	/**
	 * Adds to the swirls counter, pads it to seven characters, and shows the gained points at the
	 * swirl's position.
	 */
	public void addPointsToScoreSwirls(IEntity pEntity, int pPoints) {
		this.CurrentScoreSwirls += pPoints;
		String padded = CurrentScoreSwirls
				+ "       "
						.substring(String.valueOf(CurrentScoreSwirls).length());
		this.SocreSwirls.setText(padded);

		final Text scorePopup = ScoreTextPool.obtainPoolItem();
		scorePopup.setText(String.valueOf(pPoints));
		scorePopup.setPosition(pEntity.getX(), pEntity.getY());
		if (pEntity.hasParent()) {
			pEntity.getParent().attachChild(scorePopup);
		} else {
			this.attachChild(scorePopup);
		}
	}

	/**
	 * Subtracts the argument from the current bar width. Example: width 250 and pDecrease 50 leave
	 * 200; a negative argument widens the bar. The width may go below zero, which isLevelFailed
	 * treats as failure.
	 */
	public void progressWidthBar(float pDecrease) {
		this.mBar_Width = pDecrease;
		mHealthBar.setWidth(mHealthBar.getWidth() - mBar_Width);

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void disposeLevel() {
		// Stops the camera following the player and detaches and disposes the HUD, so the next
		// scene does not inherit this level's controls; restartLevel and startNextLevel call this
		// before showing a new GameLevel.
		mCamera.setChaseEntity(null);
		HUD oldHUD = mCamera.getHUD();
		if (null != oldHUD) {

			oldHUD.detachSelf();
			oldHUD.dispose();
			mCamera.setHUD(null);
		}
		ObroRioSmoothCamera.setupForMenus();
	}

	@Override
	public boolean isLevelCompleted() {

		// Reads a static flag shared by every level instance; onCompletionTimer's delayed callback
		// sets it back to false.
		return Pool.endGame;

	}

	@Override
	public boolean isLevelFailed() {
		// The health bar only ever shrinks through progressWidthBar.
		return mHealthBar.getWidth() <= 0;
	}

	@Override
	public void onLevelCompleted() {
		// While the flag is still false, the call only starts onCompletionTimer. That timer sets
		// the flag before calling back here, so the second call shows the LevelWonLayer.
		if (mHasCompletionTimerRun) {
			SceneManager.getInstance().showLayer(
					LevelWonLayer.getInstance(this), false, false, true);
		} else {
			registerUpdateHandler(onCompletionTimer);
		}
	}

	@Override
	public void onLevelFailed() {
		// Follows the same two-pass pattern as onLevelCompleted; onCompletionTimer calls this only
		// after setting the flag, so that call reaches showLayer immediately.
		if (mHasCompletionTimerRun) {
			SceneManager.getInstance().showLayer(
					LevelWonLayer.getInstance(this), false, false, true);
		} else {
			registerUpdateHandler(onCompletionTimer);
		}
	}

	@Override
	public void onLoadLevel() {
		// Registers this scene with GameManager before anything else is built.
		GameManager.setGameLevel(this);

		// Allocates eight popup texts up front so the first collections reuse them instead of
		// creating them during play.
		ScoreTextPool.batchAllocatePoolItems(8);

		levelSelect = MyActivity.getIntFromSharedPreferences("levels.select");

		// Gravity on the y axis; selections 1, 3 and 4 share one value and 2 uses a weaker one.
		switch (levelSelect) {
		case 1:
			mPHYSICS_WORLD_GRAVITY = -78.4532f;
			break;
		case 2:
			mPHYSICS_WORLD_GRAVITY = -32.0f;
			break;
		case 3:
			mPHYSICS_WORLD_GRAVITY = -78.4532f;
			break;
		case 4:
			mPHYSICS_WORLD_GRAVITY = -78.4532f;
			break;

		default:

		}

		// The physics world must exist before the contact listener is set at the end of this
		// method, and it is registered as an update handler so it steps with the scene.
		createPhysics();
		registerUpdateHandler(mPhysicsWorld);

		this.setOnSceneTouchListener(this);

		SFXManager.pauseMusic();

		this.CurrentScore = 0;

		// Counts come from shared preferences, so collectibles accumulate across runs rather than
		// starting from zero.
		this.CurrentScorePopCorn = MyActivity
				.getIntFromSharedPreferences("levels.countPop");

		this.CurrentScoreCupcakes = MyActivity
				.getIntFromSharedPreferences("levels.countCupCakes");

		this.CurrentScoreBeans = MyActivity
				.getIntFromSharedPreferences("levels.countbeans");

		this.CurrentScoreJellys = MyActivity
				.getIntFromSharedPreferences("levels.countjellys");

		this.CurrentScoreMms = MyActivity
				.getIntFromSharedPreferences("levels.mm");

		this.CurrentScoreSwirls = MyActivity
				.getIntFromSharedPreferences("levels.swilr");

		PreviousHighScore = MyActivity
				.getIntFromSharedPreferences("level.highscore." + levelSelect);

		// Builds a screen-fixed background: a CameraScene holding the sky and a parallax layer
		// whose entities move at the given factors (0.25, 0.5, 0.75). Selection 3 gives its far
		// layer factor 0, and selection 4 has no far layer. Any selection outside 1 to 4 leaves
		// Sky null, so setAnchorCenter throws.
		addLoadingStep(new LoadingRunnable(mLOADING_STEP_STRING_1, this) {
			@Override
			public void onLoad() {
				CameraScene backgroundScene = new CameraScene(ResourceManager
						.getEngine().getCamera());
				ParallaxLayer BGParallaxLayer = new ParallaxLayer(mCamera, true);

				switch (levelSelect) {
				case 1:
					BG4 = new Sprite(0, 620,
							ResourceManager.gameParallaxBackdrop4TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.25f, BG4, true));

					BG3 = new Sprite(0, 360,
							ResourceManager.gameParallaxBackdrop3TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.5f, BG3, true));

					BG2 = new Sprite(0, 256,
							ResourceManager.gameParallaxBackdrop2TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.75f, BG2, true));

					Sky = new Sprite(0, 0,
							ResourceManager.gameSkyBackgroundTR, ResourceManager
									.getActivity()
									.getVertexBufferObjectManager());

					break;
				case 2:
					BG4 = new Sprite(0, 620,
							ResourceManager.gameParallaxBackdropMoon4TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.25f, BG4, true));

					BG3 = new Sprite(0, 360,
							ResourceManager.gameParallaxBackdropMoon3TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.5f, BG3, true));

					BG2 = new Sprite(0, 256,
							ResourceManager.gameParallaxBackdropMoon2TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.75f, BG2, true));

					Sky = new Sprite(0, 0,
							ResourceManager.gameSkyBackgroundMoonTR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());

					break;

				case 3:
					BG4 = new Sprite(0, 620,
							ResourceManager.gameParallaxBackdropBeach4TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0f, BG4, true));

					BG3 = new Sprite(0, 345,
							ResourceManager.gameParallaxBackdropBeach3TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.5f, BG3, true));

					BG2 = new Sprite(0, 256,
							ResourceManager.gameParallaxBackdropBeach2TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.75f, BG2, true));

					Sky = new Sprite(0, 0,
							ResourceManager.gameSkyBackgroundBeachTR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());

					break;

				case 4:

					BG3 = new Sprite(0, 360,
							ResourceManager.gameParallaxBackdropForest3TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.5f, BG3, true));

					BG2 = new Sprite(0, 256,
							ResourceManager.gameParallaxBackdropForest2TR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());
					BGParallaxLayer.attachParallaxEntity(new ParallaxLayer.ParallaxEntity(
							0.75f, BG2, true));

					Sky = new Sprite(0, 0,
							ResourceManager.gameSkyBackgroundForestTR,
							ResourceManager.getActivity()
									.getVertexBufferObjectManager());

					break;

				}

				// Anchor at the bottom-left corner so the sprite placed at (0,0) spreads up and
				// right over the backdrop area.
				Sky.setAnchorCenter(0, 0);
				Sky.setSize(mSKY_BACKGROUND_DETAIL_X,
						mSKY_BACKGROUND_DETAIL_Y);
				// The sky is attached before the parallax layer, so it is drawn underneath it.
				backgroundScene.attachChild(Sky);
				GameLevel.this.attachChild(backgroundScene);
				backgroundScene.attachChild(BGParallaxLayer);
				// Takes the larger ratio so both dimensions are covered. Example: a 1920x1080
				// camera gives max(1.5, 0.84375) = 1.5.
				backgroundScene.setScale(Math.max(ResourceManager.getInstance().cameraWidth
						/ mSKY_BACKGROUND_DETAIL_X,
						ResourceManager.getInstance().cameraHeight
								/ mSKY_BACKGROUND_DETAIL_Y));
			}
		});

		addLoadingStep(new LoadingRunnable(mLOADING_STEP_STRING_2, this) {
			@Override
			public void onLoad() {
				// Terrain from x 0 to 999968, shaped by the level definition's slopes and styled
				// by the selection.
				new TexturedBezierLandscape(0f, 999968f,
						mLevelDef.mTerrainSlopes, GameLevel.this, levelSelect);
			}
		});

		addLoadingStep(new LoadingRunnable(mLOADING_STEP_STRING_3, this) {

			@Override
			public void onLoad() {
				// The player must exist before the HUD step, and before any scene touch, because
				// both use mObroRio; the pool likewise, since the HUD reads its body position.
				mObroRio = new ObroRio(300, 300, GameLevel.this);
				mCamera.setShootTheManEntity(mObroRio);

				mPool = new Pool(995000, 0, GameLevel.this);

			}
		});

		addLoadingStep(new LoadingRunnable(mLOADING_STEP_STRING_6, this) {
			@Override
			public void onLoad() {
				// The HUD stays hidden until the last loading step, so its elements are not shown
				// while still being added.
				mCamera.setHUD(new HUD());
				mCamera.getHUD().setVisible(false);

				// Offsetting by half the texture size puts the button's corner at the top-left of
				// the screen.
				GrowButton PauseButton = new GrowButton(
						ResourceManager.gamePauseButtonTR.getWidth() / 2,
						mCamera.getHeight()
								- ResourceManager.gamePauseButtonTR
										.getHeight() / 2,
						ResourceManager.gamePauseButtonTR) {
					@Override
					public void onClick() {
						gamePause();
					}
				};

				// Both toggles sit on the pause button's row, 75 units apart; checkState reads the
				// current mute state instead of a stored flag.
				GrowToggleButton MusicToggleButton = new GrowToggleButton(
						PauseButton.getX() + 75, PauseButton.getY(),
						ResourceManager.MusicToggleTTR,
						!SFXManager.isMusicMuted()) {

					@Override
					public boolean checkState() {
						return !SFXManager.isMusicMuted();
					}

					@Override
					public void onClick() {
						SFXManager.toggleMusicMuted();
					}

				};

				GrowToggleButton SoundToggleButton = new GrowToggleButton(
						75 + MusicToggleButton.getX(), MusicToggleButton.getY(),
						ResourceManager.SoundToggleTTR,
						!SFXManager.isSoundMuted()) {

					@Override
					public boolean checkState() {
						return !SFXManager.isSoundMuted();
					}

					@Override
					public void onClick() {
						SFXManager.toggleSoundMuted();
					}

				};

				// Pool icon and distance text sit 400 units right of the sound toggle on the same
				// row.
				mPoolLitle = new Sprite(SoundToggleButton.getX() + 400,
						SoundToggleButton.getY(),
						ResourceManager.gamePoolLitleTR, ResourceManager
								.getEngine().getVertexBufferObjectManager());
				mPoolLitle.setScale(0.75f);

				// The initial ten-character string sets how many characters this Text can hold
				// later.
				DistancePool = new Text(mPoolLitle.getX() + 150,
						mPoolLitle.getY(), ResourceManager.fontDefaultObroRio,
						"0123456789", ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				// Before any score, the distance shown is the pool body's centre x.
				DistancePool.setText((int) mPool.mBody.getWorldCenter().x + "m");
				DistancePool.setScale(0.75f);

				// One-way sign 75 units below the pause button, tilted 45 degrees, with the
				// distance text beside it.
				mOneWay = new Sprite(PauseButton.getX(),
						PauseButton.getY() - 75, ResourceManager.gameOneWay,
						ResourceManager.getEngine()
								.getVertexBufferObjectManager());
				mOneWay.setRotation(-45);

				Score = new Text(mOneWay.getX() + 95, mOneWay.getY(),
						ResourceManager.fontDefaultObroRio, "0123456789",
						ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				Score.setText("0m");
				Score.setScale(0.75f);

				// Left-aligned, and its eleven-character initial string sets its capacity; it is
				// attached later only when a previous high score exists.
				highScoreTextNumber = new Text(Score.getX() + 150,
						Score.getY(), ResourceManager.fontDefaultObroRio,
						"0123456789m", new TextOptions(HorizontalAlign.LEFT),
						ResourceManager.getActivity()
								.getVertexBufferObjectManager());

				highScoreTextNumber.setText("  / " + PreviousHighScore + "m");

				highScoreTextNumber.setScale(0.75f);

				mHeart = new Sprite(mOneWay.getX(), mOneWay.getY() - 75,
						ResourceManager.gameHeartTR, ResourceManager
								.getEngine().getVertexBufferObjectManager());

				// The backing bar is anchored at its top-left, and the health bar inside it at its
				// bottom-left, so reducing the width shrinks the green bar from the right while
				// its left edge stays fixed.
				mProgressBar = new Rectangle(mHeart.getX() + 30,
						mHeart.getY() + 15, 250, 30, ResourceManager
								.getEngine().getVertexBufferObjectManager());
				mProgressBar.setAnchorCenter(0, 1);
				mProgressBar.setColor(0f, 0f, 0f, 0.5f);

				mHealthBar = new Rectangle(0, 0, mBar_Width, 30,
						ResourceManager.getEngine().getVertexBufferObjectManager());

				mHealthBar.setAnchorCenter(0, 0);
				mHealthBar.setColor(0f, 1f, 0f);

				/*
				 * Sprite Pop Corn
				 */

				mPopCorn = new Sprite(mHeart.getX(), mHeart.getY() - 75,
						ResourceManager.gamePopCornSimpleTR, ResourceManager
								.getEngine().getVertexBufferObjectManager());
				// Each collectible icon sits 75 units below the previous one, with its counter
				// text 88 units to its right.
				mPopCorn.setScale(0.5f);

				ScorePop = new Text(mPopCorn.getX() + 88, mPopCorn.getY(),
						ResourceManager.fontDefaultObroRio, "0123456789",
						ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				// A stored count is shown as plain digits; a zero count shows a padded "0" like
				// the text addPointsToScorePopCorn writes.
				if (CurrentScorePopCorn > 0) {
					ScorePop.setText(String.valueOf(CurrentScorePopCorn));
				} else {
					ScorePop.setText("0      ");
				}

				ScorePop.setScale(0.75f);

				/*
				 * Sprite CupCakes
				 */

				mCupcakes = new Sprite(mPopCorn.getX(), mPopCorn.getY() - 75,
						ResourceManager.gameCupcakesTR, ResourceManager
								.getEngine().getVertexBufferObjectManager());
				mCupcakes.setScale(0.5f);

				SocreCupCakes = new Text(mCupcakes.getX() + 88,
						mCupcakes.getY(), ResourceManager.fontDefaultObroRio,
						"0123456789", ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				if (CurrentScoreCupcakes > 0) {
					SocreCupCakes.setText(String.valueOf(CurrentScoreCupcakes));
				} else {
					SocreCupCakes.setText("0      ");
				}

				SocreCupCakes.setScale(0.75f);

				/*
				 * Sprite Bean Blue
				 */

				mBeans = new Sprite(mCupcakes.getX(), mCupcakes.getY() - 75,
						ResourceManager.gameBeanBlueTR, ResourceManager
								.getEngine().getVertexBufferObjectManager());
				mBeans.setScale(0.3f);

				SocreBeans = new Text(mBeans.getX() + 88, mBeans.getY(),
						ResourceManager.fontDefaultObroRio, "0123456789",
						ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				if (CurrentScoreBeans > 0) {
					SocreBeans.setText(String.valueOf(CurrentScoreBeans));
				} else {
					SocreBeans.setText("0      ");
				}

				SocreBeans.setScale(0.75f);

				/*
				 * Sprite Jelly Orange
				 */

				mJellys = new Sprite(mBeans.getX(), mBeans.getY() - 75,
						ResourceManager.gameJellyOrangeTR, ResourceManager
								.getEngine().getVertexBufferObjectManager());
				mJellys.setScale(0.3f);

				SocreJellys = new Text(mJellys.getX() + 88, mJellys.getY(),
						ResourceManager.fontDefaultObroRio, "0123456789",
						ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				if (CurrentScoreJellys > 0) {
					SocreJellys.setText(String.valueOf(CurrentScoreJellys));
				} else {
					SocreJellys.setText("0      ");
				}

				SocreJellys.setScale(0.75f);

				/*
				 * Sprite Mm's Brown
				 */

				mMms = new Sprite(mJellys.getX(), mJellys.getY() - 75,
						ResourceManager.gameMmBrownTR, ResourceManager
								.getEngine().getVertexBufferObjectManager());
				mMms.setScale(0.3f);

				SocreMms = new Text(mMms.getX() + 88, mMms.getY(),
						ResourceManager.fontDefaultObroRio, "0123456789",
						ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				if (CurrentScoreMms > 0) {
					SocreMms.setText(String.valueOf(CurrentScoreMms));
				} else {
					SocreMms.setText("0      ");
				}

				SocreMms.setScale(0.75f);

				/*
				 * Swrils Purple
				 */

				mSwrils = new Sprite(mMms.getX(), mMms.getY() - 75,
						ResourceManager.gameSwirlPurpleTR, ResourceManager
								.getEngine().getVertexBufferObjectManager());
				mSwrils.setScale(0.3f);

				SocreSwirls = new Text(mSwrils.getX() + 88, mSwrils.getY(),
						ResourceManager.fontDefaultObroRio, "0123456789",
						ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				if (CurrentScoreSwirls > 0) {
					SocreSwirls.setText(String.valueOf(CurrentScoreSwirls));
				} else {
					SocreSwirls.setText("0      ");
				}

				SocreSwirls.setScale(0.75f);

				// onClick is empty; presses are handled in onAreaTouched. The first ACTION_DOWN
				// fires the shot, clears shoot, hides and detaches the button and starts the tap
				// hint. Every down and up also plays a 0.1-second scale tween between 0.5 and 0.3.
				ButtonFire = new GrowButton(0, 0,
						ResourceManager.gameControlShootTR) {

					@Override
					public void onClick() {
					}

					@Override
					public boolean onAreaTouched(TouchEvent pEvent, float pX,
							float pY) {
						switch (pEvent.getAction()) {

						case TouchEvent.ACTION_DOWN:
							if (shoot == 1) {
								mObroRio.requestShoot();
								shoot = 0;
								ButtonFire.setVisible(false);
								ButtonFire.detachSelf();
								AnimatedTab();
							}
							registerEntityModifier(new SequenceEntityModifier(
									new ScaleModifier(0.1f, 0.5f, 0.3f)));

							break;

						case TouchEvent.ACTION_UP:
							registerEntityModifier(new SequenceEntityModifier(
									new ScaleModifier(0.1f, 0.3f, 0.5f)));

							break;

						}
						return true;

					}

				};
				// Placed 600 units right of the screen centre, 160 units from the bottom.
				ButtonFire.setScale(0.5f);
				ButtonFire
						.setPosition(mCamera.getWidth() / 2 + 600, 160);

				// Hidden at creation; code outside this file can show it through the public field.
				cardiacArrest = new AnimatedSprite(mCamera.getWidth() / 2 - 250,
						mCamera.getHeight() / 2,
						ResourceManager.gameExplosionHeartTTR, ResourceManager
								.getActivity().getVertexBufferObjectManager());
				cardiacArrest.setVisible(false);

				// Hidden until AnimatedTab's modifier starts.
				tabScreen = new Text(mCamera.getWidth() / 2,
						mCamera.getHeight() / 2,
						ResourceManager.fontDefaultObroRio,
						"TOUCH THE SCREEN", ResourceManager.getActivity()
								.getVertexBufferObjectManager());
				tabScreen.setVisible(false);

				/*
				 * Attach the HUD elements
				 */
				mCamera.getHUD().attachChild(Score);
				// Attach order is draw order, so elements attached later are drawn over earlier
				// ones.
				mCamera.getHUD().attachChild(ScorePop);
				mCamera.getHUD().attachChild(SocreCupCakes);
				mCamera.getHUD().attachChild(SocreBeans);
				mCamera.getHUD().attachChild(SocreJellys);
				mCamera.getHUD().attachChild(SocreMms);
				mCamera.getHUD().attachChild(SocreSwirls);
				mCamera.getHUD().attachChild(tabScreen);
				mCamera.getHUD().attachChild(DistancePool);
				mCamera.getHUD().attachChild(mOneWay);
				mCamera.getHUD().attachChild(mHeart);
				mCamera.getHUD().attachChild(mProgressBar);
				mCamera.getHUD().attachChild(cardiacArrest);
				mCamera.getHUD().attachChild(mPopCorn);
				mCamera.getHUD().attachChild(mCupcakes);
				mCamera.getHUD().attachChild(mBeans);
				mCamera.getHUD().attachChild(mJellys);
				mCamera.getHUD().attachChild(mMms);
				mCamera.getHUD().attachChild(mSwrils);

				mCamera.getHUD().attachChild(mPoolLitle);
				// As a child, the health bar's (0,0) is the backing bar's own corner, not the
				// HUD's.
				mProgressBar.attachChild(mHealthBar);
				if (PreviousHighScore > 0)
					mCamera.getHUD().attachChild(highScoreTextNumber);
				mCamera.getHUD().attachChild(PauseButton);
				mCamera.getHUD().attachChild(MusicToggleButton);
				mCamera.getHUD().attachChild(SoundToggleButton);
				// Only registered areas receive touches; the icons and texts are display only.
				mCamera.getHUD().registerTouchArea(PauseButton);
				mCamera.getHUD().registerTouchArea(MusicToggleButton);
				mCamera.getHUD().registerTouchArea(SoundToggleButton);
				mCamera.getHUD().attachChild(ButtonFire);
				mCamera.getHUD().registerTouchArea(ButtonFire);
				// With binding on, a touch that goes down on a button keeps going to that button
				// on later moves and up, even after leaving its bounds.
				mCamera.getHUD().setTouchAreaBindingOnActionDownEnabled(true);
				mCamera.getHUD().setTouchAreaBindingOnActionMoveEnabled(true);

			}

		});

		addLoadingStep(new LoadingRunnable(mLOADING_STEP_STRING_4, this) {
			@Override
			public void onLoad() {

				/*
				 * Heart collectibles
				 */

				for (int i = 0; i < 5; i++) {
					// heartX keeps growing across all four loops. Hearts land at 18000 to 90000 (y
					// 1500), 120000 to 240000 (y 500), 310000 to 590000 (y 1500), then six from
					// 680000 to 1130000 (y 5500); the last two lie past the pool's x of 995000.
					heartX += 18000;
					new Heart(heartX, 1500, GameLevel.this);

				}

				for (int i = 0; i < 5; i++) {
					heartX += 30000;
					new Heart(heartX, 500, GameLevel.this);

				}

				for (int i = 0; i < 5; i++) {
					heartX += 70000;
					new Heart(heartX, 1500, GameLevel.this);

				}

				for (int i = 0; i < 6; i++) {
					heartX += 90000;
					new Heart(heartX, 5500, GameLevel.this);

				}

				// One big popcorn at 14000, then groups stepping 24000, 44000, 64000 and 84000:
				// 24000 to 120000, 164000 to 340000, 404000 to 660000, and 744000 to 1080000.
				new PopCornGrande(14000, 1500, GameLevel.this);
				for (int i = 0; i < 5; i++) {
					popCornGrandeX += 24000;
					new PopCornGrande(popCornGrandeX, 1500, GameLevel.this);

				}

				for (int i = 0; i < 5; i++) {
					popCornGrandeX += 44000;
					new PopCornGrande(popCornGrandeX, 1500, GameLevel.this);

				}

				for (int i = 0; i < 5; i++) {
					popCornGrandeX += 64000;
					new PopCornGrande(popCornGrandeX, 1500, GameLevel.this);

				}

				for (int i = 0; i < 5; i++) {
					popCornGrandeX += 84000;
					new PopCornGrande(popCornGrandeX, 1500, GameLevel.this);

				}

				// PopCorn
				addPopCorn(popX, 1000);
				// The first rows use the starting spawn x values because addPointsToScore has not
				// replaced them yet; items in a row are 150 or 200 units apart.
				addPopCorn(popX + 150, 1000);
				addPopCorn(popX + 300, 1000);
				addPopCorn(popX + 450, 1000);

				// CupCakes
				addCupCakes(cupX, 1500);
				addCupCakes(cupX + 150, 1500);
				addCupCakes(cupX + 300, 1500);
				addCupCakes(cupX + 450, 1500);

				// Beans
				addBeans(beansX, 1200, 1);
				addBeans(beansX + 150, 1200, 0);
				addBeans(beansX + 300, 1200, 1);
				addBeans(beansX + 450, 1200, 0);

				// Jellys
				addJellys(JellysX, 1700, 1);
				addJellys(JellysX + 200, 1700, 0);

				// Mms
				addMms(MmsX, 2000, 1);
				addMms(MmsX + 200, 2000, 0);

				// One beam at the origin, rotated 90 degrees.
				new MetalBeamStatic(0, 200, 500, 90, GameLevel.this);

			}
		});

		addLoadingStep(new LoadingRunnable(mLOADING_STEP_STRING_5, this) {
			@Override
			public void onLoad() {
				GameLevel.this.attachChild(mMan);
			}
		});

		addLoadingStep(new LoadingRunnable(mLOADING_STEP_STRING_7, this) {
			@Override
			public void onLoad() {
				// Shows the finished HUD and fixes the zoom and camera bounds of -256,-256 to
				// 4000,2000.
				mCamera.getHUD().setVisible(true);
				mCamera.setZoomFactorDirect(SCALED_CAMERA_ZOOM);
				mCamera.setBounds(-256, -256, 4000, 2000);
				mCamera.setBoundsEnabled(true);

				// Registered last, so goal checks only see a level whose bar, pool and player all
				// exist.
				GameManager.setGameLevelGoal(GameLevel.this);

				// Starts the one-second settle countdown once everything is built.
				ResourceManager.getEngine().EnableFixedStep();
				registerUpdateHandler(SettleHandlerUpdateHandler);

			}

		});

		// Every body's contacts go through PhysObject's shared listener.
		mPhysicsWorld.setContactListener(PhysObject.PHYS_OBJECT_CONTACT_LISTENER);

		setBackgroundEnabled(true);
		// Black clear colour behind the background CameraScene.
		setBackground(new Background(0, 0, 0));

		// Runs for the scene's whole life and counts time only while mIsThereBaseMovement is true.
		registerUpdateHandler(mMovementReportingTimer);

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every scene touch goes to mObroRio. This relies on step 3 having run before any touch
		// arrives.
		mObroRio.onObroRioTouchEvent(pScene, pSceneTouchEvent);
		// Returning true marks the touch as handled.
		return true;
	}

	/**
	 * Rebuilds the same level and world from a fresh definition; disposeLevel runs first so the
	 * old HUD is gone before the new scene sets its own.
	 */
	public void restartLevel() {
		disposeLevel();

		SceneManager.getInstance().showScene(
				new GameLevel(Levels.getLevelDef(mLevelDef.mLevelIndex,
						mLevelDef.mWorldIndex)));
	}

	/**
	 * Same as restartLevel, but with the level index one higher in the same world.
	 */
	public void startNextLevel() {

		disposeLevel();

		SceneManager.getInstance().showScene(
				new GameLevel(Levels.getLevelDef((mLevelDef.mLevelIndex + 1),
						mLevelDef.mWorldIndex)));
	}

	public void gamePause() {
		SceneManager.getInstance().showLayer(LevelPauseLayer.getInstance(this),
				false, true, true);
	}

	private void createPhysics() {

		// Gravity only on y; the second argument lets idle bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				mPHYSICS_WORLD_GRAVITY), true);

	}

	/**
	 * One-shot per level: accumulates frame time, and after one second sets mIsLevelSettled and
	 * unregisters itself.
	 */
	public IUpdateHandler SettleHandlerUpdateHandler = new IUpdateHandler() {
		float mTotalElapsedTime = 0;

		@Override
		public void onUpdate(float pSecondsElapsed) {
			this.mTotalElapsedTime += pSecondsElapsed;
			if (this.mTotalElapsedTime >= mSECONDS_FOR_LEVEL_TO_SETTLE) {
				/* Level is settled */
				mIsLevelSettled = true;
				unregisterUpdateHandler(this);
			}
		}

		@Override
		public void reset() {
		}
	};

	/**
	 * Shared scratch value for the add methods below; each call overwrites it.
	 */
	private int dy;

	/**
	 * Picks a height in [0, y+200) and clamps it to [minY, maxY]. Example: y 200 draws 0 to 399,
	 * always below 500, so the popcorn always lands at 500; y 1000 draws 0 to 1199, with anything
	 * below 500 raised to 500.
	 */
	private void addPopCorn(float x, float y) {
		randomVal = new Random();
		dy = randomVal.nextInt((int) y + 200);
		if (dy > maxY) {
			dy = maxY;
		} else if (dy < minY) {
			dy = minY;
		}
		new PopCorn(x, dy, this);
	}

	/**
	 * Like addPopCorn with a range of y+400; y 1300 draws 0 to 1699 before clamping.
	 */
	private void addCupCakes(float x, float y) {
		randomVal = new Random();
		dy = randomVal.nextInt((int) y + 400);
		if (dy > maxY) {
			dy = maxY;
		} else if (dy < minY) {
			dy = minY;
		}
		new CupCakes(x, dy, this);
	}

	/**
	 * Range y+600; beanAct is passed on to BeanBlue unchanged.
	 */
	private void addBeans(float x, float y, int beanAct) {
		randomVal = new Random();
		dy = randomVal.nextInt((int) y + 600);
		if (dy > maxY) {
			dy = maxY;
		} else if (dy < minY) {
			dy = minY;
		}
		new BeanBlue(x, dy, this, beanAct);
	}

	/**
	 * Range y+800; y 2000 draws 0 to 2799, which stays under maxY.
	 */
	private void addJellys(float x, float y, int jellyAct) {
		randomVal = new Random();
		dy = randomVal.nextInt((int) y + 800);
		if (dy > maxY) {
			dy = maxY;
		} else if (dy < minY) {
			dy = minY;
		}
		new Jellys(x, dy, this, jellyAct);
	}

	/**
	 * Range y+1000, clamped to [500, 3500] before the Mms entity is created.
	 */
	private void addMms(float x, float y, int MmsAct) {
		randomVal = new Random();
		dy = randomVal.nextInt((int) y + 1000);
		if (dy > maxY) {
			dy = maxY;
		} else if (dy < minY) {
			dy = minY;
		}
		new Mms(x, dy, this, MmsAct);
	}

	/**
	 * Range y+1200; y 200 draws 0 to 1399, so roughly a third of draws are raised to 500.
	 */
	private void addSwrils(float x, float y, int SwrilsAct) {
		randomVal = new Random();
		dy = randomVal.nextInt((int) y + 1200);
		if (dy > maxY) {
			dy = maxY;
		} else if (dy < minY) {
			dy = minY;
		}
		new Swirls(x, dy, this, SwrilsAct);
	}

	private Text tabScreen;
	final String tap = String.valueOf(R.string.tapScreen);

	/**
	 * Runs only while the activity has been opened at most twice. The sequence fades out once,
	 * then fades in four times, each 1 second, for 5 seconds in total; the listener shows the text
	 * when it starts and hides it when it ends. It is triggered from the fire button's first
	 * press.
	 */
	private void AnimatedTab() {
		if (MyActivity.numTimesActivityOpened <= 2) {
			mText_SequenceEntityModifier = new SequenceEntityModifier(
					new AlphaModifier(pDuration, pToAlpha, pFromAlpha),
					new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
					new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
					new AlphaModifier(pDuration, pFromAlpha, pToAlpha),
					new AlphaModifier(pDuration, pFromAlpha, pToAlpha));

			mText_SequenceEntityModifier
					.addModifierListener(new IModifier.IModifierListener<IEntity>() {

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							tabScreen.setVisible(false);

						}

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							tabScreen.setVisible(true);
						}

					});

			tabScreen.registerEntityModifier(mText_SequenceEntityModifier);
		}
	}

	/**
	 * Adds frame time only while movement is flagged, and drops the flag once the total reaches
	 * 0.75 seconds.
	 */
	public IUpdateHandler mMovementReportingTimer = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (mIsThereBaseMovement) {

				GameLevel.this.mBaseTotalMovementTime += pSecondsElapsed;
				if (mBaseTotalMovementTime >= mBASE_MOVEMENT_TIME_THRESHOLD && mIsThereBaseMovement) {
					mIsThereBaseMovement = false;
				}
			}
		}

		@Override
		public void reset() {
		}
	};

	public boolean mHasCompletionTimerRun = false;
	/**
	 * With a zero delay it acts on its first update, but waits while mIsThereBaseMovement is true.
	 * On completion it splashes the pool and, two seconds later, calls onLevelCompleted, which now
	 * shows the layer because the flag is already set. Otherwise it calls onLevelFailed. It then
	 * unregisters itself.
	 */
	public IUpdateHandler onCompletionTimer = new IUpdateHandler() {
		final float COMPLETION_SECONDS_DELAY = 0;
		public float mTotalElapsedTime = 0.0f;

		@Override
		public void onUpdate(float pSecondsElapsed) {
			mTotalElapsedTime += pSecondsElapsed;
			if (mTotalElapsedTime >= COMPLETION_SECONDS_DELAY) {
				mHasCompletionTimerRun = true;

				if (!mIsThereBaseMovement) {

					if (isLevelCompleted()) {
						mPool.SplashWater();

						// Registered on the engine rather than the scene; the callback unregisters
						// itself so it fires once.
						ResourceManager.getEngine().registerUpdateHandler(
								new TimerHandler(2.0f, new ITimerCallback() {

									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										ResourceManager
												.getEngine()
												.unregisterUpdateHandler(
														pTimerHandler);

										onLevelCompleted();

										// Cleared after the delayed callback so the next GameLevel
										// does not start out already completed.
										Pool.endGame = false;
									}

								}));

					} else {
						onLevelFailed();
					}

					unregisterUpdateHandler(this);
				}
			}
		}

		@Override
		public void reset() {
		}
	};

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	GenericPool<Text> ScoreTextPool = new GenericPool<Text>() {
		// Each pooled popup can hold 15 characters; all behaviour lives in the overrides below.
		@Override
		protected Text onAllocatePoolItem() {

			return new Text(0, 0, ResourceManager.fontDefaultObroRio, "", 15,
					ResourceManager.getActivity()
							.getVertexBufferObjectManager()) {

				// Keeps a reference to the Text for the Runnable below, where this would mean the
				// Runnable.
				Text ThisText = this;

				@Override
				public void onAttached() {
					// Recycled items keep their faded state, so each attach resets alpha to 1,
					// scale to 4 and a random tilt within 35 degrees either way.
					this.setVisible(true);

					this.setAlpha(1);
					this.setScale(4);
					this.setRotation(MathUtils.random(-35f, 35f));
				}

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);

					// Alpha drops 0.5 per second, scale 1 per second, and rotation shrinks in
					// proportion to itself. Example: starting at alpha 1, the popup reaches 0.1
					// after 1.8 seconds, when its scale is 2.2.
					this.setAlpha(this.getAlpha() - pSecondsElapsed / 2);
					this.setScale(this.getScaleX() - pSecondsElapsed);
					this.setRotation(this.getRotation() - this.getRotation()
							* pSecondsElapsed * 2);

					// Detaching and recycling are posted to the update thread rather than done
					// inside this update, so the entity leaves its parent's child list outside
					// that list's update pass.
					if (getAlpha() <= 0.1f) {
						this.setVisible(false);
						ResourceManager.getActivity().runOnUpdateThread(
								new Runnable() {
									@Override
									public void run() {
										ThisText.detachSelf();
										ScoreTextPool.recyclePoolItem(ThisText);
									}
								});

					}
				}
			};
		}
	};

}
