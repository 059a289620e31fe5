package com.yxcorp.gifshow.plugin.impl.prettify;

import app.availability.AvailabilityChecker;

/**
 * Beauty and prettify settings of the camera and live cover.
 */
public interface PrettifyPlugin extends AvailabilityChecker {
    enum GuideType {
        VIDEO
    }

    /** The beauty version a live cover's camera uses. */
    enum BeautyVersion {
        V1(1);

        public final int value;

        BeautyVersion(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    default BeautyVersion getLiveBeautyVersion() {
        return BeautyVersion.V1;
    }

    /** The server's prettify guide for the camera of the kind. */
    io.reactivex.Observable<app.network.response.ApiResult<app.model.response.GuideEvent>> getPrettyGuideInfo(GuideType type);
}
