/*
 * Singleton Guava Function returning the refer live source type from the params; null params throw
 * NullPointerException.
 */
package app.feed.util;

import com.google.common.base.Function;

import app.feed.model.meta.LiveSquareParams;

/**
 * Reads mLiveSquareReferLiveSourceType of a live square's params.
 */
public enum LiveSquareTypeGetter implements Function<LiveSquareParams, Integer> {
    INSTANCE;

    @Override
    public Integer apply(LiveSquareParams params) {
        return params.mLiveSquareReferLiveSourceType;
    }
}
