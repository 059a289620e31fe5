package com.yxcorp.gifshow.plugin.impl.prettify;

import app.availability.AvailabilityChecker;

/**
 * Beauty and prettify settings of the camera and live cover.
 */
public interface PrettifyPlugin extends AvailabilityChecker {
    enum GuideType {
        VIDEO
    }

    /** The server's prettify guide for the camera of the kind. */
    io.reactivex.Observable<app.network.response.ApiResult<app.model.response.GuideEvent>> getPrettyGuideInfo(GuideType type);
}
