package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A tube card of the local home.
 */
public class TubeHomeLocalFeed extends BaseFeed {
}
