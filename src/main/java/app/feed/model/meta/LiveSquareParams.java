package app.feed.model.meta;

import java.io.Serializable;

/**
 * Where a live stream of the live square came from, kept on its model.
 */
public class LiveSquareParams implements Serializable {
    public boolean mIsLiveSquareSourceFeed;
    public int mLiveSquareReferLiveSourceType;
    public int mLiveSquareSourceFeedLiveSourceType;
}
