/*
 * Hosts the game. It configures the engine and a camera sized from the screen's physical
 * dimensions, and lays out the render surface with a bottom banner ad. It loads menu resources and
 * the splash scene, and keeps the launch count, settings and currency balances in one
 * SharedPreferences file through static helpers. A purchase goes from the purchase listener to
 * consumeItem, which queries the inventory; each owned product found is consumed, and each
 * successful consume adds a fixed amount to a balance and returns to the world selector. Lifecycle
 * callbacks pause music and a running level, and onDestroy disposes the billing helper before
 * ending the process.
 */
package com.obrorio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Layers.ExitGameLayer;
import com.obrorio.Managers.ResourceManager;
import com.obrorio.Managers.SFXManager;
import com.obrorio.Managers.SceneManager;
import com.obrorio.Menus.Configurations;
import com.obrorio.Menus.ManagedMenuScene;
import com.obrorio.Menus.SplashScreens;
import com.obrorio.Menus.WorldSelector;
import com.obrorio.util.IabHelper;
import com.obrorio.util.IabResult;
import com.obrorio.util.Inventory;
import com.obrorio.util.Purchase;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Besides the engine lifecycle, the static helpers below are what other classes use to read and
 * write saved values. Those helpers reach preferences through ResourceManager.getActivity() rather
 * than through this instance, so they are only usable once ResourceManager holds an activity.
 */
public class MyActivity extends BaseGameActivity {



    /**
     * Public request code for activity results; onActivityResult passes every result to the
     * billing helper before the default handling sees it.
     */
    public static final int RC_REQUEST = 10001;
    private static final String TAG = "ShootTheMan";
    /**
     * Name of the single preferences file that every read and write helper below opens, always
     * with mode 0, which is private to the app.
     */
    public static final String SHARED_PREFS_MAIN = "ObroRioSettings";
    public static final String SHARED_PREFS_LEVEL_HIGHSCORE = "level.highscore.";
    public static final String SHARED_PREFS_LEVEL_MAX_REACHED = "levels.reached.";
    /**
     * Balance keys such as this one are the counters the consume listener adds purchased amounts
     * to. All are read with a default of 0, so a key never written behaves like an empty balance.
     */
    public static final String SHARED_PREFS_ACTIVITY_POPCORN_COUNT = "levels.countPop";
    public static final String SHARED_PREFS_ACTIVITY_POPCORN_COUNT_CHANGE = "levels.countPopcHANGE";
    public static final String SHARED_PREFS_ACTIVITY_POPCORN_COUNT_CHANGEPOWERFLY = "levels.countPopChangePowerFly";
    /**
     * Holds 1 once the player has pressed the rating prompt's positive button; onCreateScene skips
     * the prompt while the stored value is 1 or more.
     */
    public static final String SHARED_PREFS_RATING_SUCCESS = "rating";
    public static final String SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT = "levels.countCupCakes";
    public static final String SHARED_PREFS_ACTIVITY_JELLYS_COUNT = "levels.countjellys";
    public static final String SHARED_PREFS_ACTIVITY_BEANS_COUNT = "levels.countbeans";
    public static final String SHARED_PREFS_ACTIVITY_MM_COUNT = "levels.mm";
    public static final String SHARED_PREFS_ACTIVITY_SWIRL_COUNT = "levels.swilr";
    public static final String SHARED_PREFS_ACTIVITY_BAR = "barra.aumentar";
    public static final String SHARED_PREFS_ACTIVITY_BAR_CLIC = "barra.clic";
    public static final String SHARED_PREFS_ACTIVITY_IMPULSE = "levels.impulse";
    public static final String SHARED_PREFS_ACTIVITY_IMPULSE_CLIC = "levels.clic";
    public static final String SHARED_PREFS_ACTIVITY_BEACH = "levels.beach";
    public static final String SHARED_PREFS_ACTIVITY_CIRCUS = "levels.circus";
    public static final String SHARED_PREFS_ACTIVITY_MON = "levels.mon";
    public static final String SHARED_PREFS_ACTIVITY_FOREST = "levels.forest";
    public static final String SHARED_PREFS_ACTIVITY_LEVEL_SELECT = "levels.select";
    /**
     * Unlike the key below it, this string is compared against purchase SKUs and is not stored as
     * a preference; consuming it increments SHARED_PREFS_ACTIVITY_NO_ADS by 1.
     */
    public static final String SHARED_PREFS_NO_ADS = "com.ccx.obrorio.aoads";
    public static final String SHARED_PREFS_ACTIVITY_NO_ADS = "levels.noads";
    public static final String SHARED_PREFS_ACTIVITY_CANDYCANE_COUNT = "levels.candycane";
    public static final String SHARED_PREFS_ACTIVITY_CANDYCORN_COUNT = "levels.candycorn";
    public static final String SHARED_PREFS_ACTIVITY_CANDYHUMBUG_COUNT = "levels.candyhumbug";
    /**
     * Launch counter, increased in onCreateResources and tested modulo 3 in onCreateScene.
     */
    public static final String SHARED_PREFS_ACTIVITY_START_COUNT = "count";
    public static final String SHARED_PREFS_HIGH_QUALITY_GRAPHICS = "quality";
    /**
     * Music and sound mute flags are stored as ints; onCreateScene mutes when the stored value is
     * above 0.
     */
    public static final String SHARED_PREFS_MUSIC_MUTED = "mute.music";

