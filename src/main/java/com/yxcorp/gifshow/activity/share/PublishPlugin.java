package com.yxcorp.gifshow.activity.share;

import android.app.Activity;
import android.content.Intent;

import app.core.gifshow.post.share.model.ShareAssetRequest;

import app.availability.AvailabilityChecker;

/**
 * Publishing: the share and location screens of a new post.
 */
public interface PublishPlugin extends AvailabilityChecker {
    /** The share screen's intent for a shared asset (or null when it can not open). */
    Intent buildShareIntent(ShareAssetRequest request, boolean fromDraft);

    /** Readies the share screen for the request before it opens. */
    void preloadShareActivity(Activity activity, ShareAssetRequest request);

    void clearPreloadView();

    /** The page that picks a place (a location), answering with its "location" extra. */
    Intent buildLocationIntent(Activity activity);
}
