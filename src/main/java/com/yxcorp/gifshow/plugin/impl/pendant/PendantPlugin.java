package com.yxcorp.gifshow.plugin.impl.pendant;

import app.availability.AvailabilityChecker;

/**
 * Task pendants shown over the photo detail page and the live room.
 */
public interface PendantPlugin extends AvailabilityChecker {
    DetailTaskManager newPhotoDetailTaskManager();

    PendantPlugin$LiveTaskManager newLiveTaskManager();

    /**
     * Shows and hides the pendant of a photo detail page.
     */
    interface DetailTaskManager {
    }
}