    public static final String SHARED_PREFS_SOUNDS_MUTED = "mute.sounds";

    /**
     * Product SKUs in six groups of seven, one group per balance: popcorn with no prefix, then
     * CUP, BEANS, JELLY, MM and SWRIL. Within a group the seven tiers add 500, 5000, 12000, 25000,
     * 65000, 140000 and 240000, in the order listed. Each string must match the product id
     * exactly, since every listener compares it with equals.
     */
    public static final String SHARED_PREFS_QUINIENTOS = "com.ccx.obrorio.compraquinientos";
    public static final String SHARED_PREFS_CINCOMIL = "com.ccx.obrorio.compracincomil";
    public static final String SHARED_PREFS_DOCEMIL = "com.ccx.obrorio.compradocemil";
    public static final String SHARED_PREFS_VEINITICINCOMIL = "com.ccx.obrorio.veinticincomil";
    public static final String SHARED_PREFS_SESENTACINCOMIL = "com.ccx.obrorio.sesentacincomil";
    public static final String SHARED_PREFS_CUARENTAMIL = "com.ccx.obrorio.cuarentamil";
    public static final String SHARED_PREFS_DOSCUARENTAMIL = "com.ccx.obrorio.doscuaretamil";
    public static final String SHARED_PREFS_CUPQUINIENTOS = "com.ccx.obrorio.cupquinientos";
    public static final String SHARED_PREFS_CUPCINCOMIL = "com.ccx.obrorio.cupcincomil";
    public static final String SHARED_PREFS_CUPDOCEMIL = "com.ccx.obrorio.cupdocemil";
    public static final String SHARED_PREFS_CUPVEINITICINCOMIL = "com.ccx.obrorio.cupveinticincomil";
    public static final String SHARED_PREFS_CUPSESENTACINCOMIL = "com.ccx.obrorio.cupsesentacincomil";
    public static final String SHARED_PREFS_CUPCUARENTAMIL = "com.ccx.obrorio.cupcuarentamil";
    public static final String SHARED_PREFS_CUPDOSCUARENTAMIL = "com.ccx.obrorio.cupdoscuaretamil";
    public static final String SHARED_PREFS_BEANSQUINIENTOS = "com.ccx.obrorio.beansquinientos";
    public static final String SHARED_PREFS_BEANSCINCOMIL = "com.ccx.obrorio.beanscincomil";
    public static final String SHARED_PREFS_BEANSDOCEMIL = "com.ccx.obrorio.beansdocemil";
    public static final String SHARED_PREFS_BEANSVEINITICINCOMIL = "com.ccx.obrorio.beansveinticincomil";
    public static final String SHARED_PREFS_BEANSSESENTACINCOMIL = "com.ccx.obrorio.beanssesentacincomil";
    public static final String SHARED_PREFS_BEANSCUARENTAMIL = "com.ccx.obrorio.beanscuarentamil";
    public static final String SHARED_PREFS_BEANSDOSCUARENTAMIL = "com.ccx.obrorio.beansdoscuaretamil";
    public static final String SHARED_PREFS_JELLYQUINIENTOS = "com.ccx.obrorio.jellyquinientos";
    public static final String SHARED_PREFS_JELLYCINCOMIL = "com.ccx.obrorio.jellycincomil";
    public static final String SHARED_PREFS_JELLYDOCEMIL = "com.ccx.obrorio.jellydocemil";
    public static final String SHARED_PREFS_JELLYVEINITICINCOMIL = "com.ccx.obrorio.jellyveinticincomil";
    public static final String SHARED_PREFS_JELLYSESENTACINCOMIL = "com.ccx.obrorio.jellysesentacincomil";
    public static final String SHARED_PREFS_JELLYCUARENTAMIL = "com.ccx.obrorio.jellycuarentamil";
    public static final String SHARED_PREFS_JELLYDOSCUARENTAMIL = "com.ccx.obrorio.jellydoscuaretamil";
    public static final String SHARED_PREFS_MMQUINIENTOS = "com.ccx.obrorio.mmquinientos";
    public static final String SHARED_PREFS_MMCINCOMIL = "com.ccx.obrorio.mmcincomil";
    public static final String SHARED_PREFS_MMDOCEMIL = "com.ccx.obrorio.mmdocemil";
    public static final String SHARED_PREFS_MMVEINITICINCOMIL = "com.ccx.obrorio.mmveinticincomil";
    public static final String SHARED_PREFS_MMSESENTACINCOMIL = "com.ccx.obrorio.mmsesentacincomil";
    public static final String SHARED_PREFS_MMCUARENTAMIL = "com.ccx.obrorio.mmcuarentamil";
    public static final String SHARED_PREFS_MMDOSCUARENTAMIL = "com.ccx.obrorio.mmdoscuaretamil";
    public static final String SHARED_PREFS_SWRILQUINIENTOS = "com.ccx.obrorio.swrilquinientos";
    public static final String SHARED_PREFS_SWRILCINCOMIL = "com.ccx.obrorio.swrilcincomil";
    public static final String SHARED_PREFS_SWRILDOCEMIL = "com.ccx.obrorio.swrildocemil";
    public static final String SHARED_PREFS_SWRILVEINITICINCOMIL = "com.ccx.obrorio.swrilveinticincomil";
    public static final String SHARED_PREFS_SWRILSESENTACINCOMIL = "com.ccx.obrorio.swrilsesentacincomil";
    public static final String SHARED_PREFS_SWRILCUARENTAMIL = "com.ccx.obrorio.swrilcuarentamil";
    public static final String SHARED_PREFS_SWRILDOSCUARENTAMIL = "com.ccx.obrorio.swrildoscuaretamil";

