package com.yxcorp.gifshow.plugin.impl.record;

import app.availability.AvailabilityChecker;

/**
 * Shooting after another photo (follow shoot).
 */
public interface FollowShootPlugin extends AvailabilityChecker {
}
