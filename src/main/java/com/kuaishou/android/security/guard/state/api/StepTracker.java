/*
 * Holds an expected and a current step, marks crashes, and tells whether a crash, a last step or a
 * recovery stands.
 */
package com.kuaishou.android.security.guard.state.api;

public interface StepTracker {
    boolean init();

    boolean isReady();

    int setExpectedStep(int step);

    int getExpectedStep();

    int getStep();

    int incrementStep();

    boolean hasCrashRecord();

    boolean hasLastStep();

    boolean isRecovering();

    void markCrash();
}
