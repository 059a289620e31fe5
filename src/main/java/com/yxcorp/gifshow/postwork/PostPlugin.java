package com.yxcorp.gifshow.postwork;

import app.availability.AvailabilityChecker;

/**
 * Posting: the post work queue and its encode settings.
 */
public interface PostPlugin extends AvailabilityChecker {
}