    /**
     * Camera limits in pixels. The width is clamped to 320..1600, and then both sides are rescaled
     * together so that the height stays within 240..960.
     */
    static float MIN_WIDTH_PIXELS = 320;
    static float MIN_HEIGHT_PIXELS = 240;
    static float MAX_WIDTH_PIXELS = 1600;
    static float MAX_HEIGHT_PIXELS = 960;
    /**
     * Design resolution; ResourceManager receives the camera size divided by these two values as
     * its horizontal and vertical scale factors.
     */
    static float DESIGN_WINDOW_WIDTH_PIXELS = 1280;
    static float DESIGN_WINDOW_HEIGHT_PIXELS = 800;
    /**
     * Physical size matched by the design width and height. 1280 px over 2.472441 in gives about
     * 517.7 design pixels per inch, the rate onMeasure applies to the real screen width.
     */
    static float DESIGN_WINDOW_WIDTH_INCHES = 2.472441f;
    static float DESIGN_WINDOW_HEIGHT_INCHES = 1.805118f;
    /**
     * Set in onCreateResources and read in onCreateScene, so it holds this launch's count, which
     * is 1 on the first run.
     */
    public static int numTimesActivityOpened;
    /**
     * Root view built in onSetContentView and exposed statically.
     */
    public static FrameLayout mFrameLayout;
    public GameLevel mGameLevel;
    /**
     * cameraWidth and cameraHeight start at 0 and are filled in only by the resolution policy's
     * onMeasure, so anything that sizes itself from them must run after that.
     */
    public float cameraWidth;
    /**
     * Physical window size in inches: measured pixels divided by the display's x and y dpi.
     */
    public float actualWindowWidthInches;
    public float actualWindowHeightInches;
    public float cameraHeight;
    /**
     * PURCHASES!
     */
    public IabHelper mHelper;
    /**
     * Created in onCreateEngineOptions and resized by onMeasure, which dereferences it, so it has
     * to exist before the surface is measured.
     */
    public ObroRioSmoothCamera mCamera;
    /**
     * Static banner view created in onSetContentView; showAds and showNoAds dereference it, so
     * they must not run before that.
     */
    public static AdView adView;
    /**
     * Replaced by each LoadInterstitialAd call, so only the most recently created interstitial can
     * be shown.
     */
    private InterstitialAd mInterstitial;
    private String TEST_DEVICE_ID_CELU = "YOUR_TEST_DEVICE_ID";
    private AdRequest adRequest;
    private AdRequest adRequestInterstitialAd;
    /**
     * Purchase-finished callback. Whether the purchase failed or matched one of the 43 known SKUs,
     * it calls consumeItem, so nothing is credited here; balances change only after the inventory
     * query finds the item and consumes it. A successful purchase of an SKU not in the list does
     * nothing.
     */
    public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Tested first so that purchase is not read on a failed result. A failure still runs
            // the inventory query, which picks up any earlier purchase left unconsumed.
            if (result.isFailure()) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_QUINIENTOS)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_DOCEMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_VEINITICINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_SESENTACINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_DOSCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CUPQUINIENTOS)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CUPCINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CUPDOCEMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CUPVEINITICINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CUPSESENTACINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CUPCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_CUPDOSCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_BEANSQUINIENTOS)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_BEANSCINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_BEANSDOCEMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_BEANSVEINITICINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_BEANSSESENTACINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_BEANSCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_BEANSDOSCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_JELLYQUINIENTOS)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_JELLYCINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_JELLYDOCEMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_JELLYVEINITICINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_JELLYSESENTACINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_JELLYCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_JELLYDOSCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_MMQUINIENTOS)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_MMCINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_MMDOCEMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_MMVEINITICINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_MMSESENTACINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_MMCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_MMDOSCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_SWRILQUINIENTOS)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_SWRILCINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_SWRILDOCEMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_SWRILVEINITICINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_SWRILSESENTACINCOMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_SWRILCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_SWRILDOSCUARENTAMIL)) {
                consumeItem();
            } else if (purchase.getSku().equals(SHARED_PREFS_NO_ADS)) {
                consumeItem();
            }
        }
    };
    /**
     * Inventory callback started by consumeItem. For each of the 43 SKUs the inventory owns, it
     * starts a separate asynchronous consume with mConsumeFinishedListener, so one query can
     * credit several products. A failed query does nothing, and owned items stay owned until the
     * next query.
     */
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            if (!result.isFailure()) {
                // The same pattern holds for every SKU below: hasPurchase guards getPurchase, and
                // each consume result arrives separately in the consume listener.
                if (inventory.hasPurchase(SHARED_PREFS_QUINIENTOS)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_QUINIENTOS),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CINCOMIL),

                            mConsumeFinishedListener);
                }

                if (inventory.hasPurchase(SHARED_PREFS_DOCEMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_DOCEMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_VEINITICINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_VEINITICINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_SESENTACINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_SESENTACINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_DOSCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_DOSCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CUPQUINIENTOS)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CUPQUINIENTOS),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CUPCINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CUPCINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CUPDOCEMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CUPDOCEMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CUPVEINITICINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CUPVEINITICINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CUPSESENTACINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CUPSESENTACINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CUPCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CUPCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_CUPDOSCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_CUPDOSCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_BEANSQUINIENTOS)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_BEANSQUINIENTOS),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_BEANSCINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_BEANSCINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_BEANSDOCEMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_BEANSDOCEMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_BEANSVEINITICINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_BEANSVEINITICINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_BEANSSESENTACINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_BEANSSESENTACINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_BEANSCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_BEANSCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_BEANSDOSCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_BEANSDOSCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_JELLYQUINIENTOS)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_JELLYQUINIENTOS),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_JELLYCINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_JELLYCINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_JELLYDOCEMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_JELLYDOCEMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_JELLYVEINITICINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_JELLYVEINITICINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_JELLYSESENTACINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_JELLYSESENTACINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_JELLYCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_JELLYCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_JELLYDOSCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_JELLYDOSCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_MMQUINIENTOS)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_MMQUINIENTOS),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_MMCINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_MMCINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_MMDOCEMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_MMDOCEMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_MMVEINITICINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_MMVEINITICINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_MMSESENTACINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_MMSESENTACINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_MMCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_MMCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_MMDOSCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_MMDOSCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_SWRILQUINIENTOS)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_SWRILQUINIENTOS),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_SWRILCINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_SWRILCINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_SWRILDOCEMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_SWRILDOCEMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_SWRILVEINITICINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_SWRILVEINITICINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_SWRILSESENTACINCOMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_SWRILSESENTACINCOMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_SWRILCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_SWRILCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_SWRILDOSCUARENTAMIL)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_SWRILDOSCUARENTAMIL),

                            mConsumeFinishedListener);
                }
                if (inventory.hasPurchase(SHARED_PREFS_NO_ADS)) {
                    mHelper.consumeAsync(inventory.getPurchase(SHARED_PREFS_NO_ADS),

                            mConsumeFinishedListener);
                }


            }
        }
    };
    /**
     * Consume callback and the only place balances change. On success it finds the SKU's balance
     * key and amount, reads the current int (0 if never written), adds the amount and writes the
     * sum back. Example: popcorn at 1200, after consuming SHARED_PREFS_CINCOMIL, becomes 6200. A
     * failed consume changes nothing and leaves the item owned for a later query.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase,
                                              IabResult result) {
                    // SKUs are tested with independent ifs rather than else-if, but the strings
                    // are distinct, so at most one branch matches.
                    if (result.isSuccess()) {
                        if (purchase.getSku().equals(SHARED_PREFS_QUINIENTOS)) {
                            // Read-modify-write of an int with no bound check, so a total above
                            // Integer.MAX_VALUE would wrap to a negative value.
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT) + 500);
                        }

                        if (purchase.getSku().equals(SHARED_PREFS_CINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT) + 5000);
                        }

                        if (purchase.getSku().equals(SHARED_PREFS_DOCEMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT) + 12000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_VEINITICINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT) + 25000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_SESENTACINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT) + 65000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_CUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT) + 140000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_DOSCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_POPCORN_COUNT) + 240000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_CUPQUINIENTOS)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT) + 500);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_CUPCINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT) + 5000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_CUPDOCEMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT) + 12000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_CUPVEINITICINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT) + 25000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_CUPSESENTACINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT) + 65000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_CUPCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT) + 140000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_CUPDOSCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_CUPCAKES_COUNT) + 240000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_BEANSQUINIENTOS)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT) + 500);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_BEANSCINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT) + 5000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_BEANSDOCEMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT) + 12000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_BEANSVEINITICINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT) + 25000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_BEANSSESENTACINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT) + 65000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_BEANSCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT) + 140000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_BEANSDOSCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_BEANS_COUNT) + 240000);
                        }

                        if (purchase.getSku().equals(SHARED_PREFS_JELLYQUINIENTOS)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT) + 500);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_JELLYCINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT) + 5000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_JELLYDOCEMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT) + 12000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_JELLYVEINITICINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT) + 25000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_JELLYSESENTACINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT) + 65000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_JELLYCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT) + 140000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_JELLYDOSCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_JELLYS_COUNT) + 240000);
                        }

                        if (purchase.getSku().equals(SHARED_PREFS_MMQUINIENTOS)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT) + 500);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_MMCINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT) + 5000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_MMDOCEMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT) + 12000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_MMVEINITICINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT) + 25000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_MMSESENTACINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT) + 65000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_MMCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT) + 140000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_MMDOSCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_MM_COUNT) + 240000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_SWRILQUINIENTOS)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT) + 500);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_SWRILCINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT) + 5000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_SWRILDOCEMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT) + 12000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_SWRILVEINITICINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT) + 25000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_SWRILSESENTACINCOMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT) + 65000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_SWRILCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT) + 140000);
                        }
                        if (purchase.getSku().equals(SHARED_PREFS_SWRILDOSCUARENTAMIL)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_SWIRL_COUNT) + 240000);
                        }
                        // No-ads is a counter rather than a flag, so consuming it twice stores 2;
                        // the ResourceManager reset runs after the write.
                        if (purchase.getSku().equals(SHARED_PREFS_NO_ADS)) {
                            writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_NO_ADS, getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_NO_ADS) + 1);
                            ResourceManager.getInstance().reset();
                        }
                        // Runs for every successful consume, including an SKU not listed above, so
                        // each consumed item sends the player to the world selector. When one
                        // query consumes several items, this runs once per item.
                        SceneManager.getInstance().showWorldSelector();

                    }
                }
            };

    /**
     * Hands the options to a SwitchableFixedStepEngine with 60 and false; onCreateResources casts
     * getEngine() back to this type, so the two must stay consistent.
     */
    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new SwitchableFixedStepEngine(pEngineOptions, 60, false);
    }


    /**
     * Back key handling, ignored until ResourceManager holds an engine. An open layer is closed
     * first, and a scene exactly of class GameLevel is paused. A menu scene whose direct
     * superclass is ManagedMenuScene, other than the world selector, goes back to a new
     * WorldSelector. Anything else, including the world selector itself, shows the exit layer.
     */
    @Override
    public void onBackPressed() {

        if (ResourceManager.getInstance().engine != null) {

            if (SceneManager.getInstance().mIsLayerShown) {
                SceneManager.getInstance().mCurrentLayer.onHideLayer();
            } else {
                if (SceneManager.getInstance().mCurrentScene.getClass().equals(GameLevel.class)) {
                    ((GameLevel) SceneManager.getInstance().mCurrentScene).gamePause();
                }

                else {
                    // getGenericSuperclass returns the direct superclass as a Class when it is not
                    // generic, so this is true only for scenes extending ManagedMenuScene
                    // directly, not through an intermediate class.
                    boolean isManagedMenuScene = SceneManager.getInstance().mCurrentScene.getClass().getGenericSuperclass().
                            equals(ManagedMenuScene.class);
                    // The non-short-circuit & evaluates both operands, which are plain booleans
                    // here, so the result is the same as with &&.
                    if (!SceneManager.getInstance().mCurrentScene.getClass().equals(WorldSelector.class) & isManagedMenuScene) {
                        SceneManager.getInstance().showScene(new WorldSelector());
                    } else if (Configurations.getInstance().mCurrentScreen
                            == Configurations.ConfigSelectorMenu.ConfigSelector) {
                        // Either remaining branch shows ExitGameLayer with the same arguments, so
                        // the configuration screen check does not change the outcome.
                        SceneManager.getInstance().showLayer(ExitGameLayer.getInstance(), false, false, true);
                    } else {
                        SceneManager.getInstance().showLayer(ExitGameLayer.getInstance(), false, false, true);
                    }
                }
            }
        }
    }


    /**
     * Builds the engine options. The camera starts at 320x240 and is resized whenever the surface
     * is measured. The options request fullscreen, landscape with sensor rotation, sound, music,
     * dithering, multitouch, multisampling and a screen-bright wake lock.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        // Fill policy that keeps the default fill behaviour and also computes a camera size from
        // the screen's physical size, so that within the clamps one design pixel covers about the
        // same physical area on any device.
        FillResolutionPolicy EngineFillResolutionPolicy = new FillResolutionPolicy() {

            @Override
            public void onMeasure(IResolutionPolicy.Callback pResolutionPolicyCallback, int pWidthMeasureSpec,
                                  int pHeightMeasureSpec) {

                // super.onMeasure still sets the surface's measured size; the code below only
                // chooses the camera's world size.
                super.onMeasure(pResolutionPolicyCallback, pWidthMeasureSpec, pHeightMeasureSpec);

                final int measuredWidth = View.MeasureSpec.getSize(pWidthMeasureSpec);
                final int measuredHeight = View.MeasureSpec.getSize(pHeightMeasureSpec);

                // Example: 1920x1080 pixels at 400 dpi both ways gives 4.8 by 2.7 inches.
                actualWindowWidthInches = measuredWidth / getResources().getDisplayMetrics().xdpi;
                actualWindowHeightInches = measuredHeight / getResources().getDisplayMetrics().ydpi;


                // Scales the design width by the ratio of real to design inches: 1280 × 4.8 /
                // 2.472441 ≈ 2485.
                float targetViewScaledWidthInPixels = DESIGN_WINDOW_WIDTH_PIXELS *
                        (actualWindowWidthInches / DESIGN_WINDOW_WIDTH_INCHES);

                // Clamped to 320..1600 and rounded, so 2485 becomes 1600; a window 0.5 inch wide
                // gives about 259 and is raised to 320.
                targetViewScaledWidthInPixels = Math.round(Math.max(Math.min(targetViewScaledWidthInPixels, MAX_WIDTH_PIXELS), MIN_WIDTH_PIXELS));

                // Height follows the physical aspect ratio: 1600 × 2.7 / 4.8 = 900, which is
                // within the limits, so the camera ends at 1600x900.
                float targetViewScaledHeightInPixels = targetViewScaledWidthInPixels *
                        (actualWindowHeightInches / actualWindowWidthInches);

                // Too tall: a 4 by 3 inch window gives a width of 1600 and a height of 1200, a
                // ratio of 0.8, and ends at 1280x960. Scaling both sides keeps the aspect ratio,
                // so the width can end below the clamped value.
                if (targetViewScaledHeightInPixels > MAX_HEIGHT_PIXELS) {
                    float ratio = MAX_HEIGHT_PIXELS / targetViewScaledHeightInPixels;
                    targetViewScaledHeightInPixels *= ratio;
                    targetViewScaledWidthInPixels *= ratio;
                } else if (targetViewScaledHeightInPixels < MIN_HEIGHT_PIXELS) {
                    float ratio = MIN_HEIGHT_PIXELS / targetViewScaledHeightInPixels;
                    targetViewScaledHeightInPixels *= ratio;
                    targetViewScaledWidthInPixels *= ratio;
                }
                // Stored for onCreateResources, which turns them into scale factors, and applied
                // to the camera so that the visible world matches.
                cameraHeight = targetViewScaledHeightInPixels;
                cameraWidth = targetViewScaledWidthInPixels;

                mCamera.set(0, 0, cameraWidth, cameraHeight);
            }
        };
        // These bounds are provisional; onMeasure replaces them with set(0, 0, cameraWidth,
        // cameraHeight). The policy above reads mCamera, so this assignment must happen before the
        // surface is measured.
        mCamera = new ObroRioSmoothCamera(0, 0, 320, 240, 4000, 2000, 0.5f);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
                EngineFillResolutionPolicy, mCamera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getRenderOptions().setDithering(true);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);

        return engineOptions;
    }


    /**
     * Sharedpreferences:
     */


    public static int writeIntToSharedPreferences(final String pKey, final int pValue) {
        // apply() writes to disk asynchronously, but the in-memory value is updated at once, so
        // the get helpers see it immediately. Returns the written value so that callers can use it
        // inline.
        ResourceManager.getActivity().getSharedPreferences(SHARED_PREFS_MAIN, 0).edit().putInt(pKey, pValue).apply();
        return pValue;
    }

    /**
     * Float counterpart of the int writer; it returns the value written.
     */
    public static float writeFloatToSharedPreferences(final String pKey, final float pValue) {
        ResourceManager.getActivity().getSharedPreferences(SHARED_PREFS_MAIN, 0).edit().putFloat(pKey, pValue).apply();
        return pValue;
    }

    /**
     * Returns 0 for a key never written, which every balance and flag check in this class treats
     * as empty or off.
     */
    public static int getIntFromSharedPreferences(final String pKey) {
        return ResourceManager.getActivity().getSharedPreferences(SHARED_PREFS_MAIN, 0).getInt(pKey, 0);
    }

    public static float getFloatFromSharedPreferences(final String pKey) {
        return ResourceManager.getActivity().getSharedPreferences(SHARED_PREFS_MAIN, 0).getFloat(pKey, 0);
    }

    public static void writeBooleanToSharedPreferences(final String pKey, final boolean pValue) {
        ResourceManager.getActivity().getSharedPreferences(SHARED_PREFS_MAIN, 0).edit().putBoolean(pKey, pValue).apply();
    }

    /**
     * Boolean flags read as false when the key is absent.
     */
    public static boolean getBooleanFromSharedPreferences(final String pKey) {
        return ResourceManager.getActivity().getSharedPreferences(SHARED_PREFS_MAIN, 0).getBoolean(pKey, false);
    }


    /**
     * Load and Set Scenes
     */
    @Override
    public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
         /* The general resources will be stored here. */
        ResourceManager.setup(this, (SwitchableFixedStepEngine) this.getEngine(), this.getApplicationContext(), cameraWidth, cameraHeight, cameraWidth / DESIGN_WINDOW_WIDTH_PIXELS, cameraHeight / DESIGN_WINDOW_HEIGHT_PIXELS);

        // The setup call above receives the camera size and the scale factors cameraWidth/1280 and
        // cameraHeight/800, which are 1.25 and 1.125 for a 1600x900 camera. The launch count is
        // then incremented and written back, so the first launch stores 1. It must be set here,
        // because onCreateScene reads it.
        numTimesActivityOpened = getIntFromSharedPreferences(SHARED_PREFS_ACTIVITY_START_COUNT) + 1;
        writeIntToSharedPreferences(SHARED_PREFS_ACTIVITY_START_COUNT, numTimesActivityOpened);


        // Tells the engine that resources are ready; everything above has already run
        // synchronously.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    /**
     * Creates the first scene: an optional rating prompt, menu resources, the splash scene, music
     * with the saved mute state, then asynchronous billing setup. mHelper is assigned here, so
     * consumeItem and onActivityResult depend on this method having run.
     */
    @Override
    public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

        // Every third launch, ask for a rating until the user has accepted once
        if (numTimesActivityOpened % 3 == 0) {
            // On launches 3, 6, 9 and so on, the prompt shows while the rating value is below 1.
            // Dialogs must be built on the UI thread, hence runOnUiThread.
            if (getIntFromSharedPreferences(SHARED_PREFS_RATING_SUCCESS) < 1)
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MyActivity.this);
                        builder.setTitle("Like what you see?");
                        builder.setIcon(R.drawable.ic_launcher);
                        builder.setMessage("Would you like to rate Shoot the Man in the Google Play?")
                                .setPositiveButton("Of course!", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // Opens the app's store listing through the market: URI
                                        // scheme. The rating flag is written only after
                                        // startActivity returns, so if no activity handles the
                                        // intent, startActivity throws and nothing is stored.
                                        intent.setData(Uri.parse("market://details?id=com.obrorio"));
                                        startActivity(intent);
                                        writeIntToSharedPreferences(SHARED_PREFS_RATING_SUCCESS, 1);
                                    }
                                })
                                .setNegativeButton("Maybe later...", new DialogInterface.OnClickListener() {
                                    // Does nothing, so the prompt returns on the next launch count
                                    // divisible by 3.
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                })


                                .setCancelable(false);


                        // The dialog is not cancelable, so the back key cannot dismiss it and one
                        // of the two buttons must be chosen.
                        builder.create().show();

                    }
                });


        }

        /**
         * Resources, sfx, and Scenes
         */


        ResourceManager.loadMenuResources();


        // The splash scene is shown first; onCreateSceneFinished then receives whatever scene the
        // engine now holds, so the show call must come before it.
        SceneManager.getInstance().showScene(new SplashScreens());

        pOnCreateSceneCallback.onCreateSceneFinished(this.mEngine.getScene());

        // Music starts before the saved mute settings just below are applied.
        SFXManager.playMusic();

        // Any stored value above 0 mutes; 0 or a missing key leaves audio on.
        if (getIntFromSharedPreferences(SHARED_PREFS_MUSIC_MUTED) > 0) {
            SFXManager.setMusicMuted(true);
        }
        if (getIntFromSharedPreferences(SHARED_PREFS_SOUNDS_MUTED) > 0) {
            SFXManager.setSoundMuted(true);
        }


        //-------IN APP BILLING//------

        // Create the helper, passing it our context and the public key to verify signatures with
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // Helper built from the context ResourceManager holds; the setup below completes
        // asynchronously, and nothing in this method waits for it.
        mHelper = new IabHelper(ResourceManager.getContext(), base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                                       public void onIabSetupFinished(IabResult result) {
                                           // Either outcome is only logged; on success, further
                                           // debug logging is also tagged with the app's log name.
                                           if (!result.isSuccess()) {
                                               Log.d("ShootTheMan", "In-app Billing setup failed: " + result);
                                           } else {
                                               Log.d("ShootTheMan", "In-app Billing is set up OK");
                                               mHelper.enableDebugLogging(true, "ShootTheMan");
                                           }
                                           if (mHelper == null) return;

                                       }
                                   });


    }

    /**
     * Runs on the UI thread because it touches a view. It shows the banner and loads it with
     * adRequest; both are created in onSetContentView.
     */
    public void showAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(adRequest);

            }
        });
    }

    /**
     * INVISIBLE hides the banner but keeps its layout space in the FrameLayout.
     */
    public void showNoAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.INVISIBLE);// Make it invisible

            }
        });
    }


    /**
     * Shows the interstitial if one is ready. Otherwise it replaces mInterstitial with a new
     * instance and starts loading it. Because isLoaded is checked straight after the load starts,
     * the new ad is normally shown by a later call.
     */
    public void showAdsInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                } else {

                    LoadInterstitialAd();
                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }

                }

            }
        });
    }


    /**
     * Builds the content view in place of the engine's default: a full-screen FrameLayout holding
     * the render surface and, added after it, the banner at the bottom centre.
     */
    @Override
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        // adView is static, so the this. qualifier still assigns the class-wide field, and a
        // second activity instance would replace it.
        this.adView = new AdView(this);
        this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        this.adView.setAdSize(AdSize.SMART_BANNER);


        // The banner request is built once and reused by every showAds call.
        this.adRequest = new AdRequest.Builder().addTestDevice(this.TEST_DEVICE_ID_CELU).build();

        // Starts the first interstitial load early, so that showAdsInterstitialAd can often show
        // one at once.
        LoadInterstitialAd();



        // The easy way to track
        EasyTracker.getInstance(this).activityStart(this);

        final FrameLayout.LayoutParams adViewLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mRenderSurfaceView = new RenderSurfaceView(this);
        // The engine renders into this surface with the activity as callback. The surface's layout
        // params come from the base class, are cast to margin params, and are copied.
        mRenderSurfaceView.setRenderer(mEngine, this);

        final FrameLayout.LayoutParams surfaceViewLayoutParams =
                new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

        // The order matters: a FrameLayout draws later children on top, so adding the surface
        // first and the ad second keeps the banner above the game.
        frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);

        frameLayout.addView(adView, adViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);


        // Published only after setContentView, so anything reading it gets a view that is already
        // attached.
        mFrameLayout = frameLayout;


    }

    /**
     * Each call creates a new interstitial and request, dropping any earlier instance whether it
     * was loaded or not.
     */
    public void LoadInterstitialAd() {
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        adRequestInterstitialAd = new AdRequest.Builder().addTestDevice(TEST_DEVICE_ID_CELU).build();
        mInterstitial.loadAd(adRequestInterstitialAd);
    }

    /**
     * Entry point for crediting: it queries the inventory, and mReceivedInventoryListener consumes
     * whatever it finds. It needs mHelper, which exists from onCreateScene until onDestroy sets it
     * to null.
     */
    public void consumeItem() {
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }

