package com.yxcorp.gifshow.plugin.impl.live;

import android.app.Activity;
import androidx.annotation.DrawableRes;

import app.availability.AvailabilityChecker;

/**
 * The live rooms and their entries in feeds.
 */
public interface LivePlugin extends AvailabilityChecker {
    /** Opens the feed of voice parties (the live part has no such page: nothing opens). */
    default void startVoicePartyFeedActivity(android.app.Activity activity, android.os.Bundle extras) {
    }

    /** The detail page's source for a music station link's source type: the same number. */
    default int getPageInterfaceFromMusicStationSourceType(int sourceType) {
        return sourceType;
    }

    /**
     * The icon drawn on a live feed's cover for a cover widget type.
     */
    @DrawableRes
    int getLiveFeedCoverIconDrawableRes(int widgetType);

    void startLivePlayActivity(Activity activity, LiveAudienceParam param);

    void startLivePlayActivityForResult(Activity activity, LiveAudienceParam param, int requestCode);

    /** The live settings the server hands out. */
    LiveConfigManager getLiveConfigManager();

    /** The listeners told when a live stream starts or ends. */
    java.util.Set<app.nearby.NearbyLogger.LiveStatusListener> LIVE_STATUS_LISTENERS = new java.util.concurrent.CopyOnWriteArraySet<>();

    default void registerLiveStatusListener(app.nearby.NearbyLogger.LiveStatusListener listener) {
        LIVE_STATUS_LISTENERS.add(listener);
    }

    default void unregisterLiveStatusListener(app.nearby.NearbyLogger.LiveStatusListener listener) {
        LIVE_STATUS_LISTENERS.remove(listener);
    }
}
