package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * Game zone feeds gathered into one card.
 */
public class GzoneAggregateFeed extends BaseFeed {
}
