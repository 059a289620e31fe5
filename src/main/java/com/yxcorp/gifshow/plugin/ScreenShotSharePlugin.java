package com.yxcorp.gifshow.plugin;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.availability.AvailabilityChecker;

/**
 * Sharing a screenshot the user just took of a photo or a live room.
 */
public interface ScreenShotSharePlugin extends AvailabilityChecker {
    void startScreenShotShare(GifshowActivity activity, String imagePath, String id, int source, String userId,
            String expTagOrSession, String shareSource, BaseFeed feed);
}
