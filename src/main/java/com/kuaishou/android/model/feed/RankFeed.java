package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A ranking card.
 */
public class RankFeed extends BaseFeed {
}
