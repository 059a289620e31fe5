package com.yxcorp.gifshow.plugin;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.availability.AvailabilityChecker;

/**
 * The stories plugin: the page of all followed users' stories.
 */
public interface StoryPlugin extends AvailabilityChecker {
    void startAggregationActivity(GifshowActivity activity);
}
