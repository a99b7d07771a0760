package com.obrorio;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

/**
 * Engine that updates with the real elapsed time until EnableFixedStep() is called. From then on it
 * accumulates the elapsed time and updates once per whole step of 1/stepsPerSecond, so the physics
 * of a level always advances by the same amount.
 */
public class SwitchableFixedStepEngine extends Engine {

    private final long mStepLength;
    private long mNanosecondsElapsedAccumulator = 0;
    private boolean mIsFixedStepEnabled;

    public SwitchableFixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond,
                                     final boolean pFixedStepEnabled) {
        super(pEngineOptions);
        mStepLength = 1000000000L / pStepsPerSecond;
        mIsFixedStepEnabled = pFixedStepEnabled;
    }

    public void EnableFixedStep() {
        mIsFixedStepEnabled = true;
    }

    @Override
    public void onUpdate(final long pNanosecondsElapsed) {
        if (!mIsFixedStepEnabled) {
            super.onUpdate(pNanosecondsElapsed);
            return;
        }
        // Time left over from a tick carries into the next one, so a tick may run no step or
        // several.
        mNanosecondsElapsedAccumulator += pNanosecondsElapsed;
        while (mNanosecondsElapsedAccumulator >= mStepLength) {
            super.onUpdate(mStepLength);
            mNanosecondsElapsedAccumulator -= mStepLength;
        }
    }
}
