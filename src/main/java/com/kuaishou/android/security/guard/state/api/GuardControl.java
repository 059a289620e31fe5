package com.kuaishou.android.security.guard.state.api;

/**
 * Guards a start against repeated crashes: counts its steps and remembers a crash.
 */
public interface GuardControl {
    boolean init();

    boolean isReady();

    int setStep(int step);

    int nextStep();

    void onException(Throwable t);

    boolean isUnsafe();

    boolean hasPendingStep();

    boolean isRecovering();
}
