package com.yxcorp.gifshow.aicut;

import app.availability.AvailabilityChecker;

/**
 * The AI cut (smart video editing) plugin.
 */
public interface AICutPlugin extends AvailabilityChecker {
    /** Whether the device has the memory AI cut needs. */
    boolean aiCutRAMLimit();

    /** Whether the camera was opened for an AI cut. */
    boolean isAICutEnabled(android.content.Intent intent);

    void resetLogState();

    void dismissAICutTip();
}
