package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * One user to follow.
 */
public class RecommendUserFeed extends BaseFeed {
}
