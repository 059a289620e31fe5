package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * Feeds of one place gathered into one card.
 */
public class SinglePoiAggregateFeed extends BaseFeed {
}
