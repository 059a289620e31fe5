package com.yxcorp.gifshow.plugin.impl.pendant;

import app.availability.AvailabilityChecker;

/**
 * Task pendants shown over the photo detail page and the live room.
 */
public interface PendantPlugin extends AvailabilityChecker {
    DetailTaskManager newPhotoDetailTaskManager();

    LiveTaskManager newLiveTaskManager();

    /**
     * Shows and hides the pendant of a photo detail page.
     */
    interface DetailTaskManager {
    }

    /**
     * Runs the pendant task of a live room (the callers name it under this binary name).
     */
    public interface LiveTaskManager {
    }
}
