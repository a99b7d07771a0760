package com.obrorio.Managers;

import com.obrorio.GameLevels.GameLevel;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Watches the goal of the running level. The goal is checked on every update of the level, and the
 * first time it reports the level completed or failed, onLevelCompleted or onLevelFailed is
 * called, once per level.
 */
public class GameManager {

    private static GameLevel mGameLevel;
    private static GameLevelGoal mGameLevelGoal;

    /** Makes this the level being watched; any previous level and goal are dropped. */
    public static void setGameLevel(final GameLevel pGameLevel) {
        mGameLevel = pGameLevel;
        mGameLevelGoal = null;
        // Registered on the level itself, so it runs only while the level is updated (not while
        // it loads or is paused).
        pGameLevel.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(final float pSecondsElapsed) {
                if (mGameLevel != pGameLevel) {
                    pGameLevel.unregisterUpdateHandler(this);
                } else if (mGameLevelGoal != null) {
                    if (mGameLevelGoal.isLevelCompleted()) {
                        pGameLevel.unregisterUpdateHandler(this);
                        mGameLevelGoal.onLevelCompleted();
                    } else if (mGameLevelGoal.isLevelFailed()) {
                        pGameLevel.unregisterUpdateHandler(this);
                        mGameLevelGoal.onLevelFailed();
                    }
                }
            }

            @Override
            public void reset() {
            }
        });
    }

    public static void setGameLevelGoal(final GameLevelGoal pGameLevelGoal) {
        mGameLevelGoal = pGameLevelGoal;
    }

    public interface GameLevelGoal {
        boolean isLevelCompleted();

        boolean isLevelFailed();

        void onLevelCompleted();

        void onLevelFailed();
    }
}
