package com.yxcorp.gifshow.mini;

import app.availability.AvailabilityChecker;

/**
 * The mini programs: a game that is also a mini program reports its state to them and is loaded
 * ahead.
 */
public interface MiniPlugin extends AvailabilityChecker {
    void reportMiniGameStatus(String appId);

    void preload(String appId);
}
