package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * Live streams gathered into one card.
 */
public class AggregateLiveStreamFeed extends BaseFeed {
}