/** Reads the developer payload of a purchase; every purchase is accepted. */

    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    /**
     * Nothing is added here; the visible scenes come from SceneManager, which onCreateScene
     * starts.
     */
    @Override
    public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * The billing helper sees every result first, and only results it does not handle reach the
     * default implementation. mHelper must be non-null here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Once the game is loaded, pauses the music and, when the current scene is exactly GameLevel,
     * pauses the level; the class check excludes subclasses.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (this.isGameLoaded()) {
            SFXManager.pauseMusic();
            if (SceneManager.getInstance().mCurrentScene.getClass().equals(GameLevel.class)) {

                ((GameLevel) SceneManager.getInstance().mCurrentScene).gamePause();
            }

        }
    }

    /**
     * Requests garbage collection, then, once the game is loaded, resumes music and calls
     * gamePause on a current GameLevel, as onPause does.
     */
    @Override
    protected synchronized void onResume() {
        super.onResume();
        System.gc();
        if (this.isGameLoaded()) {
            SFXManager.resumeMusic();

            if (SceneManager.getInstance().mCurrentScene.getClass().equals(GameLevel.class)) {
                ((GameLevel) SceneManager.getInstance().mCurrentScene).gamePause();
            }
        }
    }


    /**
     * super.onDestroy runs before cleanup. Tracking stops, the billing helper is disposed and set
     * to null, and System.exit(0) then ends the whole process, so no static state such as adView
     * or numTimesActivityOpened survives into a later launch.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        EasyTracker.getInstance(this).activityStop(this);

        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        System.exit(0);

    }


}
