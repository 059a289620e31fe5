package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A mini app card.
 */
public class MiniAppFeed extends BaseFeed {
}
