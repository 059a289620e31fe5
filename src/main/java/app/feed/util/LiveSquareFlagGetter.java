/*
 * Singleton Guava Function that reads the live-square source-feed flag off the params; null params
 * throw NullPointerException.
 */
package app.feed.util;

import com.google.common.base.Function;

import app.feed.model.meta.LiveSquareParams;

/**
 * Reads mIsLiveSquareSourceFeed of a live square's params.
 */
public enum LiveSquareFlagGetter implements Function<LiveSquareParams, Boolean> {
    INSTANCE;

    @Override
    public Boolean apply(LiveSquareParams params) {
        return params.mIsLiveSquareSourceFeed;
    }
}
