package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * Places near the viewer.
 */
public class PoisFeed extends BaseFeed {
}
