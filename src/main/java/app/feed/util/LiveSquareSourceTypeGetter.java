/*
 * Singleton Guava Function returning the live source type of the live square's source feed; null
 * params throw NullPointerException.
 */
package app.feed.util;

import com.google.common.base.Function;

import app.feed.model.meta.LiveSquareParams;

/**
 * Reads mLiveSquareSourceFeedLiveSourceType of a live square's params.
 */
public enum LiveSquareSourceTypeGetter implements Function<LiveSquareParams, Integer> {
    INSTANCE;

    @Override
    public Integer apply(LiveSquareParams params) {
        return params.mLiveSquareSourceFeedLiveSourceType;
    }
}
