package com.yxcorp.gifshow.postwork;

import app.core.gifshow.postwork.PostWorkManager;

import app.availability.AvailabilityChecker;
import app.base.main.media.encode.EncodeConfig;

/**
 * Posting: the post work queue and its encode settings.
 */
public interface PostPlugin extends AvailabilityChecker {
    /** Adjusts the encode settings of recordings to this device. */
    void adjustConfig(EncodeConfig config);

    /** The queue of post works (encodes and uploads). */
    PostWorkManager getPostWorkManager();
}
