package com.yxcorp.gifshow.plugin.impl.record;

import app.availability.AvailabilityChecker;

/**
 * Shooting a photo side by side with another (same frame).
 */
public interface SameFramePlugin extends AvailabilityChecker {
}
