package com.yxcorp.gifshow.plugin;

import app.availability.AvailabilityChecker;

/**
 * The follow tab shown as a feed (available) or as a grid.
 */
public interface FollowFeedsPlugin extends AvailabilityChecker {
    void setFollowFeedsIncentiveCallback(Runnable callback);

    void setFollowFeedsUpdateTabCallback(Runnable callback);
}
