package com.yxcorp.gifshow.activity.share;

import app.availability.AvailabilityChecker;

/**
 * Publishing: the share and location screens of a new post.
 */
public interface PublishPlugin extends AvailabilityChecker {
}
