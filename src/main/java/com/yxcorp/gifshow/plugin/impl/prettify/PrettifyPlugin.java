package com.yxcorp.gifshow.plugin.impl.prettify;

import app.availability.AvailabilityChecker;

/**
 * Beauty and prettify settings of the camera and live cover.
 */
public interface PrettifyPlugin extends AvailabilityChecker {
    enum GuideType {
        VIDEO
    }
}
