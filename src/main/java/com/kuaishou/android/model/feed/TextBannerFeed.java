package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A text banner.
 */
public class TextBannerFeed extends BaseFeed {
}
