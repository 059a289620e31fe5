package com.yxcorp.gifshow.plugin.impl.detail;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.availability.AvailabilityChecker;

/**
 * The feed pages' own settings and screens that the detail pages reach.
 */
public interface FeedBeanPlugin extends AvailabilityChecker {
    /**
     * The theme of the floating comment editor on the nasa pages.
     */
    int getNasaFloatEditTheme();

    void navigateBlockKeywordsActivity(GifshowActivity activity);
}
