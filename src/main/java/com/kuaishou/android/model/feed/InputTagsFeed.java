package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A card that asks the viewer for tags.
 */
public class InputTagsFeed extends BaseFeed {
}
