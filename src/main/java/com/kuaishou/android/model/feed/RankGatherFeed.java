package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * Rankings gathered into one card.
 */
public class RankGatherFeed extends BaseFeed {
}
