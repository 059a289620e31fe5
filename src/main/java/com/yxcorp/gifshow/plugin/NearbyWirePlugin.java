package com.yxcorp.gifshow.plugin;

import app.availability.AvailabilityChecker;

/**
 * The nearby wire: told when the game played through it was ended.
 */
public interface NearbyWirePlugin extends AvailabilityChecker {
    void onWireGameKilled();
}
