package com.yxcorp.gifshow.plugin;

import app.availability.AvailabilityChecker;

/** The log module's events that pages report by name. */
public interface LogPlugin extends AvailabilityChecker {
    /** A hidden user's follow button was tapped: the toast that it can't be followed showed. */
    void logHiddenUserUnableToFollowToast();

    /** A share made through another app, in the old share log. */
    void logOldShareEvent(com.kwai.framework.model.feed.BaseFeed feed, String shareUrl, String optionUrl, int platformType,
            String channel, boolean addWatermark, String shareId);
}
